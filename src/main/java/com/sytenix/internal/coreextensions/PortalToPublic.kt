/*
 * Reads a CoreElement's value as a portal and returns the public Portal that its Factory builds.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement

internal object PortalToPublic : (CoreElement) -> Any? {

  override fun invoke(element: CoreElement): Any? {
    return com.sytenix.portal.Portal.Factory.convertToPublic(element.valueAsPortal)
  }
}
