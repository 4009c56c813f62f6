package com.sytenix.httpcore.authentication

import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.internal.jni.CoreOAuthUserTokenInfo
import java.time.Instant

/**
 * Contains all the fields that were contained in the Oauth response.
 * @property accessToken The access token string. Use this for authentication requests.
 * @property expirationDate When the access token will expire.
 * @property isSslRequired True if using this access token requires an https URL.
 * @property refreshToken The string token that can be used to get a newer access token
 * if the current access token has expired.
 * @property refreshTokenExchangeDate The date the [refreshToken] was issued, if available.
 * @property refreshTokenExpirationDate The date the [refreshToken] expires, if available.
 */
public class OAuthUserTokenInfo internal constructor(
    internal val coreOAuthUserTokenInfo: CoreOAuthUserTokenInfo
) {

    /**
     * Read from the core object on every access; only the dates are cached.
     */
    public val accessToken: String
        get() = coreOAuthUserTokenInfo.accessToken

    /**
     * Cached after the first read, so later reads of expirationDate skip the core call and its
     * conversion to Instant.
     */
    private lateinit var _expirationDate: Instant

    public val expirationDate: Instant
        get() {
            if (!::_expirationDate.isInitialized) {
                _expirationDate = coreOAuthUserTokenInfo.expirationDate.instant
            }
            return _expirationDate
        }

    public val isSslRequired: Boolean
        get() = coreOAuthUserTokenInfo.isSSLRequired

    public val refreshToken: String
        get() = coreOAuthUserTokenInfo.refreshToken

    private var _refreshTokenExchangeDate: Instant? = null

    /**
     * May be null.
     */
    public val refreshTokenExchangeDate: Instant?
        get() {
            // Retried on each access until the core provides a date
            if (_refreshTokenExchangeDate == null) {
                _refreshTokenExchangeDate = coreOAuthUserTokenInfo.refreshTokenExchangeDate?.instant
            }
            return _refreshTokenExchangeDate
        }

    private var _refreshTokenExpirationDate: Instant? = null

    /**
     * May be null.
     */
    public val refreshTokenExpirationDate: Instant?
        get() {
            // As with the exchange date, a null from the core is not cached, so each access asks
            // again until a date appears.
            if (_refreshTokenExpirationDate == null) {
                _refreshTokenExpirationDate = coreOAuthUserTokenInfo.refreshTokenExpirationDate?.instant
            }
            return _refreshTokenExpirationDate
        }

    /**
     * Equality depends only on the wrapped core objects, so two wrappers around equal core token
     * infos are equal.
     */
    override operator fun equals(other: Any?): Boolean {
        return when (other) {
            is OAuthUserTokenInfo -> coreOAuthUserTokenInfo.equals(other.coreOAuthUserTokenInfo)
            else -> false
        }
    }

    /**
     * Derived from the core hash to stay consistent with equals; the core value is narrowed with
     * toInt().
     */
    override fun hashCode(): Int = coreOAuthUserTokenInfo.hash().toInt()

    /**
     * Builds wrappers from core token info objects through the internal constructor.
     */
    internal object Factory :
        WrappingFactory<CoreOAuthUserTokenInfo, OAuthUserTokenInfo>(::OAuthUserTokenInfo)
}
