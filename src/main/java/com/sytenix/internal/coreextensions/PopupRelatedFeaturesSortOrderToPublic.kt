/*
 * Reads a CoreElement's value as a related-features sort order and returns the public
 * PopupRelatedFeaturesSortOrder that its Factory builds.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement

internal object PopupRelatedFeaturesSortOrderToPublic : (CoreElement) -> Any? {

  override fun invoke(element: CoreElement): Any? {
    return com.sytenix.mapping.popup.PopupRelatedFeaturesSortOrder.Factory.convertToPublic(element.valueAsPopupRelatedFeaturesSortOrder)
  }
}
