package com.sytenix.mapping

import com.sytenix.internal.jni.CoreHTTPOperation

/**
 * The type of an HTTP operation.
 */
public sealed class HttpOperation(internal val coreHttpOperation: CoreHTTPOperation) {

    /**
     * The HTTP GET operation.
     */
    object Get : HttpOperation(CoreHTTPOperation.GET)

    /**
     * This is the operation used to perform HTTP POST Request.
     */
    object Post : HttpOperation(CoreHTTPOperation.POST)

    /**
     * This is the operation used to perform HTTP Multipart POST Request.
     */
    object MultipartPost : HttpOperation(CoreHTTPOperation.MULTIPARTPOST)

    /**
     * This is the operation used to perform HTTP Raw POST Request.
     */
    object RawPost : HttpOperation(CoreHTTPOperation.RAWPOST)

    /**
     * An HTTP operation that is not one of the ones given above.
     */
    object Unknown : HttpOperation(CoreHTTPOperation.UNKNOWN)

    internal companion object Factory {

        /**
         * Converts a CoreHTTPOperation `coreHttpOperation` to a HttpOperation.
         */
        fun convertToPublic(coreHttpOperation: CoreHTTPOperation): HttpOperation = when (coreHttpOperation) {
            // Each core value maps to one shared object, so operations can be compared by
            // identity. With no else branch, a new CoreHTTPOperation value must be mapped here
            // before this compiles.
            CoreHTTPOperation.GET -> Get
            CoreHTTPOperation.POST -> Post
            CoreHTTPOperation.MULTIPARTPOST -> MultipartPost
            CoreHTTPOperation.RAWPOST -> RawPost
            // UNKNOWN is a core value of its own, not a fallback for unmatched ones.
            CoreHTTPOperation.UNKNOWN -> Unknown
        }
    }
}
