package com.sytenix.httpcore

/**
 * The type of HTTP operation.
 *
 * - [Get] - This is an HTTP GET operation.
 * - [Post] - This is an HTTP POST operation.
 * - [RawPost] - This is an HTTP POST operation with raw data.
 * - [MultipartPost] - This is an HTTP POST operation with multipart data.
 * - [Head] - This is an HTTP HEAD operation.
 */
sealed class HttpOperation {

    /**
     * HTTP GET operation type.
     */
    object Get : HttpOperation()

    /**
     * HTTP POST operation type.
     */
    object Post : HttpOperation()

    /**
     * Represents a raw HTTP POST operation type.
     */
    object RawPost : HttpOperation()

    /**
     * Represents a multipart HTTP POST operation type.
     */
    object MultipartPost : HttpOperation()

    /**
     * HTTP HEAD operation type.
     */
    object Head : HttpOperation()
    /**
     * The when is exhaustive over the sealed subclasses, so adding a new operation object will not
     * compile until it gets a branch here.
     */
    override fun toString(): String {
        return when (this) {
            is Get -> "Get"
            is Post -> "Post"
            is RawPost -> "RawPost"
            is MultipartPost -> "MultipartPost"
            is Head -> "Head"
        }
    }
}
