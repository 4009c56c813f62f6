/*
 * Adapts a CoreElement to the public ContingencyConstraintViolation by reading the element's typed
 * value and handing it to that type's factory.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.data.ContingencyConstraintViolation
import com.sytenix.internal.jni.CoreElement

internal object ContingencyConstraintViolationToPublic : (CoreElement) -> ContingencyConstraintViolation? {
    override fun invoke(element: CoreElement): ContingencyConstraintViolation? {
      return ContingencyConstraintViolation.Factory.convertToPublic(element.valueAsContingencyConstraintViolation)
    }
}
