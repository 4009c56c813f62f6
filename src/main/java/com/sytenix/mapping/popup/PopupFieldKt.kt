/*
 * Builds a CoreElement from a PopupField's core object on each read.
 */
@file:JvmName("PopupFieldKt")

package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CoreElement

public val PopupField.coreElementForPopupField: CoreElement
    get() = CoreElement.fromPopupField(corePopupField)
