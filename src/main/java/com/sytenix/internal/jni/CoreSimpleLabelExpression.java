/*
 * Wraps a native label expression, built from a simple expression string or with defaults when
 * none is given. clone returns a new wrapper around the handle that nativeClone returns.
 */
package com.sytenix.internal.jni;

/**
 * Represents a simple expression.
 */
public class CoreSimpleLabelExpression extends CoreLabelExpression {
    public static CoreSimpleLabelExpression createCoreSimpleLabelExpressionFromHandle(final long nativeHandle) {
        if (nativeHandle != 0) {
            // The default constructor already calls nativeCreate, and that native object is
            // destroyed below before nativeHandle replaces it.
            CoreSimpleLabelExpression classObject = new CoreSimpleLabelExpression();
            if (classObject.mHandle != 0) {
                nativeDestroy(classObject.mHandle);
            }
            classObject.mHandle = nativeHandle;
            return classObject;
        }
        return null;
    }

    /**
     * Create a simple label expression with default values.
     */
    public CoreSimpleLabelExpression() {
        mHandle = nativeCreate();
    }

    public CoreSimpleLabelExpression clone() {
        // A 0 handle from nativeClone makes this return null.
        return CoreSimpleLabelExpression.createCoreSimpleLabelExpressionFromHandle(nativeClone(getHandle()));
    }

    private static native long nativeCreate();

    /**
     * Create a label expression from a simple expression string.
     */
    public CoreSimpleLabelExpression(String simpleExpression) {
        mHandle = nativeCreateWithExpression(simpleExpression);
    }

    private static native long nativeCreateWithExpression(String simpleExpression);
    private static native long nativeClone(long handle);
}
