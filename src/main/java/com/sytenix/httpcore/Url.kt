package com.sytenix.httpcore

import com.sytenix.ArcGISEnvironment
import com.sytenix.http.internal.HttpClientImpl
import com.sytenix.httpcore.authentication.NetworkAuthenticationChallenge
import com.sytenix.httpcore.authentication.NetworkAuthenticationChallengeHandler
import com.sytenix.httpcore.authentication.NetworkAuthenticationChallengeResponse
import com.sytenix.httpcore.authentication.NetworkAuthenticationType
import com.sytenix.httpcore.internal.AuthenticationDispatcher
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A URL, such as the URL of a service or a portal.
 */
public typealias Url = java.net.URL

/**
 * Determines if accessing the URL raises a network authentication challenge
 * (client certificate or username/password).
 *
 * @return a Boolean indicating whether or not such a challenge was raised.
 */
public suspend fun Url.isNetworkSecured(): Boolean {
    // If the hostname is an ArcGIS URL
    if (isArcGISOrSubdomain()) return false

    // Detect the use of an authentication challenge
    val networkSecurityInvoked = AtomicBoolean(false)
    // Records whether a credential challenge was raised. Such challenges are answered with
    // ContinueAndFail, so the probe never supplies credentials.
    val networkAuthHandler = object : NetworkAuthenticationChallengeHandler {
        override suspend fun handleNetworkAuthenticationChallenge(networkChallenge: NetworkAuthenticationChallenge): NetworkAuthenticationChallengeResponse {
            return when (networkChallenge.networkAuthenticationType) {
                is NetworkAuthenticationType.ClientCertificate, is NetworkAuthenticationType.UsernamePassword -> {
                    // The flag is only read after the client is closed. The probe's own success or
                    // failure is ignored.
                    networkSecurityInvoked.getAndSet(true)
                    NetworkAuthenticationChallengeResponse.ContinueAndFail
                }
                // Server trust is left to the environment's own dispatcher
                is NetworkAuthenticationType.ServerTrust -> {
                    // Server trust goes to the environment's dispatcher, so certificate trust is
                    // decided as for ordinary requests and is never counted as securing the URL.
                    ArcGISEnvironment.arcGISHttpClient.authenticationDispatcher.handleNetworkAuthenticationChallenge(networkChallenge)
                }
            }
        }
    }

    // A private dispatcher keeps the probe's challenges away from the application's handler.
    val authDispatcher = AuthenticationDispatcher().apply { networkAuthenticationChallengeHandler = networkAuthHandler }
    val httpClientImpl = HttpClientImpl.Builder(authenticationDispatcher = authDispatcher).build()
    // `use` closes this throwaway client once the probe finishes.
    ArcGISHttpClient.Builder(httpClientImpl, authDispatcher).build().use {
        // Add any additional headers
        ArcGISEnvironment.arcGISHttpClient.additionalHeaders.forEach { header ->
            it.addAdditionalRequestHeader(header.name, header.value)
        }

        // Make a HEAD request for the resource
        object : Request() {
            /**
             * Inside the object, `this` is the Request, so the Url receiver needs a label.
             */
            override val url: String = this@isNetworkSecured.toString()
            override val httpOperation = HttpOperation.Head
        }.let { realRequest ->
            it.execute(realRequest).onSuccess { realResponse -> realResponse?.close() }
        }
    }

    // Return true if security was detected
    return networkSecurityInvoked.get()
}

/**
 * Returns true if the host's last two labels are "arcgis" and "com".
 */
public fun Url.isArcGISOrSubdomain(): Boolean {
    // "Maps.ArcGIS.com" gives [arcgis, com] and matches. "myarcgis.com" gives [myarcgis, com] and
    // does not. A one-label host gives a single-element list, which never matches.
    val segments = host.lowercase().split('.').takeLast(2)
    return segments == listOf("arcgis", "com")
}
