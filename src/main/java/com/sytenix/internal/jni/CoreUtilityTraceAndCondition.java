/*
 * Builds or wraps a native AND condition made of a left and a right conditional expression. A new
 * one is created natively from the two operands' handles. An existing one arrives through the
 * factory, which CoreUtilityTraceCondition.createFromHandle calls for the matching type code.
 * Handle storage and disposal are inherited.
 */
package com.sytenix.internal.jni;

public class CoreUtilityTraceAndCondition extends CoreUtilityTraceConditionalExpression {
    private CoreUtilityTraceAndCondition() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreUtilityTraceAndCondition createCoreUtilityTraceAndConditionFromHandle(long handle) {
        CoreUtilityTraceAndCondition result = null;
        if (handle != 0) {
            result = new CoreUtilityTraceAndCondition();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreUtilityTraceAndCondition(CoreUtilityTraceConditionalExpression leftExpression, CoreUtilityTraceConditionalExpression rightExpression) {
        // A null operand is passed to native code as handle 0.
        mHandle = nativeCreate(leftExpression != null ? leftExpression.getHandle() : 0, rightExpression != null ? rightExpression.getHandle() : 0);
    }

    public CoreUtilityTraceConditionalExpression getLeftExpression() {
        // The result is always built as the plain CoreUtilityTraceConditionalExpression class,
        // never as a concrete subclass, even when the operand is itself an AND condition.
        return CoreUtilityTraceConditionalExpression.createCoreUtilityTraceConditionalExpressionFromHandle(nativeGetLeftExpression(getHandle()));
    }

    public CoreUtilityTraceConditionalExpression getRightExpression() {
        return CoreUtilityTraceConditionalExpression.createCoreUtilityTraceConditionalExpressionFromHandle(nativeGetRightExpression(getHandle()));
    }

    private static native long nativeCreate(long leftExpression, long rightExpression);

    private static native long nativeGetLeftExpression(long handle);

    private static native long nativeGetRightExpression(long handle);

}
