package com.sytenix.httpcore.authentication

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreTokenCredential
import com.sytenix.internal.wrapping.WrappingFactory
import java.util.concurrent.CancellationException

/**
 * Credential for authenticating to named ArcGISAuthenticationChallenge with token-based challenges.
 */
public class TokenCredential internal constructor(
    /**
     * Internal property that exposes the Core public class.
     */
    internal val coreTokenCredential: CoreTokenCredential
) : ArcGISCredential(coreTokenCredential) {

    /**
     * The validity period of a token issued by the server, or null if it is not greater than zero.
     */
    public val tokenExpirationInterval: Int?
        get() = coreTokenCredential.tokenExpirationInterval.takeIf {
            // Zero and negative values both become null, so 0 or -1 gives null while 60 gives 60.
            it > 0
        }

    /**
     * Returns information on the token issued by the server to provide access to secure services.
     * A cancellation is rethrown rather than returned as a failure.
     *
     * @see TokenInfo
     */
    public suspend fun getTokenInfo(): Result<TokenInfo> = runCatching {
        // runCatching also catches CancellationException, so the onFailure below rethrows it to
        // let coroutine cancellation propagate instead of becoming a failed Result.
        with(coreTokenCredential) {
            // Any null from the conversions makes !! throw, which runCatching turns into a failed
            // Result.
            CoreTaskWrapper.Factory.convertToPublic(tokenInfoAsync)!!.await {
                TokenInfo.Factory.convertToPublic(it.valueAsTokenInfo)!!
            }
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Wraps a CoreTokenCredential through the internal constructor and is used by the create
     * methods.
     */
    internal object Factory :
        WrappingFactory<CoreTokenCredential, TokenCredential>(::TokenCredential)

    public companion object {

        /**
         * Uses the given [url], [username] and [password] to authenticate with the server.
         * A negative [tokenExpirationInterval] is treated as zero.
         *
         * @param url the target url
         * @param username the username for authentication
         * @param password the password for authentication
         */
        public suspend fun create(
            url: String,
            username: String,
            password: String,
            tokenExpirationInterval: Int? = null
        ): Result<TokenCredential> = runCatching {
            // Null and negative intervals are both sent as 0, so null or -5 sends 0 while 120
            // sends 120.
            CoreTaskWrapper.Factory.convertToPublic(
                CoreTokenCredential.createAsync(
                    url,
                    username,
                    password,
                    (tokenExpirationInterval ?: 0).coerceAtLeast(0)
                )
            )!!.await {
                // A null core credential makes !! throw, and this surfaces as a failed Result.
                Factory.convertToPublic(it.valueAsTokenCredential)!!
            }
        }.onFailure { if (it is CancellationException) throw it }

        /**
         * Uses the given [url] and [username] to create a network secured credential.
         * A negative [tokenExpirationInterval] is treated as zero.
         */
        public suspend fun createNetworkSecured(
            url: String,
            username: String,
            tokenExpirationInterval: Int? = null
        ): Result<TokenCredential> = runCatching {
            // Uses the same interval rule as create, where null or negative becomes 0.
            CoreTaskWrapper.Factory.convertToPublic(
                CoreTokenCredential.createNetworkSecuredAsync(
                    url,
                    username,
                    (tokenExpirationInterval ?: 0).coerceAtLeast(0)
                )
            )!!.await {
                Factory.convertToPublic(it.valueAsTokenCredential)!!
            }
        }.onFailure { if (it is CancellationException) throw it }

        /**
         * Takes a [ArcGISAuthenticationChallenge] to create an authentication credential
         * for a given token-based challenge with the given [username] and [password].
         * A negative [tokenExpirationInterval] is treated as zero.
         *
         * @param challenge the authentication challenge
         * @param username the username for authentication
         * @param password the password for authentication
         *
         * @see TokenCredential
         */
        public suspend fun createWithChallenge(
            challenge: ArcGISAuthenticationChallenge,
            username: String,
            password: String,
            tokenExpirationInterval: Int? = null
        ): Result<TokenCredential> = runCatching {
            // Uses the core object held by the challenge, with the same interval rule where null
            // or negative becomes 0.
            CoreTaskWrapper.Factory.convertToPublic(
                CoreTokenCredential.createWithChallengeAsync(
                    challenge.coreArcGISAuthenticationChallenge,
                    username,
                    password,
                    (tokenExpirationInterval ?: 0).coerceAtLeast(0)
                )
            )!!.await {
                Factory.convertToPublic(it.valueAsTokenCredential)!!
            }
        }.onFailure { if (it is CancellationException) throw it }
    }
}
