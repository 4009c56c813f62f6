/*
 * Exposes an internal extension that builds a CoreElement from the popup attachment's core object
 * anew on every read.
 */
@file:JvmName("PopupAttachmentKt")

package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CoreElement

internal val PopupAttachment.coreElementForPopupAttachment: CoreElement
    get() = CoreElement.fromPopupAttachment(corePopupAttachment)
