package com.sytenix.http.internal

import com.sytenix.exceptions.OperationCancelledException
import com.sytenix.http.internal.ntlm.NtlmInterceptor
import com.sytenix.httpcore.internal.AuthenticationDispatcher
import com.sytenix.httpcore.internal.HttpClient
import com.sytenix.httpcore.internal.HttpClientRequest
import com.sytenix.httpcore.internal.HttpClientResponse
import com.sytenix.httpcore.internal.NetworkAuthenticationResettable
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.Protocol
import java.io.File
import java.io.IOException
import java.net.CookieManager
import java.util.concurrent.CancellationException
import kotlin.coroutines.resumeWithException

/**
 * HttpClient backed by OkHttp, with NTLM handled by an interceptor and cookies kept in a
 * per-instance CookieManager.
 */
internal class HttpClientImpl private constructor(
    builder: Builder
) : HttpClient, NetworkAuthenticationResettable {

    private val authenticationDispatcher = builder.authenticationDispatcher
    private val cookieManager = CookieManager()
    private var okHttpClient: OkHttpClient
    /**
     * The cache is emptied on construction, so entries left in the directory by an earlier client
     * are never served.
     */
    private val cacheControl : okhttp3.Cache? = builder.cache?.apply {
        evictAll()
    }

    init {
        // set various configurations on the OkHttp client
        val clientBuilder = OkHttpClient.Builder()
            // only using HTTP/1.1
            .protocols(listOf(Protocol.HTTP_1_1))
            .addInterceptor(NtlmInterceptor(authenticationDispatcher))
            .let {
                configureSslSocketFactory(it, authenticationDispatcher)
            }
            .let {
                configureCookieStore(it, cookieManager)
            }
            .cache(cacheControl)
        okHttpClient = clientBuilder.build()
    }


    override suspend fun execute(request: HttpClientRequest): Result<HttpClientResponse> {
       return runCatching {
            awaitResponse(request)
        }.onFailure {
            // runCatching also catches cancellation. Rethrowing it lets coroutine cancellation
            // propagate instead of turning into a failed Result.
            if (it is CancellationException) throw  it
        }
    }

    private suspend fun awaitResponse(request: HttpClientRequest): HttpClientResponse = suspendCancellableCoroutine { continuation ->
        // convert the HttpClientRequest to an OkHttp request
        val okHttpRequest = request.toOkHttp()
        // create a call from the request
        val call = okHttpClient.newCall(okHttpRequest)

        // register a callback to cancel the OkHttp call if the coroutine is cancelled
        continuation.invokeOnCancellation {
            // Cancelling the call makes OkHttp report an IOException to onFailure, and that resume
            // is ignored because the continuation is already cancelled.
            call.cancel()
        }

        call.enqueue(object : okhttp3.Callback {
            override fun onFailure(call: okhttp3.Call, e: IOException) {
                // it's possible that this IOException is caused by a cancellation
                // and thus, could be wrapped instead of propagated
                continuation.resumeWithException(e.unwrapIfCausedByOperationCancelledException())
            }

            override fun onResponse(call: okhttp3.Call, okHttpResponse: okhttp3.Response) {
                // wrap the OkHttp response in an HttpClientResponse
                val response = HttpClientResponseImpl(request, okHttpResponse)
                // resume the coroutine with the response and closing the response if the
                // coroutine is cancelled
                continuation.resume(response) { response.close() }
            }
        })
    }

    override fun close() {
        // Authentication state is cleared first, then the dispatcher stops accepting new calls,
        // and the cache files are closed last.
        resetNetworkAuthentication()
        shutDown()
        okHttpClient.cache?.close()
    }

    override fun resetNetworkAuthentication() {
        // clear cookies and evict all connections from the connection pool
        okHttpClient.connectionPool.evictAll()
        // Cookies are cleared together with pooled connections so no authenticated session
        // survives the reset.
        cookieManager.cookieStore.removeAll()
        // create a new OkHttp client
        okHttpClient = configureSslSocketFactory(okHttpClient.newBuilder(), authenticationDispatcher).build()
    }

    private fun shutDown() {
        okHttpClient.dispatcher.executorService.shutdown()
    }

    data class Builder(
        val authenticationDispatcher: AuthenticationDispatcher
    ) {
        internal var cache: Cache? = null

        fun build(): HttpClientImpl {
            return HttpClientImpl(this)
        }

        fun cache(directory: File, maxSize: Long): Builder {
            this.cache = okhttp3.Cache(directory, maxSize)
            return this
        }
    }
}

/**
 * Unwraps this [Throwable] if any of its direct or indirect causes
 * is an [OperationCancelledException].
 */
internal fun Throwable.unwrapIfCausedByOperationCancelledException(): Throwable {
    return unwrapCauseIfOperationCancelledException() ?: this
}

/**
 * Returns the cause of this [Throwable] if any of its direct or
 * indirect causes is an [OperationCancelledException];
 * otherwise returns null.
 */
private fun Throwable.unwrapCauseIfOperationCancelledException(): Throwable? {
    // Only the causes are examined, not this Throwable itself. The first
    // OperationCancelledException found down the chain is returned.
    var cause = cause
    if (cause != null) {
        if (cause !is OperationCancelledException) {
            // continue to find the cause of this cause
            cause = cause.unwrapCauseIfOperationCancelledException()
        }
        if (cause != null) {
            // the original cause, or one of its causes, is an
            // OperationCancelledException; return it
            return cause
        }
    }
    return null
}
