/*
 * Converts a CoreElement into a public ContingentValue by reading the element's contingent value
 * and passing it to that type's factory.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.data.ContingentValue
import com.sytenix.internal.jni.CoreElement

internal object ContingentValueToPublic : (CoreElement) -> ContingentValue? {
    override fun invoke(element: CoreElement): ContingentValue? {
      return ContingentValue.Factory.convertToPublic(element.valueAsContingentValue)
    }
}
