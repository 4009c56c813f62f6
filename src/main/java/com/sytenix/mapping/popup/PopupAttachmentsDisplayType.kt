/*
 * Maps the core display-type values LIST, PREVIEW and AUTO onto matching public singletons, each
 * of which keeps its core value in an internal property.
 */
package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CorePopupAttachmentsDisplayType

/**
 * The way popup attachments are displayed.
 */
public sealed class PopupAttachmentsDisplayType(internal val corePopupAttachmentsDisplayType: CorePopupAttachmentsDisplayType) {
    /**
     * The type for list.
     */
    public object List: PopupAttachmentsDisplayType(CorePopupAttachmentsDisplayType.LIST)

    /**
     * The type for preview.
     */
    public object Preview: PopupAttachmentsDisplayType(CorePopupAttachmentsDisplayType.PREVIEW)

    /**
     * The type for auto.
     */
    public object Auto: PopupAttachmentsDisplayType(CorePopupAttachmentsDisplayType.AUTO)

    public object Factory {
        /**
         * The when has no else branch, so it compiles only while every core value has a case. Each
         * call returns the same object instance, so identity checks work.
         */
        public fun convertToPublic(corePopupAttachmentsDisplayType: CorePopupAttachmentsDisplayType): PopupAttachmentsDisplayType =
            when (corePopupAttachmentsDisplayType) {
                CorePopupAttachmentsDisplayType.LIST -> List
                CorePopupAttachmentsDisplayType.PREVIEW -> Preview
                CorePopupAttachmentsDisplayType.AUTO -> Auto
            }
    }
}
