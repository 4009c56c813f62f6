/*
 * Reads a CoreElement's value as a restriction attribute and returns the public
 * RestrictionAttribute that its Factory builds, typed as Any?.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement

internal object RestrictionAttributeToPublic : (CoreElement) -> Any? {

  override fun invoke(element: CoreElement): Any? {
    return com.sytenix.tasks.networkanalysis.RestrictionAttribute.Factory.convertToPublic(element.valueAsRestrictionAttribute)
  }
}
