/*
 * Wraps a CoreRequest from the native layer as a Request, converting its URI, headers, parameters,
 * HTTP operation, content type, body and attachments to public types. Most values are read lazily
 * on first access. Headers and parameters are converted when the object is built, into mutable
 * collections. The create factory returns the tile subclass for tile requests.
 */
package com.sytenix.http.internal

import com.sytenix.httpcore.FilePart
import com.sytenix.httpcore.HttpOperation
import com.sytenix.httpcore.Request
import com.sytenix.httpcore.RequestParameter
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreDictionary
import com.sytenix.internal.jni.CoreRequest
import com.sytenix.internal.jni.CoreRequestType
import com.sytenix.internal.jni.CoreTileRequest

/**
 * A Native app-specific implementation of [Request] object carrying all the
 * details of the network request call made by core skeletal map-toolkit layer.
 */
internal open class RtcRequest(private val coreRequest: CoreRequest) :
    Request(coreRequest) {

    companion object {

        /**
         * Generates a [RtcRequest] object with all of the data needed
         * to make a HTTP call.
         *
         * @param coreRequest the request to wrap.
         */
        fun create(coreRequest: CoreRequest):
                RtcRequest = when (coreRequest.objectType) {
            // The downcast depends on a TILEREQUEST object type always being a CoreTileRequest;
            // any other type gets the base wrapper.
            CoreRequestType.TILEREQUEST -> RtcTileRequest(coreRequest as CoreTileRequest)
            else -> RtcRequest(coreRequest)
        }
    }

    override val url: String by lazy {
        coreRequest.uri
    }

    // List of request parameters
    private val _parameters: MutableList<RequestParameter> = initializeParams().toMutableList()
    override val parameters: MutableList<RequestParameter>
        get() = _parameters

    override val headers: MutableMap<String, String> = coreRequest.headers.convertToPublic()

    override val httpOperation: HttpOperation by lazy {
        coreRequest.httpOperation.convertToPublic()
    }

    override val contentType: String by lazy {
        coreRequest.contentType
    }

    /**
     * Only RawPost requests expose a body; other operations give null even if the core request
     * carries one.
     */
    override val rawData: ByteArray? by lazy {
        if (httpOperation == HttpOperation.RawPost) {
            coreRequest.body?.byteArray
        } else {
            null
        }
    }

    override val fileParts: List<FilePart> by lazy {
        // use closes the attachments array once it is copied. Entries are read by a Long index,
        // and missing data becomes an empty byte array.
        coreRequest.attachments.use { attachmentsArray ->
            val parts = mutableListOf<FilePart>()
            val size = attachmentsArray.size
            var index = 0L
            while (index < size) {
                val attachment = attachmentsArray.at(index).valueAsRequestAttachment
                parts.add(
                    FilePart(
                        attachment.parameterName,
                        attachment.contentType,
                        attachment.fileName,
                        attachment.data.byteArray ?: ByteArray(0)
                    )
                )
                index++
            }
            parts
        }
    }

    private fun initializeParams(): List<RequestParameter> {
        return coreRequest.parameters.convertToRequestParameters()
    }


    /**
     * Each dictionary entry becomes one RequestParameter, in the iteration order of the converted
     * map.
     */
    private fun CoreDictionary.convertToRequestParameters(): List<RequestParameter> {
        val parameters: Map<String, String> = this.convertToPublic()
        val params = mutableListOf<RequestParameter>()
        for (entry in parameters) {
            params += RequestParameter(entry.key, entry.value)
        }
        return params
    }
}
