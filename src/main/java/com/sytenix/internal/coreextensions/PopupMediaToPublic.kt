/*
 * Reads a CoreElement's value as popup media and returns the public PopupMedia that its Factory
 * builds.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement

internal object PopupMediaToPublic : (CoreElement) -> Any? {

  override fun invoke(element: CoreElement): Any? {
    return com.sytenix.mapping.popup.PopupMedia.Factory.convertToPublic(element.valueAsPopupMedia)
  }
}
