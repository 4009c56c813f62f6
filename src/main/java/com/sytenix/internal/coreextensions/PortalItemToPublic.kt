/*
 * Reads a CoreElement's value as a portal item and returns the public PortalItem that its Factory
 * builds.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement

internal object PortalItemToPublic : (CoreElement) -> Any? {

  override fun invoke(element: CoreElement): Any? {
    return com.sytenix.mapping.PortalItem.Factory.convertToPublic(element.valueAsPortalItem)
  }
}
