/*
 * Builds a CoreElement from the element's underlying core object on every read.
 */
package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CoreElement

public val PopupElement.coreElementForPopupElement: CoreElement
  get() {
    return CoreElement.fromPopupElement(corePopupElement)
  }
