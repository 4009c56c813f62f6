package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityTraceOrCondition
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A conditional expression that combines a left and a right expression with a logical or.
 */
public class UtilityTraceOrCondition internal constructor(internal val coreUtilityTraceOrCondition: CoreUtilityTraceOrCondition) : UtilityTraceConditionalExpression(coreUtilityTraceOrCondition) {
    /**
     * Creates a UtilityTraceOrCondition defined by left and right expressions.
     *
     * The or conditional expression evaluates whether the resulting value of the left expression
     * is true or false and then repeats the process with the right expression. If the evaluation
     * of either expression gives a true result, the or condition is true.
     *
     * @param leftExpression the left utility trace conditional expression
     * @param rightExpression the right utility trace conditional expression
     */
    public constructor(
        leftExpression: UtilityTraceConditionalExpression,
        rightExpression: UtilityTraceConditionalExpression
    ) : this(
        CoreUtilityTraceOrCondition(leftExpression.coreUtilityTraceConditionalExpression, rightExpression.coreUtilityTraceConditionalExpression)
    ) {
        // Seed the caches with the caller's expressions so the getters return them as given,
        // without converting back from core.
        _leftExpression = leftExpression
        _rightExpression = rightExpression
    }

    /**
     * Empty when this condition was wrapped by Factory; filled from core on first read and kept
     * afterwards.
     */
    private var _leftExpression: UtilityTraceConditionalExpression? = null

    /**
     * The left expression in the or condition.
     */
    public fun getLeftExpression(): UtilityTraceConditionalExpression {
        if (_leftExpression == null) {
            // Converted through the base expression factory because either side may be any
            // conditional expression, such as a nested or condition. The `!!` throws if conversion
            // yields null.
            _leftExpression = UtilityTraceConditionalExpression.Factory.convertToPublic(coreUtilityTraceOrCondition.leftExpression)!!
        }
        return _leftExpression!!
    }

    private var _rightExpression: UtilityTraceConditionalExpression? = null

    /**
     * The right expression in the or condition.
     */
    public fun getRightExpression(): UtilityTraceConditionalExpression {
        if (_rightExpression == null) {
            // Same lazy rule as the left side: converted once, then served from the cache.
            _rightExpression = UtilityTraceConditionalExpression.Factory.convertToPublic(coreUtilityTraceOrCondition.rightExpression)!!
        }
        return _rightExpression!!
    }

    public object Factory : WrappingFactory<CoreUtilityTraceOrCondition, UtilityTraceOrCondition>(
        ::UtilityTraceOrCondition
    )
}
