package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CorePopupAttachmentType

/**
 * The type of a popup attachment.
 */
public sealed class PopupAttachmentType(internal val corePopupAttachmentType: CorePopupAttachmentType) {

    /**
     * The type for an image.
     */
    public object Image: PopupAttachmentType(CorePopupAttachmentType.IMAGE)

    /**
     * The type for a video.
     */
    public object Video: PopupAttachmentType(CorePopupAttachmentType.VIDEO)

    /**
     * The type for a document.
     */
    public object Document: PopupAttachmentType(CorePopupAttachmentType.DOCUMENT)

    /**
     * The type for some other type of attachment.
     */
    public object Other: PopupAttachmentType(CorePopupAttachmentType.OTHER)

    public object Factory {
        /**
         * The when has no else branch, so it must cover every core constant. Each constant maps to
         * a singleton object, so results can be compared by identity.
         */
        public fun convertToPublic(corePopupAttachmentType: CorePopupAttachmentType): PopupAttachmentType =
            when (corePopupAttachmentType) {
                CorePopupAttachmentType.IMAGE -> Image
                CorePopupAttachmentType.VIDEO -> Video
                CorePopupAttachmentType.DOCUMENT -> Document
                CorePopupAttachmentType.OTHER -> Other
            }
    }
}
