package com.sytenix.httpcore.authentication

/**
 * An interval at which a refresh token is exchanged for a new access token.
 */
public sealed class RefreshTokenExchangeInterval(public val minutes: Int) {

    /** An interval of never. */
    public object Never : RefreshTokenExchangeInterval(0)

    /**
     * A time interval in minutes.
     */
    public class Minutes(minutes: Int) : RefreshTokenExchangeInterval(minutes)
}
