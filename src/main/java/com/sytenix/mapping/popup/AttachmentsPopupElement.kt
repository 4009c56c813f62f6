package com.sytenix.mapping.popup

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreAttachmentsPopupElement
import com.sytenix.internal.wrapping.WrappingFactory

import java.util.concurrent.CancellationException

/**
 * A popup element for displaying attachments of features.
 */
public class AttachmentsPopupElement internal constructor(
    internal val coreAttachmentsPopupElement: CoreAttachmentsPopupElement
) : PopupElement(coreAttachmentsPopupElement) {

    /**
     * Creates an element that shows attachments, using the Auto display type when none is given.
     */
    public constructor(
        displayType: PopupAttachmentsDisplayType = PopupAttachmentsDisplayType.Auto,
    ) : this(CoreAttachmentsPopupElement(displayType.corePopupAttachmentsDisplayType))

    /**
     * The description string for the element.
     */
    public var description: String
        get() = coreAttachmentsPopupElement.description
        set(value) {
            // Writes go straight to the core element. Nothing is held on this side, so the getter
            // always reads the current core value.
            coreAttachmentsPopupElement.description = value
        }

    /**
     * A list of attachments represented as PopupAttachments. This list can be updated asynchronously
     * by calling fetchAttachments.
     */
    public val attachments: List<PopupAttachment>
        get() = coreAttachmentsPopupElement.attachments.convertToPublic()

    /**
     * Fetches all attachments and stores them in attachments.
     */
    public suspend fun fetchAttachments(): Result<Unit> =
        runCatching {
            // The `!!` throws if the core task cannot be wrapped. runCatching turns that, and any
            // error from await, into a failed Result.
            CoreTaskWrapper.Factory.convertToPublic(coreAttachmentsPopupElement.fetchAttachmentsAsync())!!.await()
        }.onFailure {
            // cancellation is passed on to the caller instead of being returned as a failure
            if (it is CancellationException) throw it
        }

    /**
     * The display type to use for the AttachmentsPopupElement.
     */
    public var displayType: PopupAttachmentsDisplayType
        get() = coreAttachmentsPopupElement.displayType.let(PopupAttachmentsDisplayType.Factory::convertToPublic)
        set(value) {
            // Only the core enum value is stored. The getter converts it back through
            // PopupAttachmentsDisplayType.Factory.
            coreAttachmentsPopupElement.displayType = value.corePopupAttachmentsDisplayType
        }

    /**
     * The title string for the element.
     */
    public var title: String
        get() = coreAttachmentsPopupElement.title
        set(value) {
            coreAttachmentsPopupElement.title = value
        }

    /**
     * Wraps core attachments popup elements. It uses the internal constructor, which takes the
     * core element directly.
     */
    public object Factory :
        WrappingFactory<CoreAttachmentsPopupElement, AttachmentsPopupElement>(
            ::AttachmentsPopupElement
        )
}
