/*
 * Builds a CoreElement from a PopupMedia's core object on each read.
 */
@file:JvmName("PopupMediaKt")

package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CoreElement

public val PopupMedia.coreElementForPopupMedia: CoreElement
    get() = CoreElement.fromPopupMedia(corePopupMedia)
