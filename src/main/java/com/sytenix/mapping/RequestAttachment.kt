package com.sytenix.mapping

import com.sytenix.internal.jni.CoreRequestAttachment
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents data that the client then sends to the resource provider formatted as the content
 * type specifies.
 */
internal class RequestAttachment(internal val coreRequestAttachment: CoreRequestAttachment) {

    /**
     * Wraps a CoreRequestAttachment by handing it to the constructor.
     */
    internal object Factory : WrappingFactory<CoreRequestAttachment, RequestAttachment>(
        ::RequestAttachment
    )

    /**
     * The content type of the attachment.
     */
    internal val contentType: String
        get() = coreRequestAttachment.contentType

    /**
     * Holds the bytes after the first non-null read.
     */
    private var _data: ByteArray? = null

    /**
     * The data as a byte array, read from the core object once and then cached.
     */
    internal val data: ByteArray?
        get() = _data ?: run {
            // Only a non-null result is kept: if the core data is null, _data stays null and every
            // later access reads the core object again.
            val bytes = coreRequestAttachment.data?.byteArray
            _data = bytes
            bytes
        }

    /**
     * The name of the file being uploaded as an attachment.
     */
    internal val fileName: String
        get() = coreRequestAttachment.fileName

    /**
     * The name of the request parameter associated with the data to be sent as part of the
     * request.
     */
    internal val parameterName: String
        get() = coreRequestAttachment.parameterName

    /**
     * The data as an encoded string.
     */
    val encodedData: String
        get() = coreRequestAttachment.encodedData
}
