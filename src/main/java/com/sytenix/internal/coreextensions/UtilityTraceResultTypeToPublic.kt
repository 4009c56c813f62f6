/*
 * Maps a CoreElement to a public UtilityTraceResultType by reading the element's trace-result-type
 * value and delegating the conversion to that type's factory.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement
import com.sytenix.utilitynetworks.UtilityTraceResultType

internal object UtilityTraceResultTypeToPublic : (CoreElement) -> UtilityTraceResultType? {
    override fun invoke(element: CoreElement): UtilityTraceResultType? {
      return UtilityTraceResultType.Factory.convertToPublic(element.valueAsUtilityTraceResultType)
    }
}
