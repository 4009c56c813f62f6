package com.sytenix.httpcore.authentication

import com.sytenix.internal.jni.CorePregeneratedTokenCredential
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a credential with a pre-generated token.
 */
public class PregeneratedTokenCredential internal constructor(
    internal val corePregeneratedTokenCredential: CorePregeneratedTokenCredential
) : ArcGISCredential(corePregeneratedTokenCredential) {

    /**
     * Initializes a new instance of [PregeneratedTokenCredential].
     *
     * [url] The URL of the secure ArcGIS REST service.
     * [tokenInfo] The token info.
     * [referer] The referer that the token was granted for. Defaults to an empty string.
     */
    public constructor(url: String, tokenInfo: TokenInfo, referer: String = "") : this(
        CorePregeneratedTokenCredential(url, tokenInfo.coreTokenInfo, referer)
    ) {
        // Seeds the cache with the caller's object, so the getter returns that same instance.
        _tokenInfo = tokenInfo
    }

    private var _tokenInfo: TokenInfo? = null

    /** The token's information. */
    public val tokenInfo: TokenInfo
        get() {
            // Converts the core token info on first read and caches it; a null conversion result
            // throws here.
            return _tokenInfo ?: TokenInfo.Factory.convertToPublic(
                corePregeneratedTokenCredential.tokenInfo
            )!!.also { _tokenInfo = it }
        }

    /**
     * Instances built here start with no cached token info.
     */
    internal object Factory :
        WrappingFactory<CorePregeneratedTokenCredential, PregeneratedTokenCredential>(
            ::PregeneratedTokenCredential
        )

}
