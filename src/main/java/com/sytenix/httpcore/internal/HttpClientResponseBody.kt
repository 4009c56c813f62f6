package com.sytenix.httpcore.internal

import java.io.Closeable
import java.io.File
import java.io.IOException

/**
 * Interface to the result of a HTTP operation (e.g. GET, POST).
 */
internal interface HttpClientResponseBody : Closeable {
    fun contentLength(): Long
    fun contentType(): String?
    @Throws(IOException::class)
    fun string(): String?
    fun bytes(): ByteArray
    /**
     * Callers must handle IOException. Progress arrives as Long values through the listener.
     */
    @Throws(IOException::class)
    fun downloadToFile(destinationFile: File, progressListener: (progress: Long) -> Unit)
}
