/*
 * Wraps native min-max stretch parameters by handle; they are built from two vectors of minimum
 * and maximum values and read back as arrays.
 */
package com.sytenix.internal.jni;

public class CoreMinMaxStretchParameters extends CoreStretchParameters {
    private CoreMinMaxStretchParameters() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreMinMaxStretchParameters createCoreMinMaxStretchParametersFromHandle(long handle) {
        CoreMinMaxStretchParameters result = null;
        if (handle != 0) {
            result = new CoreMinMaxStretchParameters();
            // Any native object the instance already holds is destroyed before the adopted handle
            // replaces it.
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreMinMaxStretchParameters(CoreVector minValues, CoreVector maxValues) {
        // Either vector may be null and is then sent as handle 0; the values are stored on the
        // native side, not in this object.
        mHandle = nativeCreate(minValues != null ? minValues.getHandle() : 0, maxValues != null ? maxValues.getHandle() : 0);
    }

    public CoreArray getMaxValues() {
        // The values come back as a CoreArray wrapper, not as the CoreVector type passed to the
        // constructor.
        return CoreArray.createFromHandle(nativeGetMaxValues(getHandle()));
    }

    public CoreArray getMinValues() {
        return CoreArray.createFromHandle(nativeGetMinValues(getHandle()));
    }

    private static native long nativeCreate(long minValues, long maxValues);

    private static native long nativeGetMaxValues(long handle);

    private static native long nativeGetMinValues(long handle);

}
