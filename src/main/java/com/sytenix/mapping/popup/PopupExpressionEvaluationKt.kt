/*
 * Builds a CoreElement from the evaluation's underlying core object on every read.
 */
package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CoreElement

public val PopupExpressionEvaluation.coreElementForPopupExpressionEvaluation: CoreElement
  get() {
    return CoreElement.fromPopupExpressionEvaluation(corePopupExpressionEvaluation)
  }
