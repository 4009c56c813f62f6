package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityTraceConditionalExpression

/**
 * An abstract condition object derived from the base UtilityTraceCondition class.
 *
 * @see UtilityCategoryComparison
 * @see UtilityNetworkAttributeComparison
 * @see UtilityTraceAndCondition
 * @see UtilityTraceOrCondition
 *
 */
public sealed class UtilityTraceConditionalExpression(
    internal val coreUtilityTraceConditionalExpression: CoreUtilityTraceConditionalExpression
) : UtilityTraceCondition(coreUtilityTraceConditionalExpression) {
    /**
     * UtilityTraceAndCondition uses this factory to wrap its operands. Sealed, so only classes in
     * this package and module can extend it.
     */
    internal object Factory : UtilityTraceConditionalExpressionFactory()
}
