/*
 * Reads a CoreElement's value as a popup expression and returns the public PopupExpression that
 * its Factory builds.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement

internal object PopupExpressionToPublic : (CoreElement) -> Any? {

  override fun invoke(element: CoreElement): Any? {
    return com.sytenix.mapping.popup.PopupExpression.Factory.convertToPublic(element.valueAsPopupExpression)
  }
}
