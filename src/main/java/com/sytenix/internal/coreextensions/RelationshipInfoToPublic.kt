/*
 * Reads a CoreElement's value as relationship info and returns the public RelationshipInfo that
 * its Factory builds, typed as Any?.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement

internal object RelationshipInfoToPublic : (CoreElement) -> Any? {

  override fun invoke(element: CoreElement): Any? {
    return com.sytenix.arcgisservices.RelationshipInfo.Factory.convertToPublic(element.valueAsRelationshipInfo)
  }
}
