package com.sytenix.httpcore.authentication

/**
 * How long a refresh token stays valid, which determines how often the user has to sign in again.
 *
 * @property minutes the interval in minutes as the core keeps it: 0 for the portal's default and
 * -1 for the longest interval the portal allows
 */
public sealed class RefreshTokenExpirationInterval(public val minutes: Int) {

    /** The portal's default interval. */
    public object Default : RefreshTokenExpirationInterval(0)

    /** The longest interval the portal allows. */
    public object Maximum : RefreshTokenExpirationInterval(-1)

    /** An interval of the given number of [minutes]. */
    public class Minutes(minutes: Int) : RefreshTokenExpirationInterval(minutes)
}
