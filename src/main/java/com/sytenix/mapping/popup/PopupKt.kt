/*
 * Builds a CoreElement from a Popup's core object on each read.
 */
@file:JvmName("PopupKt")

package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CoreElement

public val Popup.coreElementForPopup: CoreElement
    get() = CoreElement.fromPopup(corePopup)
