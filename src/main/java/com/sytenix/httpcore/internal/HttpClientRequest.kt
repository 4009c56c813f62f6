package com.sytenix.httpcore.internal

import com.sytenix.httpcore.FilePart
import com.sytenix.httpcore.HttpOperation
import com.sytenix.httpcore.RequestParameter

/**
 * Provides all data needed for a single HTTP request.
 */
internal class HttpClientRequest private constructor(builder: Builder) {

    /**
     * The url of the Http request.
     */
    val url = builder.safeUrl

    /**
     * The parameters of the HTTP request.
     * Request parameters (form data) is only sent with POST and PUT requests.
     */
    val parameters = builder.parameters

    /**
     * The headers of the HTTP request.
     */
    val headers = builder.headers

    /**
     * The [HttpOperation] of the Http request.
     */
    val httpOperation = builder.httpOperation

    /**
     * The content-type of the data in [rawData].
     * Request body (raw data) is only sent with POST and PUT requests.
     */
    val contentType = builder.contentType

    /**
     * The raw data of the Http request.
     */
    val rawData = builder.rawData

    /**
     * The file parts of the Http request.
     */
    val fileParts = builder.fileParts

    /**
     * Builds a [HttpClientRequest].
     *
     * @param url The url of the request.
     */
    internal data class Builder(private val url: String) {
        /**
         * Computed once when the builder is created. The request exposes only this converted value
         * and never the url passed in.
         */
        internal val safeUrl = url.asHttpsIfArcGISorArcGISOnline()
        internal var parameters = emptyList<RequestParameter>()
        internal var headers = emptyMap<String, String>()
        internal var httpOperation: HttpOperation = HttpOperation.Get
        internal var contentType = ""
        internal var rawData: ByteArray? = null
        internal var fileParts: List<FilePart> = emptyList()
        internal var userAgent: String? = null

        /**
         * Sets the parameters for the HTTP request.
         * Request parameters (form data) is only sent with POST and PUT requests.
         */
        fun parameters(parameters: List<RequestParameter>) = apply {
            this.parameters = parameters
        }

        /**
         * Sets the headers for the HTTP request.
         */
        fun headers(headers: Map<String, String>) = apply {
            this.headers = headers
        }

        /**
         * Sets the [HttpOperation] for the HTTP request.
         */
        fun httpOperation(httpOperation: HttpOperation) = apply {
            this.httpOperation = httpOperation
        }

        /**
         * Sets the content-type for the HTTP request.
         * Request body (raw data) is only sent with POST and PUT requests.
         */
        fun contentType(contentType: String) = apply {
            this.contentType = contentType
        }

        /**
         * Sets the raw data for the HTTP request.
         * Request body (raw data) is only sent with POST and PUT requests.
         */
        fun rawData(rawData: ByteArray?) = apply {
            this.rawData = rawData
        }

        /**
         * Sets the [FilePart] of the HTTP request.
         */
        fun fileParts(fileParts: Iterable<FilePart>) = apply {
            // Copied into a new list, so an iterable that can be walked only once is consumed here
            // and later changes to the source collection are not seen.
            this.fileParts = fileParts.toList()
        }

        /**
         * Sets the custom user agent for the HTTP request.
         */
        fun userAgent(userAgent: String?) = apply {
            this.userAgent = userAgent
        }

        fun build(): HttpClientRequest {
            // A custom user agent is sent as the "User-Agent" header.
            userAgent?.let {
                // Adding a pair to a map returns a new map and replaces any existing "User-Agent"
                // entry, so the custom value wins over a header set directly. Calling build again
                // writes the same key, so the headers do not change.
                headers = headers + Pair("User-Agent", it)
            }
            // The request copies each builder field when it is constructed, so later setter calls
            // on this builder do not affect a request already built.
            return HttpClientRequest(this)
        }
    }
}
