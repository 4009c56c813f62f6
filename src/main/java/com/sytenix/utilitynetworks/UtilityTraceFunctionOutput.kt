package com.sytenix.utilitynetworks

import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreUtilityTraceFunctionOutput
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A utility trace function output that holds a result of a single function.
 *
 * Contains a function and a corresponding result of this function.
 */
public class UtilityTraceFunctionOutput internal constructor(internal val coreUtilityTraceFunctionOutput: CoreUtilityTraceFunctionOutput) {
    /**
     * An output is only wrapped from core, so both caches start empty and are filled on first
     * read.
     */
    private var _function: UtilityTraceFunction? = null

    /**
     * The function of the trace function output.
     */
    public fun getFunction(): UtilityTraceFunction {
        if (_function == null) {
            _function = UtilityTraceFunction.Factory.convertToPublic(coreUtilityTraceFunctionOutput.function)!!
        }
        return _function!!
    }

    private var _result: Any? = null

    /**
     * The result of the utility trace function output.
     */
    public fun getResult(): Any {
        if (_result == null) {
            // The `!!` throws if the core result converts to null, so getResult never returns
            // null.
            _result = coreUtilityTraceFunctionOutput.result.convertToPublic()!!
        }
        return _result!!
    }

    public object Factory : WrappingFactory<CoreUtilityTraceFunctionOutput, UtilityTraceFunctionOutput>(
        ::UtilityTraceFunctionOutput
    )
}
