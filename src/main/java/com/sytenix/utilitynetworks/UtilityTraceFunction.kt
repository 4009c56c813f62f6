package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreUtilityTraceFunction
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Utility trace functions are used to calculate the quantitative results of the trace
 * after it is completed. For example, a trace function can be set up to provide
 * additional information for barrier conditions such as "disconnect at the first sign
 * of water." This disconnection may cause additional problems elsewhere in the
 * network, and should be reported so additional measures can be taken. By adding a
 * trace function as part of the barrier condition, the trace calculates the number of
 * customers that would be affected by the disconnection of a specific element in the
 * network, and the results indicate how many customers — 1,000 or 10,000 — would be
 * affected.
 *
 * Each trace function is specific to a type of trace, and supports one or more
 * function definitions, which are known as function types. For example, a hydraulic
 * trace including a barrier condition can apply the following function types as
 * traces: Add, Subtract, Average, Min, Max, and Count. Each function adds an
 * additional, quantitative value to the resulting trace.
 *
 * The network trace can result in seemingly endless traces and results, and each
 * trace function must apply to a specific network attribute (such as flow or cost).
 * In the case where any of the function types is selected, the individual steps of
 * the trace is queried for the network attribute, and applied to the end result as a
 * cumulative function.
 *
 * This is especially useful in hydraulic traces as it allows fluid flow to be
 * calculated. A network trace can be set up in which the traversability conditions
 * (barriers, etc.) will be applied. In addition, trace functions can also be set up
 * to return the flow in each direction, and the output trace will traverse the
 * network to arrive at the flow in each direction.
 */
public class UtilityTraceFunction internal constructor(internal val coreUtilityTraceFunction: CoreUtilityTraceFunction) {
    /**
     * Constructs a utility trace function with the specified function type, network attribute, and condition.
     *
     * @param functionType      the function type to use for the trace, specifying how results are queried (e.g., Add, Subtract, Average, Min, Max, Count)
     * @param networkAttribute  the network attribute used for querying results, e.g., Flow, Cost
     * @param condition         an expression which is evaluated for each traversed network feature to determine whether the corresponding result value must be used in the trace function result. If null, each result value is used.
     */
    public constructor(
        functionType: UtilityTraceFunctionType,
        networkAttribute: UtilityNetworkAttribute,
        condition: UtilityTraceCondition? = null
    ) : this(
        createCoreUtilityTraceFunction(functionType, networkAttribute, condition)
    ) {
        // Seed the caches with the objects passed in, so the getters return these same instances
        // rather than new wrappers built from the core object.
        _networkAttribute = networkAttribute
        _condition = condition
    }

    /**
     * Null means not read from the core object yet. A condition that is also unset in core keeps
     * this null, so every read asks core again.
     */
    private var _condition: UtilityTraceCondition? = null

    /**
     * An expression which is evaluated for each traversed network feature to determine
     * whether the corresponding result value must be used in the trace function result.
     * By default, each result value is used.
     */
    public var condition: UtilityTraceCondition?
        get() {
            // Wrap the core condition only on first read; later reads reuse the cached wrapper.
            if (_condition == null) {
                _condition = UtilityTraceCondition.Factory.convertToPublic(coreUtilityTraceFunction.condition)
            }
            return _condition
        }
        set(value) {
            // Set the cache and the core object together so reads and the trace see the same
            // condition. Setting null clears both.
            _condition = value
            coreUtilityTraceFunction.condition = value?.coreUtilityTraceCondition
        }

    /**
     * Gets utility trace function type.
     */
    public fun getFunctionType(): UtilityTraceFunctionType {
        // Not cached: each call converts the current core value again.
        return UtilityTraceFunctionType.Factory.convertToPublic(coreUtilityTraceFunction.functionType)
    }

    private var _networkAttribute: UtilityNetworkAttribute? = null

    /**
     * A utility network attribute querying target values from traversed elements.
     */
    public fun getNetworkAttribute(): UtilityNetworkAttribute {
        // The `!!` throws NullPointerException if conversion yields null, so this getter never
        // returns null.
        if (_networkAttribute == null) {
            _networkAttribute = UtilityNetworkAttribute.Factory.convertToPublic(coreUtilityTraceFunction.networkAttribute)!!
        }
        return _networkAttribute!!
    }

    public companion object {
        /**
         * Creates the core trace function, leaving out the condition when none is given.
         */
        private fun createCoreUtilityTraceFunction(
            functionType: UtilityTraceFunctionType,
            networkAttribute: UtilityNetworkAttribute,
            condition: UtilityTraceCondition? = null
        ): CoreUtilityTraceFunction =
            if (condition == null) {
                // With no condition, the two-argument core constructor is used, so null is never
                // handed to core.
                CoreUtilityTraceFunction(
                    functionType.coreUtilityTraceFunctionType,
                    networkAttribute.coreUtilityNetworkAttribute
                )
            } else {
                CoreUtilityTraceFunction(
                    functionType.coreUtilityTraceFunctionType,
                    networkAttribute.coreUtilityNetworkAttribute,
                    condition.coreUtilityTraceCondition
                )
            }
    }

    /**
     * Wraps core trace functions that come back from barriers and outputs. Those instances start
     * with empty caches and fill them from core on first read.
     */
    public object Factory : WrappingFactory<CoreUtilityTraceFunction, UtilityTraceFunction>(
        ::UtilityTraceFunction
    )
}

/** @suppress */
internal val UtilityTraceFunction.coreElementForUtilityTraceFunction: CoreElement
    get() {
        return CoreElement.fromUtilityTraceFunction(this.coreUtilityTraceFunction)
    }
