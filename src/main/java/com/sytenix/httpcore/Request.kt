package com.sytenix.httpcore

import com.sytenix.http.internal.statusCode
import com.sytenix.http.internal.handleFileDownload
import com.sytenix.internal.jni.CoreFileRequest
import com.sytenix.internal.jni.CoreRequest

/**
 * Base Request implementation to allow for different types of HTTP requests and the ability to
 * replace the underlying implementation of the REST web request.
 *
 * @property associatedCoreRequest optional core request to be associated with this request.
 */
abstract class Request(
    internal var associatedCoreRequest: CoreRequest? = null
) {

    /**
     * The url point to the resource.
     */
    abstract val url: String

    /**
     * The parameters to include in the request.
     */
    open val parameters: MutableList<RequestParameter> = mutableListOf()

    /**
     * The type of HTTP operation to perform.
     */
    open val httpOperation: HttpOperation = HttpOperation.Get

    /**
     * The content type to handle.
     */
    open val contentType: String = ""

    /**
     * The additional request headers to send.
     */
    open val headers: MutableMap<String, String> = mutableMapOf()

    /**
     * The raw data to send as the body of the request.
     */
    open val rawData: ByteArray? = null

    /**
     * The file parts to include in the request body as form data.
     */
    open val fileParts: List<FilePart> = emptyList()

    /**
     * Appends the given [additionalHeaders] to the headers of the request.
     *
     * @param additionalHeaders Additional headers to set on the request.
     */
    internal fun applyAdditionalHeaders(additionalHeaders: Iterable<ArcGISHttpClient.Header>) {
        // Headers are applied in order. A later header with the same name overwrites an earlier
        // one, and also any value the request already set for that name.
        for (header in additionalHeaders) {
            headers[header.name] = header.value
        }
    }

    /**
     * Provide the main implementation for handling a successful or unsuccessful web response.
     *
     * @param result The result of the HTTP request
     */
    internal open fun handleResponse(result: Result<Response>) {
        // get the http response
        val httpResponse = result.getOrNull()

        // the http response body
        val httpResponseBody = httpResponse?.body

        // The CoreRequest should never be null
        val request = checkNotNull(associatedCoreRequest) {
            "CoreRequest must not be null."
        }

        // if the request is a file download request, call handleFileDownload to handle the response
        if (request is CoreFileRequest && result.isSuccess && httpResponseBody != null) {
            // Only a successful CoreFileRequest with a body is downloaded to file. A failed file
            // request, or one with no body, goes to the general handler with null bytes, the
            // failure's exception and an empty eTag.
            request.handleFileDownload(httpResponseBody)
        } else {
            // call handleResponse with the response parameters
            request.handleResponse(
                httpResponse?.body?.bytes(),
                httpResponse?.eTag ?: "",
                httpResponseBody?.contentType(),
                result.statusCode,
                result.exceptionOrNull()
            )
        }
    }

    /**
     * These constants are public, so renaming them or changing their values affects callers
     * outside this module.
     */
    companion object {
        /**
         * The parameter label for a token.
         */
        const val TOKEN_PARAMETER = "token"

        /**
         * The http header label for the referer.
         */
        const val REFERER_HTTP_HEADER = "Referer"
    }
}
