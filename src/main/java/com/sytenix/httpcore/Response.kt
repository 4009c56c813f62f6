package com.sytenix.httpcore

import com.sytenix.httpcore.internal.HttpClientResponse
import java.io.Closeable

/**
 * A response to a request.
 *
 * ## OVERVIEW
 *
 * This class is used to represent a response from a web request and provides
 * the ability to get the response body and the response code; for example,
 * 200 or 404, as well as the original request and URL.
 *
 * @param request The request that was made.
 * @param httpClientResponse The response from the web request.
 */
class Response internal constructor(
    val request: Request,
    private val httpClientResponse: HttpClientResponse
) : Closeable {
    /**
     * The host of the original request's URL.
     */
    val host: String
        get() = Url((request).url).host

    /**
     * The entity tag of the response.
     */
    val eTag: String
        get() = httpClientResponse.eTag

    /**
     * The status code.
     */
    val code: Int
        get() = httpClientResponse.code

    /**
     * The status message.
     */
    val message: String?
        get() = httpClientResponse.message

    /**
     * The response body, or null if missing.
     */
    val body: ResponseBody? by lazy {
        // Lazy, so the underlying body is wrapped once and every read of body returns the same
        // ResponseBody.
        if (httpClientResponse.body != null)
            ResponseBody(httpClientResponse.body)
        else null
    }

    /**
     * This is empty both when there is no body and when the body reports no content type.
     */
    val contentType: String
        get() = body?.contentType() ?: ""

    /**
     * Closes the underlying response, which the body wrapper also reads from.
     */
    override fun close() {
        httpClientResponse.close()
    }
}
