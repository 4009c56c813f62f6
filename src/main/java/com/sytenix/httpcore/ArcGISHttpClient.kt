package com.sytenix.httpcore

import com.sytenix.httpcore.internal.AuthenticationDispatcher
import com.sytenix.httpcore.internal.HttpClient
import com.sytenix.httpcore.internal.NetworkAuthenticationResettable
import com.sytenix.httpcore.internal.toHttpClientRequest
import java.io.Closeable
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Internal HTTP client for ArcGIS.
 */
internal class ArcGISHttpClient private constructor(builder: Builder) : Closeable {

    /**
     * Request header model that stores the details of the header to be appended to a request.
     *
     * @property name The name of the header.
     * @property value The value of the header.
     */
    internal data class Header(val name: String, val value: String)

    /**
     * Builder for creating instances of [ArcGISHttpClient].
     *
     * @property httpClient The HTTP client to use for making requests.
     * @property authenticationDispatcher The dispatcher to handle authentication challenges.
     */
    internal data class Builder(
        var httpClient: HttpClient,
        val authenticationDispatcher: AuthenticationDispatcher
    ) {
        /**
         * Builds an [ArcGISHttpClient] instance with the current configuration.
         */
        fun build(): ArcGISHttpClient {
            return ArcGISHttpClient(this)
        }
    }

    /**
     * The HTTP client used to make requests.
     */
    private val httpClient = builder.httpClient

    /**
     * Additional headers to be added to each request.
     */
    internal val additionalHeaders: MutableList<Header> = CopyOnWriteArrayList()

    /**
     * The dispatcher used to handle authentication challenges.
     */
    internal val authenticationDispatcher = builder.authenticationDispatcher

    /**
     * The callback is registered once, at construction. Clearing the network credential store then
     * resets this client's cached network authentication.
     */
    init {
        // clear the network authentication state when the network credential store is cleared
        authenticationDispatcher.onNetworkCredentialStoreCleared = {
            clearNetworkAuthenticationState()
        }
    }

    /**
     * Executes the given [request] and returns the result of the response.
     *
     * @return Result of Response
     */
    internal suspend fun execute(
        request: Request
    ): Result<Response> {
        // runCatching also catches CancellationException, so the result is checked below before it
        // is returned.
        val result = runCatching {
            // add the additional headers to the request
            request.applyAdditionalHeaders(additionalHeaders)

            // execute the request using http client
            val httpClientResponse = httpClient.execute(request.toHttpClientRequest()).getOrThrow()

            // return the response
            Response(request, httpClientResponse)
        }
        // cancellation is rethrown instead of being returned as a failure
        val exception = result.exceptionOrNull()
        // Cancellation is rethrown so a cancelled coroutine stops instead of getting a failed
        // Result back. Every other exception stays inside the returned Result.
        if (exception is CancellationException) {
            throw exception
        }
        return result
    }

    /**
     * Adds an additional request header by [name] and [value].
     */
    internal fun addAdditionalRequestHeader(name: String, value: String) {
        // Headers only accumulate. Adding a name twice keeps both entries, and the later one wins
        // when they are applied, because each value overwrites the previous one in the request's
        // header map.
        additionalHeaders.add(Header(name, value))
    }

    override fun close() {
        // Closes the wrapped HTTP client. This client is not meant to be used afterwards.
        httpClient.close()
    }

    /**
     * Clears the network authentication state by resetting any authentication credentials
     * or tokens that may be cached in the HTTP client.
     */
    private fun clearNetworkAuthenticationState() {
        // Only clients that implement NetworkAuthenticationResettable hold state to reset. For any
        // other client this does nothing.
        if (httpClient is NetworkAuthenticationResettable) {
            httpClient.resetNetworkAuthentication()
        }
    }
}
