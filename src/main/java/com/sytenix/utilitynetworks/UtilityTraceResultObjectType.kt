package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityTraceResultObjectType

/**
 * Subclasses of this class denote the utility trace object types.
 */
internal sealed class UtilityTraceResultObjectType protected constructor(
    internal val coreUtilityTraceResultObjectType: CoreUtilityTraceResultObjectType
) {
    /**
     * Object type of the result that comes from an element trace.
     */
    object UtilityElementTraceResult : UtilityTraceResultObjectType(CoreUtilityTraceResultObjectType.UTILITYELEMENTTRACERESULT)

    /**
     * Object type of the result that comes from a function trace.
     */
    object UtilityFunctionTraceResult : UtilityTraceResultObjectType(CoreUtilityTraceResultObjectType.UTILITYFUNCTIONTRACERESULT)

    /**
     * Object type of the result that comes from a geometry trace.
     */
    object UtilityGeometryTraceResult : UtilityTraceResultObjectType(CoreUtilityTraceResultObjectType.UTILITYGEOMETRYTRACERESULT)

    /**
     * Maps core object types to the singleton objects of this class.
     */
    internal object Factory {
        /**
         * This `when` has no else branch, so it must cover every core value to compile. Adding a
         * core value without a branch here is a compile error, not a runtime failure.
         */
        fun convertToPublic(coreUtilityTraceResultObjectType: CoreUtilityTraceResultObjectType):
            UtilityTraceResultObjectType = when (coreUtilityTraceResultObjectType) {
            CoreUtilityTraceResultObjectType.UTILITYELEMENTTRACERESULT -> UtilityElementTraceResult
            CoreUtilityTraceResultObjectType.UTILITYFUNCTIONTRACERESULT -> UtilityFunctionTraceResult
            CoreUtilityTraceResultObjectType.UTILITYGEOMETRYTRACERESULT -> UtilityGeometryTraceResult
        }
    }
}
