/*
 * Stretch parameters whose min and max are fixed at construction and read back from native code.
 * The class has no setters, so changing a value needs a new object.
 */
package com.sytenix.internal.jni;

public class CorePercentClipStretchParameters extends CoreStretchParameters {
    private CorePercentClipStretchParameters() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CorePercentClipStretchParameters createCorePercentClipStretchParametersFromHandle(long handle) {
        CorePercentClipStretchParameters result = null;
        if (handle != 0) {
            result = new CorePercentClipStretchParameters();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CorePercentClipStretchParameters(double min, double max) {
        // min and max are passed unchanged, and Java does not check that min is below max.
        mHandle = nativeCreate(min, max);
    }

    public double getMax() {
        // Each getter reads the value from native code on every call.
        return nativeGetMax(getHandle());
    }

    public double getMin() {
        return nativeGetMin(getHandle());
    }

    private static native long nativeCreate(double min, double max);

    private static native double nativeGetMax(long handle);

    private static native double nativeGetMin(long handle);

}
