/*
 * Label-expression wrapper whose native object can be built empty, from an existing expression's
 * handle or from expression text, and copied through a native clone.
 */
package com.sytenix.internal.jni;

public class CoreArcadeLabelExpression extends CoreLabelExpression {


    /**
     * Creates a CoreArcadeLabelExpression Java object from a native handle.
     * @param handle The native handle for a CoreArcadeLabelExpression.
     */
    public static CoreArcadeLabelExpression createCoreArcadeLabelExpressionFromHandle(long handle) {
        // For a non-zero handle, the public no-arg constructor has already created a native
        // object, so that object is destroyed through the inherited nativeDestroy before the
        // wrapper takes over the given handle.
        if (handle != 0)
        {
            CoreArcadeLabelExpression javaWrapper = new CoreArcadeLabelExpression();
            if(javaWrapper.mHandle != 0)
            {
                nativeDestroy(javaWrapper.mHandle);
            }
            javaWrapper.mHandle = handle;
            return javaWrapper;
        }
        else
            return null;
    }

    public CoreArcadeLabelExpression()
    {
        mHandle = nativeCreate();
    }

    public CoreArcadeLabelExpression(CoreArcadeExpression arcadeExpression)
    {
        // A null expression is passed to native code as handle 0.
        long mArcadeExpression = 0;
        if(arcadeExpression != null)
        {
            mArcadeExpression = arcadeExpression.getHandle();
        }
        mHandle = nativeCreateWithArcadeExpression(mArcadeExpression);
    }

    public CoreArcadeLabelExpression(String expression)
    {
        mHandle = nativeCreateWithExpression(expression);
    }

    public CoreArcadeLabelExpression clone() {
        // Wraps the handle returned by native cloning in a new wrapper, so a 0 handle gives null.
        return CoreArcadeLabelExpression.createCoreArcadeLabelExpressionFromHandle(nativeClone(getHandle()));
    }

    private static native long nativeCreate();

    private static native long nativeCreateWithArcadeExpression(long arcadeExpression);

    private static native long nativeCreateWithExpression(String expression);
    private static native long nativeClone(long handle);
}
