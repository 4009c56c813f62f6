/*
 * Reads a CoreElement's value as a popup element and returns the public PopupElement that its
 * Factory builds.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement

internal object PopupElementToPublic : (CoreElement) -> Any? {

  override fun invoke(element: CoreElement): Any? {
    return com.sytenix.mapping.popup.PopupElement.Factory.convertToPublic(element.valueAsPopupElement)
  }
}
