/*
 * Wraps a native parameter holding a double. It is created with a default value or seeded with the
 * given number, then read and written through getValue and setValue.
 */
package com.sytenix.internal.jni;

/**
 * Wraps a native GeoprocessingDouble handle; the wrapper owns the handle it adopts.
 */
public class CoreGeoprocessingDouble extends CoreGeoprocessingParameter {

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreGeoprocessingDouble createCoreGeoprocessingDoubleFromHandle(long handle) {
        CoreGeoprocessingDouble object = null;
        if (handle != 0) {
            object = new CoreGeoprocessingDouble();
            // The native object allocated by the no-argument constructor is destroyed first, so
            // that only the adopted handle is kept.
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public CoreGeoprocessingDouble() {
        mHandle = nativeCreate();
    }

    public CoreGeoprocessingDouble(double text) {
        mHandle = nativeCreateWithText(text);
    }

    public double getValue() {
        return nativeGetValue(getHandle());
    }

    public void setValue(double value) {
        nativeSetValue(getHandle(), value);
    }

    private static native long nativeCreate();
    private static native long nativeCreateWithText(double text);
    private static native double nativeGetValue(long handle);
    private static native void nativeSetValue(long handle, double value);
}
