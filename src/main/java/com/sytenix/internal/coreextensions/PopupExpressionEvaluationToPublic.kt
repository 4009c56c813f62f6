/*
 * Reads a CoreElement's value as a popup expression evaluation and returns the public
 * PopupExpressionEvaluation that its Factory builds.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement

internal object PopupExpressionEvaluationToPublic : (CoreElement) -> Any? {

  override fun invoke(element: CoreElement): Any? {
    return com.sytenix.mapping.popup.PopupExpressionEvaluation.Factory.convertToPublic(element.valueAsPopupExpressionEvaluation)
  }
}
