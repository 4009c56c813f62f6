/*
 * Builds a public UtilityTraceResult from a CoreElement by passing the element's trace-result
 * value to the UtilityTraceResult factory.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement
import com.sytenix.utilitynetworks.UtilityTraceResult

internal object UtilityTraceResultToPublic : (CoreElement) -> UtilityTraceResult? {
    override fun invoke(element: CoreElement): UtilityTraceResult? {
      return UtilityTraceResult.Factory.convertToPublic(element.valueAsUtilityTraceResult)
    }
}
