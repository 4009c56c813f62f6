/*
 * Builds a CoreElement from the expression's underlying core object on every read.
 */
package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CoreElement

public val PopupExpression.coreElementForPopupExpression: CoreElement
  get() {
    return CoreElement.fromPopupExpression(corePopupExpression)
  }
