/*
 * Intermediate condition type that adds only a factory wrapping a handle as this exact class;
 * handle, type lookup and disposal come from CoreUtilityTraceCondition.
 */
package com.sytenix.internal.jni;

public class CoreUtilityTraceConditionalExpression extends CoreUtilityTraceCondition {
    protected CoreUtilityTraceConditionalExpression() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreUtilityTraceConditionalExpression createCoreUtilityTraceConditionalExpressionFromHandle(long handle) {
        CoreUtilityTraceConditionalExpression result = null;
        if (handle != 0) {
            result = new CoreUtilityTraceConditionalExpression();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            // From here the wrapper owns the handle and destroys it when disposed.
            result.mHandle = handle;
        }
        return result;
    }

    

}
