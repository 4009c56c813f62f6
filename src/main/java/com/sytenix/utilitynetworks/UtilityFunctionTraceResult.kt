/*
 * Exposes the function outputs of a utility network trace as a list of public wrappers, in
 * addition to what UtilityTraceResult provides.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreUtilityFunctionTraceResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents the results from a utility network trace that contains function outputs.
 *
 * @see UtilityTraceResult
 */
public class UtilityFunctionTraceResult internal constructor(
    internal val coreUtilityFunctionTraceResult: CoreUtilityFunctionTraceResult
) : UtilityTraceResult(coreUtilityFunctionTraceResult) {

    /**
     * The core list is converted again on each read, and no result is kept.
     */
    public val functionOutputs: List<UtilityTraceFunctionOutput>
        get() = coreUtilityFunctionTraceResult.functionOutputs.convertToPublic()

    public object Factory : WrappingFactory<CoreUtilityFunctionTraceResult, UtilityFunctionTraceResult>(::UtilityFunctionTraceResult)

}
