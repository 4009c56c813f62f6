/*
 * Adds NTLM authentication to OkHttp calls: the request is first sent as is, and only a 401 that
 * carries an NTLM header starts authentication. A password credential is then taken from the
 * credential store or the dispatcher, and the request is replayed through a Type 1 and Type 3
 * handshake, retrying until the configured count is reached. The engine and the Type 1 message are
 * created lazily and reused across requests. The final response passes through a check that closes
 * and throws on 401 or 403.
 */
package com.sytenix.http.internal.ntlm

import android.os.Looper
import android.os.NetworkOnMainThreadException

import com.sytenix.ArcGISEnvironment
import com.sytenix.exceptions.NetworkAuthenticationException
import com.sytenix.http.internal.hasNtlmHeader
import com.sytenix.httpcore.authentication.NetworkAuthenticationChallenge
import com.sytenix.httpcore.authentication.NetworkAuthenticationChallengeResponse
import com.sytenix.httpcore.authentication.NetworkAuthenticationType
import com.sytenix.httpcore.authentication.NetworkCredential
import com.sytenix.httpcore.authentication.PasswordCredential
import com.sytenix.httpcore.internal.AuthenticationDispatcher
import com.sytenix.httpcore.internal.getCredentialOrThrow
import com.sytenix.internal.javaextensions.toIOException

import java.io.IOException

import kotlinx.coroutines.runBlocking

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

private const val AUTHORIZATION_HEADER = "Authorization"

/**
 * Only 401 counts as a failed attempt, so a 403 after the handshake ends the loop and is thrown
 * afterwards.
 */
private fun Response.isAuthenticationError(): Boolean = code == 401

@Throws(NetworkAuthenticationException::class)
private fun Response.throwIfNetworkAuthenticationException(): Response {
    val status = this.code
    // The body is closed before throwing, because the caller gets an exception and never sees this
    // response.
    if (status == 401 || status == 403) close()
    when {
        status == 401 -> throw NetworkAuthenticationException.UnauthorizedException(message)
        status == 403 -> throw NetworkAuthenticationException.ForbiddenException(message)
    }
    // Any status other than 401 or 403 is returned unchanged.
    return this
}

/**
 * An Interceptor that implements NTLM authentication.
 */
internal class NtlmInterceptor(
    private val authenticationDispatcher: AuthenticationDispatcher
) : Interceptor {

    /**
     * NTLM Message Engine.
     */
    private val engine: NTLMEngineImpl by lazy { NTLMEngineImpl() }

    /**
     * NTLM Type 1 message sent to start the handshake.
     */
    private val ntlmMsg1: String by lazy {
        // Domain and workstation are null, so the message is the same for every request and is
        // built only once.
        engine.generateType1Msg(null, null)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // network calls are not allowed on the main thread
        val looper = Looper.myLooper()
        // The check runs before any request is sent, because the loop below blocks the thread on
        // credential lookups and network calls.
        if (looper != null && looper == Looper.getMainLooper()) {
            throw NetworkOnMainThreadException()
        }

        val originalRequest = chain.request()
        var response: Response = chain.proceed(originalRequest)

        try {
            // A 401 without an NTLM header skips the loop and is thrown by the final check.
            val isAuthRequired = (response.code == 401) &&
                response.headers.hasNtlmHeader
            if (isAuthRequired) {
                val authenticationChallenge = NetworkAuthenticationChallenge(
                    hostname = originalRequest.url.host,
                    networkAuthenticationType = NetworkAuthenticationType.UsernamePassword,
                    cause = NetworkAuthenticationException.UnauthorizedException(response.message)
                )

                // With a retry count of 3, there are at most three handshakes, and each failed one
                // adds one to failureCount. With 0, the loop never runs and the original 401 is
                // thrown.
                while (authenticationChallenge.failureCount <
                    ArcGISEnvironment.authenticationManager.maxRequestRetryCount
                ) {
                    // A stored credential is used first, and the dispatcher is asked only when the
                    // store returns null. Anything thrown here is caught below and rethrown as an
                    // IOException.
                    val credential = runBlocking {
                        authenticationDispatcher.networkCredentialStore.getCredential(authenticationChallenge)
                            ?.let { NetworkAuthenticationChallengeResponse.ContinueWithCredential(it) }
                            ?: authenticationDispatcher.handleNetworkAuthenticationChallenge(authenticationChallenge)
                    }.getCredentialOrThrow(authenticationChallenge)

                    if (credential !is PasswordCredential) {
                        // Other credential types cannot drive NTLM, so the current 401 response is
                        // kept and thrown.
                        break
                    }

                    // The previous response is closed before it is replaced, so that its
                    // connection is released.
                    response.close()
                    response = executeNtlmHandshake(
                        chain = chain,
                        originalRequest = originalRequest,
                        credential = credential
                    )

                    val currentStatus = response.isAuthenticationError()
                    if (!currentStatus) {
                        // Any status other than 401, including 403, marks the credential valid.
                        credential.validationStatus.value = NetworkCredential.ValidationStatus.Valid
                        break
                    }

                    credential.validationStatus.value = NetworkCredential.ValidationStatus.Invalid
                    authenticationChallenge.failureCount++
                }
            }
        } catch (throwable: Throwable) {
            // This closes whichever response is current. Interceptors pass failures to OkHttp
            // callers as IOException.
            response.close()
            throw throwable.toIOException()
        }

        return response.throwIfNetworkAuthenticationException()
    }

    /**
     * Performs the NTLM handshake. Authenticate the client (username and password) with the server using
     * Type 1 and Type 3 messages.
     */
    private fun executeNtlmHandshake(
        chain: Interceptor.Chain,
        originalRequest: Request,
        credential: PasswordCredential
    ): Response {
        // Create Type 1 HTTP request and send it to the server to get the Type 2 NTLM message
        val type2Msg = originalRequest.newBuilder()
            .header(AUTHORIZATION_HEADER, "NTLM $ntlmMsg1")
            .build()
            .let(chain::proceed)
            .use { it.header("WWW-Authenticate") }

        // Throw exception if Type 2 message response is empty
        if (type2Msg.isNullOrEmpty()) {
            // This is thrown inside intercept's try block, so it is closed and rethrown there.
            throw IOException("NTLM message2 server response was invalid")
        }

        // Create Type 3 HTTP request and resend it to the server
        val type3Msg = engine.generateType3Msg(
            credential.username,
            credential.password.toCharArray(),
            null,
            null,
            type2Msg.substring("NTLM ".length)
        )

        // The Type 3 response stays open, and intercept owns it and closes it on failure.
        return originalRequest.newBuilder()
            .header(AUTHORIZATION_HEADER, "NTLM $type3Msg")
            .build()
            .let(chain::proceed)
    }
}
