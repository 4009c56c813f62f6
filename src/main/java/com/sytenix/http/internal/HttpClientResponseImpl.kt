/*
 * Adapts an OkHttp Response to HttpClientResponse. Status, message and the ETag header are read
 * from the response on each access. Closing it closes the underlying response.
 */
package com.sytenix.http.internal

import com.sytenix.httpcore.internal.HttpClientRequest
import com.sytenix.httpcore.internal.HttpClientResponse
import com.sytenix.httpcore.internal.HttpClientResponseBody
import java.io.Closeable
import okhttp3.Response

/**
 * The native application specific implementation of [HttpClientResponse]
 */
internal class HttpClientResponseImpl(
    override val request: HttpClientRequest,
    private val okHttpResponse: Response
) : HttpClientResponse, Closeable {

    /**
     * Lazy, so every access returns the same wrapper; null when OkHttp has no body.
     */
    override val body: HttpClientResponseBody? by lazy {
        okHttpResponse.body?.let {
            HttpClientResponseBodyImpl(it)
        }
    }

    override val eTag: String
        get() = okHttpResponse.header("ETag") ?: ""

    override val code: Int
        get() = okHttpResponse.code

    override val message: String
        get() = okHttpResponse.message

    override fun close() {
        okHttpResponse.close()
    }
}
