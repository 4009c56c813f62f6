/*
 * Combines two conditional expressions into a native OR condition. The handle is kept in the
 * mHandle field inherited from CoreUtilityTraceConditionalExpression. Instances come from the
 * public constructor or from the handle factory; the private no-argument constructor serves only
 * the factory.
 */
package com.sytenix.internal.jni;

public class CoreUtilityTraceOrCondition extends CoreUtilityTraceConditionalExpression {
    private CoreUtilityTraceOrCondition() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreUtilityTraceOrCondition createCoreUtilityTraceOrConditionFromHandle(long handle) {
        CoreUtilityTraceOrCondition result = null;
        if (handle != 0) {
            result = new CoreUtilityTraceOrCondition();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreUtilityTraceOrCondition(CoreUtilityTraceConditionalExpression leftExpression, CoreUtilityTraceConditionalExpression rightExpression) {
        // A null side is sent as handle 0, and the Java wrappers of the two sides are not
        // retained.
        mHandle = nativeCreate(leftExpression != null ? leftExpression.getHandle() : 0, rightExpression != null ? rightExpression.getHandle() : 0);
    }

    public CoreUtilityTraceConditionalExpression getLeftExpression() {
        // The result is built by the base class factory, so its runtime type is whatever that
        // factory picks.
        return CoreUtilityTraceConditionalExpression.createCoreUtilityTraceConditionalExpressionFromHandle(nativeGetLeftExpression(getHandle()));
    }

    public CoreUtilityTraceConditionalExpression getRightExpression() {
        return CoreUtilityTraceConditionalExpression.createCoreUtilityTraceConditionalExpressionFromHandle(nativeGetRightExpression(getHandle()));
    }

    private static native long nativeCreate(long leftExpression, long rightExpression);

    private static native long nativeGetLeftExpression(long handle);

    private static native long nativeGetRightExpression(long handle);

}
