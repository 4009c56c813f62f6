package com.sytenix.httpcore

import com.sytenix.httpcore.internal.HttpClientResponseBody
import java.io.Closeable
import java.io.File
import java.io.IOException

/**
 * Represents the body of a [Response].
 */
class ResponseBody internal constructor(
    private val httpClientResponseBody: HttpClientResponseBody?
) : Closeable {

    /**
     * Returns the length of the content, in bytes, or -1 if the length is unknown.
     */
    fun contentLength(): Long {
        // Returns -1 when there is no underlying body, the same value used for an unknown length.
        return httpClientResponseBody?.contentLength() ?: -1
    }

    /**
     * Returns the byte array of the response body.
     */
    fun bytes(): ByteArray {
        // An absent body gives an empty array, not null.
        return httpClientResponseBody?.bytes() ?: byteArrayOf()
    }

    /**
     * Returns the string representation of the response body.
     */
    @Throws(IOException::class)
    fun string(): String {
        // An absent body gives an empty string, not null.
        return httpClientResponseBody?.string() ?: ""
    }

    /**
     * Returns the content type of the response body.
     */
    fun contentType(): String {
        // An absent body or a missing content type gives an empty string.
        return httpClientResponseBody?.contentType() ?: ""
    }

    /**
     * Downloads the response body to a file.
     */
    @Throws(IOException::class)
    internal fun downloadToFile(
        destinationFile: File,
        progressListener: (Long) -> Unit
    ) {
        // With no underlying body nothing is written and the progress listener is never called.
        httpClientResponseBody?.downloadToFile(destinationFile, progressListener)
    }

    override fun close() {
        httpClientResponseBody?.close()
    }
}
