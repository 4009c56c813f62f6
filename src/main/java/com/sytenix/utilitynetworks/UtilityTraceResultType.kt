package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityTraceResultType

/**
 * Represents an enumeration of possible trace result types that can be included when running a trace.
 */
public sealed class UtilityTraceResultType protected constructor(
    internal val coreUtilityTraceResultType: CoreUtilityTraceResultType
) {
    /**
     * Set to include the utility elements found during the trace.
     */
    public object Elements : UtilityTraceResultType(CoreUtilityTraceResultType.ELEMENTS)

    /**
     * Set to include outputs from functions that ran during the trace.
     */
    public object FunctionOutputs : UtilityTraceResultType(CoreUtilityTraceResultType.FUNCTIONOUTPUTS)

    /**
     * Set to include the geometry of the traversed features that participated in the trace.
     */
    public object Geometry : UtilityTraceResultType(CoreUtilityTraceResultType.GEOMETRY)

    /**
     * Reverses `coreUtilityTraceResultType`. For example, Elements maps to ELEMENTS, which maps
     * back to the same Elements object, so identity checks hold after a round trip.
     */
    internal object Factory {
        /**
         * There is no else branch, so every core result type needs a case here for the code to
         * compile.
         */
        fun convertToPublic(coreUtilityTraceResultType: CoreUtilityTraceResultType): UtilityTraceResultType =
            when (coreUtilityTraceResultType) {
                CoreUtilityTraceResultType.ELEMENTS -> Elements
                CoreUtilityTraceResultType.FUNCTIONOUTPUTS -> FunctionOutputs
                CoreUtilityTraceResultType.GEOMETRY -> Geometry
            }
    }
}
