package com.sytenix.httpcore.authentication

import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreTokenInfo
import com.sytenix.internal.platformextensions.coreDateTime
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * A class that represents a token object.
 */
public class TokenInfo internal constructor(
    internal val coreTokenInfo: CoreTokenInfo
) {

    /**
     * Constructs a new token info instance.
     *
     * @param accessToken the access token for this token info.
     * @param expirationDate the expiration date for the token.
     * @param isSslRequired true if a secure connection is required by the server.
     */
    constructor(
        accessToken: String,
        expirationDate: Instant,
        isSslRequired: Boolean
    ) : this(coreTokenInfo = CoreTokenInfo(accessToken, expirationDate.coreDateTime, isSslRequired)
    ) {
        // Keeps the caller's Instant so that reading expirationDate returns it as given, without
        // converting it back from the core date.
        _expirationDate = expirationDate
    }

    /**
     * Wrapped instances start as null and fill this on the first read of expirationDate.
     */
    private var _expirationDate: Instant? = null

    /**
     * True if a secure connection is required by the server.
     */
    public val isSslRequired: Boolean
        get() = coreTokenInfo.isSSLRequired

    /**
     * The expiration date of the token.
     */
    public val expirationDate : Instant
        get() = _expirationDate
            ?: coreTokenInfo.expirationDate.instant.also { _expirationDate = it }

    /**
     * The access token for this token info.
     */
    public val accessToken : String
        get() = coreTokenInfo.accessToken

    /**
     * Wraps an existing core token info, so the expiration date is read lazily from the core
     * object.
     */
    public object Factory : WrappingFactory<CoreTokenInfo, TokenInfo>({ coreTokenInfo ->
        TokenInfo(coreTokenInfo = coreTokenInfo)
    })

    /**
     * Equality and hashing both go through the core object, so two wrappers of equal core tokens
     * are equal and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        return other is TokenInfo && coreTokenInfo.equals(other.coreTokenInfo)
    }

    override fun hashCode(): Int = coreTokenInfo.hash().toInt()

    /**
     * True if the token is expired.
     */
    internal val isExpired: Boolean get() = coreTokenInfo.isExpired
}
