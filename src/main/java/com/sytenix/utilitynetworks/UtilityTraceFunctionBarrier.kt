package com.sytenix.utilitynetworks

import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.coreextensions.coreElement
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreUtilityTraceFunctionBarrier
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A barrier for a utility trace function.
 *
 * This allows the trace to stop at an element that satisfies the trace function barrier condition.
 */
public class UtilityTraceFunctionBarrier internal constructor(internal val coreUtilityTraceFunctionBarrier: CoreUtilityTraceFunctionBarrier) {
    /**
     * Creates a UtilityTraceFunctionBarrier.
     *
     * @param traceFunction the trace function for which a barrier will be defined
     * @param comparisonOperator utility attribute comparison operator
     * @param value the barrier value for comparison
     */
    public constructor(
        traceFunction: UtilityTraceFunction,
        comparisonOperator: UtilityAttributeComparisonOperator,
        value: Any
    ) : this(
        CoreUtilityTraceFunctionBarrier(traceFunction.coreUtilityTraceFunction, comparisonOperator.coreUtilityAttributeComparisonOperator, value.coreElement)
    ) {
        // Keep the caller's trace function and value so the getters hand back the same objects
        // instead of converting them back from core.
        _traceFunction = traceFunction
        _value = value
    }

    /**
     * The comparison operator used to compare the function result against the value.
     */
    public val comparisonOperator: UtilityAttributeComparisonOperator
        get() {
            // Not cached: every read converts the core operator again.
            return UtilityAttributeComparisonOperator.Factory.convertToPublic(coreUtilityTraceFunctionBarrier.comparisonOperator)
        }

    /**
     * Empty when this barrier was wrapped by Factory; filled from core on the first call to
     * getTraceFunction.
     */
    private var _traceFunction: UtilityTraceFunction? = null

    /**
     * The trace function for which the barrier is defined.
     */
    public fun getTraceFunction(): UtilityTraceFunction {
        if (_traceFunction == null) {
            _traceFunction = UtilityTraceFunction.Factory.convertToPublic(coreUtilityTraceFunctionBarrier.traceFunction)!!
        }
        return _traceFunction!!
    }

    private var _value: Any? = null

    /**
     * The value used in the comparison.
     */
    public fun getValue(): Any {
        // The value is held as Any. It is converted from the core element only once, and the `!!`
        // throws if conversion gives null.
        if (_value == null) {
            _value = coreUtilityTraceFunctionBarrier.value.convertToPublic()!!
        }
        return _value!!
    }

    public object Factory : WrappingFactory<CoreUtilityTraceFunctionBarrier, UtilityTraceFunctionBarrier>(
        ::UtilityTraceFunctionBarrier
    )
}

/** @suppress */
internal val UtilityTraceFunctionBarrier.coreElementForUtilityTraceFunctionBarrier: CoreElement
    get() {
        return CoreElement.fromUtilityTraceFunctionBarrier(this.coreUtilityTraceFunctionBarrier)
    }
