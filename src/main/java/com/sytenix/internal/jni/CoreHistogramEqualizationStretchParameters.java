package com.sytenix.internal.jni;

/**
 * Wraps a native HistogramEqualizationStretchParameters handle; the wrapper owns the handle it adopts.
 */
public class CoreHistogramEqualizationStretchParameters extends CoreStretchParameters {

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreHistogramEqualizationStretchParameters createCoreHistogramEqualizationStretchParametersFromHandle(long handle) {
        CoreHistogramEqualizationStretchParameters object = null;
        if (handle != 0) {
            object = new CoreHistogramEqualizationStretchParameters();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public CoreHistogramEqualizationStretchParameters() {
        mHandle = nativeCreate();
    }

    private static native long nativeCreate();
}
