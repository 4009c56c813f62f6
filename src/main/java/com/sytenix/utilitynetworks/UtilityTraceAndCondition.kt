package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityTraceAndCondition
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A utility trace condition object compared to another using the **And** logical operator.
 *
 */
public class UtilityTraceAndCondition internal constructor(internal val coreUtilityTraceAndCondition: CoreUtilityTraceAndCondition) :
    UtilityTraceConditionalExpression(coreUtilityTraceAndCondition) {

    /**
     * Creates a new UtilityTraceAndCondition object with left expression and right expression.
     */
    public constructor(
        leftExpression: UtilityTraceConditionalExpression,
        rightExpression: UtilityTraceConditionalExpression
    ) : this(
        CoreUtilityTraceAndCondition(
            leftExpression.coreUtilityTraceConditionalExpression,
            rightExpression.coreUtilityTraceConditionalExpression
        )
    ) {
        // The secondary constructor body runs after the property initializers, so the null
        // initializers below do not overwrite these. Keeping the caller's operands means the
        // getters return those same instances.
        _leftExpression = leftExpression
        _rightExpression = rightExpression
    }

    /**
     * The left conditional expression of the AND expression.
     */
    private var _leftExpression: UtilityTraceConditionalExpression? = null
    public val leftExpression: UtilityTraceConditionalExpression
        get() {
            // For factory-built instances the field starts null; the first read wraps the core
            // operand and stores it, so later reads return the same object. The !! throws if the
            // operand cannot be converted.
            return _leftExpression ?: UtilityTraceConditionalExpression.Factory.convertToPublic(
                coreUtilityTraceAndCondition.leftExpression
            )!!.also { _leftExpression = it }
        }

    /**
     * The right conditional expression of the AND expression.
     */
    private var _rightExpression: UtilityTraceConditionalExpression? = null
    public val rightExpression: UtilityTraceConditionalExpression
        get() {
            // Same lazy wrap-and-store as leftExpression, including the throw when conversion
            // gives null.
            return _rightExpression ?: UtilityTraceConditionalExpression.Factory.convertToPublic(
                coreUtilityTraceAndCondition.rightExpression
            )!!.also { _rightExpression = it }
        }

    public object Factory : WrappingFactory<CoreUtilityTraceAndCondition, UtilityTraceAndCondition>(::UtilityTraceAndCondition)
}
