package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityElementTraceResult
import com.sytenix.internal.jni.CoreUtilityFunctionTraceResult
import com.sytenix.internal.jni.CoreUtilityGeometryTraceResult
import com.sytenix.internal.jni.CoreUtilityTraceResult
import com.sytenix.internal.jni.CoreUtilityTraceResultObjectType
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * Used to create public `UtilityTraceResult` objects from a given `CoreUtilityTraceResult` object.
 */
public open class UtilityTraceResultFactory :
    ArcGISFactory<CoreUtilityTraceResult, UtilityTraceResult>() {
    /**
     * Converts a given `CoreUtilityTraceResult` object to a `UtilityTraceResult` object.
     *
     * @param coreObject the core utility trace result object to convert
     * @return the corresponding `UtilityTraceResult` object
     */
    override fun convertToPublic(coreObject: CoreUtilityTraceResult?): UtilityTraceResult? {
        // A null core object gives a null result.
        var result: UtilityTraceResult? = null
        if (coreObject != null) {
            // Object types with no branch here give null rather than throwing.
            result = when (coreObject.objectType) {
                // The cast relies on the object type matching the core subclass. The `!!` throws
                // if the subclass factory returns null for a non-null input.
                CoreUtilityTraceResultObjectType.UTILITYELEMENTTRACERESULT -> UtilityElementTraceResult.Factory.convertToPublic(
                    coreObject as CoreUtilityElementTraceResult
                )!!
                CoreUtilityTraceResultObjectType.UTILITYFUNCTIONTRACERESULT -> UtilityFunctionTraceResult.Factory.convertToPublic(
                    coreObject as CoreUtilityFunctionTraceResult
                )!!
                CoreUtilityTraceResultObjectType.UTILITYGEOMETRYTRACERESULT -> UtilityGeometryTraceResult.Factory.convertToPublic(
                    coreObject as CoreUtilityGeometryTraceResult
                )!!
                else -> null
            }
        }
        // This is null only when the input was null or the object type had no branch.
        return result
    }
}
