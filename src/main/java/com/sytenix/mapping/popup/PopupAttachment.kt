package com.sytenix.mapping.popup

import android.graphics.drawable.BitmapDrawable

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.data.Attachment
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.coreextensions.bitmapDrawable
import com.sytenix.internal.jni.CorePopupAttachment
import com.sytenix.internal.wrapping.WrapperCachingFactory

import java.util.concurrent.CancellationException

/**
 * A PopupAttachment shows information about a feature's attached file.
 */
public class PopupAttachment internal constructor(
    internal val corePopupAttachment: CorePopupAttachment,
    addToCache: Boolean
) : Loadable by LoadableImplWithCore(corePopupAttachment) {
    /**
     * When addToCache is true, this new wrapper is registered in Factory under its core object;
     * otherwise nothing is registered.
     */
    init {
        if (addToCache) {
            Factory.cache(corePopupAttachment, this)
        }
    }

    /**
     * The associated [Attachment] for the popup attachment, created on first access.
     */
    private var _attachment: Attachment? = null
    public val attachment: Attachment
        get() {
            // Converted on first read and then kept, so later reads return the same Attachment
            // object.
            if (_attachment == null) {
                _attachment = Attachment.Factory.convertToPublic(corePopupAttachment.attachment)
            }
            return _attachment!!
        }

    /**
     * The content type of the attachment.
     */
    public val contentType: String
        get() = corePopupAttachment.contentType

    /**
     * The local file path of the attachment.
     */
    public val filePath: String
        get() = corePopupAttachment.filePath

    /**
     * Returns `true` if the attachment is a local file.
     */
    public val isLocal: Boolean
        get() = corePopupAttachment.isLocal

    /**
     * The name of the attachment.
     */
    public val name: String
        get() = corePopupAttachment.name

    /**
     * The size of the attachment.
     */
    public val size: Long
        get() = corePopupAttachment.size

    /**
     * The type of the attachment. Intended to be a broad categorization of file types of interest.
     */
    public val type: PopupAttachmentType
        get() = PopupAttachmentType.Factory.convertToPublic(corePopupAttachment.type)

    /**
     * Create a full-size image.
     */
    public suspend fun createFullImage(): Result<BitmapDrawable> {
        // runCatching also captures CancellationException and the NullPointerException from either
        // `!!`. The check below rethrows only cancellation, so a null task or a null image becomes
        // a failed Result.
        val result = runCatching {
            val taskWrapper = CoreTaskWrapper.Factory.convertToPublic(corePopupAttachment.createFullImageAsync())!!
            taskWrapper.await { coreElement ->
                coreElement.valueAsImage.bitmapDrawable!!
            }
        }
        // Cancellation is propagated instead of being returned as a failure.
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        return result
    }

    /**
     * Create a thumbnail size image with the given width and height.
     */
    public suspend fun createThumbnail(width: Int, height: Int): Result<BitmapDrawable> {
        // Same handling as createFullImage. Width and height go to the core call unchanged.
        val result = runCatching {
            val taskWrapper = CoreTaskWrapper.Factory.convertToPublic(corePopupAttachment.createThumbnailAsync(width, height))!!
            taskWrapper.await { coreElement ->
                coreElement.valueAsImage.bitmapDrawable!!
            }
        }
        // Cancellation is propagated instead of being returned as a failure.
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        return result
    }

    /**
     * Builds wrappers through the internal constructor and passes the addToCache flag straight
     * through.
     */
    public object Factory : WrapperCachingFactory<CorePopupAttachment, PopupAttachment>(
        { corePopupAttachment, addToCache -> PopupAttachment(corePopupAttachment, addToCache) }
    )
}
