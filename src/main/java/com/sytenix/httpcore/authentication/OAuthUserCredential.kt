package com.sytenix.httpcore.authentication

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreArcGISCredential
import com.sytenix.internal.jni.CoreOAuthUserCredential
import com.sytenix.internal.wrapping.WrappingFactory
import java.util.concurrent.CancellationException

/**
 * A class that implements the OAuth Authorization Code flow. The user is redirected to a login page in the web
 * browser and prompted to authenticate.
 */
public class OAuthUserCredential internal constructor(
  internal val coreOAuthUserCredential: CoreOAuthUserCredential
) : ArcGISCredential(coreOAuthUserCredential as CoreArcGISCredential) {
    /**
     * The authorization code the credential was created with.
     */
    public val authorizationCode: String
        get() = coreOAuthUserCredential.authorizationCode

    /**
     * Backing store for the converted configuration, so the core object is wrapped at most once
     * per credential.
     */
    private lateinit var _configuration: OAuthUserConfiguration
    /**
     * The configuration the credential was created with.
     */
    public val configuration: OAuthUserConfiguration
        get() {
            // converted from the core object on first access and cached afterwards
            if (!::_configuration.isInitialized) {
                // The `!!` throws NullPointerException here if conversion yields null, because
                // this getter is not inside runCatching.
                _configuration = OAuthUserConfiguration.Factory.convertToPublic(coreOAuthUserCredential.configuration)!!
            }
            return _configuration
        }

    /**
     * Retrieves the token information of this credential.
     */
    public suspend fun getTokenInfo(): Result<OAuthUserTokenInfo> = kotlin.runCatching<OAuthUserTokenInfo> {
        // Inside runCatching, a failed `!!` becomes a failed Result rather than a throw.
        val task = CoreTaskWrapper.Factory.convertToPublic(coreOAuthUserCredential.tokenInfoAsync)!!
        task.await { coreElement ->
            OAuthUserTokenInfo.Factory.convertToPublic(coreElement.valueAsOAuthUserTokenInfo)!!
        }
    }.also { result ->
        // cancellation is propagated instead of being returned as a failed result
        val exception = result.exceptionOrNull()
        // runCatching also catches CancellationException; returning it as a failure would let the
        // caller's coroutine carry on as if cancellation were an ordinary error.
        if (exception is CancellationException) throw exception
    }

    /**
     * Revokes the token held by this credential.
     */
    public suspend fun revokeToken(): Result<Unit> = kotlin.runCatching<Unit> {
        val task = CoreTaskWrapper.Factory.convertToPublic(coreOAuthUserCredential.revokeTokenAsync())!!
        task.await()
    }.also { result ->
        // cancellation is propagated instead of being returned as a failed result
        val exception = result.exceptionOrNull()
        if (exception is CancellationException) throw exception
    }

    public companion object {
        /**
         * Creates a new OAuth user credential from the given [configuration], where [startSignIn] must initialize the
         * sign in flow.
         */
        public suspend fun create(configuration: OAuthUserConfiguration, startSignIn: (OAuthUserSignIn) -> Unit): Result<OAuthUserCredential> {
            // The configuration and the sign-in callback are handed together as the login context
            // of the core create call.
            val handler = OAuthUserSignIn.Bundle(configuration, startSignIn)
            return createWithLoginContext(configuration, handler)
        }

        /**
         * Failures, including a null from the core task, come back as a failed Result; only
         * cancellation is thrown.
         */
        internal suspend fun createWithLoginContext(configuration: OAuthUserConfiguration, loginContext: Any?): Result<OAuthUserCredential> = kotlin.runCatching<OAuthUserCredential> {
            val task = CoreTaskWrapper.Factory.convertToPublic(
                CoreOAuthUserCredential.createWithLoginContextAsync(configuration.coreOAuthUserConfiguration, loginContext)
            )!!
            task.await { coreElement ->
                OAuthUserCredential.Factory.convertToPublic(coreElement.valueAsOAuthUserCredential)!!
            }
        }.also { result ->
            // cancellation is propagated instead of being returned as a failed result
            val exception = result.exceptionOrNull()
            if (exception is CancellationException) throw exception
        }
    }

    /**
     * Builds the public wrapper from a core credential through the internal constructor.
     */
    internal object Factory : WrappingFactory<CoreOAuthUserCredential, OAuthUserCredential>(::OAuthUserCredential)
}
