/*
 * Reads a CoreElement's value as a relationship constraint violation and returns the public
 * RelationshipConstraintViolation that its Factory builds.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement

internal object RelationshipConstraintViolationToPublic : (CoreElement) -> Any? {

  override fun invoke(element: CoreElement): Any? {
    return com.sytenix.data.RelationshipConstraintViolation.Factory.convertToPublic(element.valueAsRelationshipConstraintViolation)
  }
}
