package com.sytenix.httpcore.authentication

import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreArcGISTokenInfo
import com.sytenix.internal.wrapping.WrappingFactory

import java.time.Instant

/** Information about a token.
 */
public class ArcGISTokenInfo internal constructor(
    internal val coreArcGISTokenInfo: CoreArcGISTokenInfo
) {

    /**
     * The expiration is converted once on first read and cached. isExpired, by contrast, queries
     * the core object on every read.
     */
    private lateinit var _expirationDate: Instant

    /** The object representing the date and time of the expiration of the token.
     */
    internal val expirationDate: Instant
        get() {
            if (!::_expirationDate.isInitialized) {
                _expirationDate = coreArcGISTokenInfo.expirationDate.instant
            }
            return _expirationDate
        }

    /** The boolean indicating whether the token has expired.
     */
    public val isExpired: Boolean get() = coreArcGISTokenInfo.isExpired()

    /** The string of the token.
     */
    @PublishedApi
    internal val accessToken: String get() = coreArcGISTokenInfo.accessToken

    /** If SSL is required.
     */
    @PublishedApi
    internal val isSslRequired: Boolean get() = coreArcGISTokenInfo.isSSLRequired

    /**
     * Equality depends only on the wrapped core token info.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is ArcGISTokenInfo) {
            this.coreArcGISTokenInfo == other.coreArcGISTokenInfo
        } else false
    }

    /**
     * Uses the core hash, narrowed to Int, to stay consistent with equals.
     */
    override fun hashCode(): Int {
        return coreArcGISTokenInfo.hash().toInt()
    }

    /**
     * Builds wrappers through the internal constructor reference.
     */
    internal object Factory : WrappingFactory<CoreArcGISTokenInfo, ArcGISTokenInfo>(
        ::ArcGISTokenInfo
    )
}
