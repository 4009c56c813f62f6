package com.sytenix.httpcore.internal

import java.io.Closeable

/**
 * The response of an [HttpClient] to an [HttpClientRequest].
 */
internal interface HttpClientResponse : Closeable {

    /**
     * The request this is the response to.
     */
    val request: HttpClientRequest

    /**
     * The body of the response, or null if it has none.
     */
    val body: HttpClientResponseBody?

    /**
     * The entity tag of the response, or an empty string.
     */
    val eTag: String

    /**
     * The HTTP status code.
     */
    val code: Int

    /**
     * The HTTP status message.
     */
    val message: String
}
