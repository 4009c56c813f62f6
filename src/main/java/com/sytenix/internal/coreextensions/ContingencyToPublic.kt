/*
 * Turns a CoreElement into a public Contingency by passing its contingency value to the
 * Contingency factory.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.data.Contingency
import com.sytenix.internal.jni.CoreElement

internal object ContingencyToPublic : (CoreElement) -> Contingency? {
    override fun invoke(element: CoreElement): Contingency? {
      return Contingency.Factory.convertToPublic(element.valueAsContingency)
    }
}
