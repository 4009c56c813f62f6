package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityTraceCondition

/**
 * A utility trace condition that can be applied to traces that uses logical comparisons.
 *
 */
public sealed class UtilityTraceCondition(
    internal val coreUtilityTraceCondition: CoreUtilityTraceCondition
) {

    /**
     * The type of utility trace condition.
     */
    internal val objectType: UtilityTraceConditionType
        get() = UtilityTraceConditionType.Factory.convertToPublic(coreUtilityTraceCondition.objectType)

    /**
     * Converts any core condition to its public subclass, choosing the subclass from objectType.
     */
    internal object Factory : UtilityTraceConditionFactory()
}
