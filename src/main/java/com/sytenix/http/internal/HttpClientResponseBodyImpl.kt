/*
 * Exposes an OkHttp ResponseBody as an HttpClientResponseBody, passing length, bytes, text and
 * content type straight through. It also streams the body to a file with progress callbacks.
 * OkHttp bodies can be read only once, so bytes, string and downloadToFile each use up the single
 * stream.
 */
package com.sytenix.http.internal

import com.sytenix.httpcore.internal.HttpClientResponseBody
import java.io.Closeable
import java.io.File
import okhttp3.ResponseBody
import okio.buffer
import okio.sink

/**
 * The native application specific implementation of [HttpClientResponseBody]
 */
internal class HttpClientResponseBodyImpl(private val body: ResponseBody) : HttpClientResponseBody, Closeable {

    override fun contentLength(): Long = body.contentLength()

    override fun bytes(): ByteArray = body.bytes()

    override fun string(): String = body.string()

    /**
     * A missing media type gives an empty string rather than null.
     */
    override fun contentType(): String = body.contentType()?.toString().orEmpty()

    override fun downloadToFile(destinationFile: File, progressListener: (Long) -> Unit) {
        body.source().use { input ->
            destinationFile.sink().use { output ->
                output.buffer().use { sink ->
                    var totalBytesRead = 0L
                    val bufferSize = 8192L

                    while (true) {
                        // Reads up to 8192 bytes per pass and stops at -1. emit writes them to the
                        // file before progress reports the running total, e.g. 8192, 16384, then
                        // 20000 for a 20000-byte body.
                        val bytesRead = input.read(sink.buffer, bufferSize)
                        if (bytesRead < 0) break
                        totalBytesRead += bytesRead
                        sink.emit()
                        progressListener(totalBytesRead)
                    }
                }
            }
        }
    }

    override fun close() {
        body.close()
    }
}
