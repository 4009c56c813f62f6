package com.sytenix.data

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreAttachment
import com.sytenix.internal.wrapping.WrappingFactory
import java.util.concurrent.CancellationException

/**
 * Contains information about a feature attachment and allows for retrieving attachment
 * data asynchronously.
 *
 * You can use an `Attachment` to access the binary data for a `Feature` attachment.
 *
 * The data is not retrieved until explicitly requested by calling [fetchData],
 * only the metadata is present after the initial query.
 */
public class Attachment internal constructor(
    internal val coreAttachment: CoreAttachment
) {

    /**
     * Identifies the content type of the attachment.
     *
     * Examples of content type returns could be "image/jpeg", "image/gif", or "application/pdf".
     */
    public val contentType: String
        get() = coreAttachment.contentType

    /**
     * True if the attachment content data is set. Checks if the value returned from [Attachment.fetchData] is not nil.
     */
    public val hasFetchedData: Boolean
        get() = coreAttachment.hasFetchedData

    /**
     * A 64-bit integer identifying this attachment.
     */
    public val id: Long
        get() = coreAttachment.id

    /**
     * Provides the name of the file associated with the attachment. For example, "map.mmpk".
     */
    public val name: String
        get() = coreAttachment.name

    /**
     * Provides the size of the attachment in bytes.
     */
    public val size: Int
        get() = coreAttachment.size.toInt()

    /**
     * Fetch the data for this attachment.
     *
     * @return [Result] containing attachment data ([ByteArray]) or an [Exception].
     */
    public suspend fun fetchData(): Result<ByteArray> {
        // runCatching turns every throwable, including cancellation, into a failed Result; the
        // check below separates cancellation back out.
        return runCatching {
            val coreTask = coreAttachment.fetchData()
            val attachmentData = CoreTaskWrapper.Factory.convertToPublic(coreTask)!!
            // The task's element is read as a byte buffer; a null buffer throws inside runCatching
            // and becomes a failed result.
            attachmentData.await { coreElement -> coreElement.valueAsBuffer!! }
        }.also { result ->
            // Cancellation is rethrown rather than returned as a failed result.
            val exception = result.exceptionOrNull()
            // Returning cancellation as a Result would let the calling coroutine carry on as if
            // the fetch had only failed, so cancellation would not propagate.
            if (exception is CancellationException) {
                throw exception
            }
        }
    }

    internal object Factory : WrappingFactory<CoreAttachment, Attachment>(::Attachment)
}
