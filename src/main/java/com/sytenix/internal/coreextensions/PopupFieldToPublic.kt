/*
 * Reads a CoreElement's value as a popup field and returns the public PopupField that its Factory
 * builds.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement

internal object PopupFieldToPublic : (CoreElement) -> Any? {

  override fun invoke(element: CoreElement): Any? {
    return com.sytenix.mapping.popup.PopupField.Factory.convertToPublic(element.valueAsPopupField)
  }
}
