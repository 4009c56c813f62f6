/*
 * Wraps a native date parameter whose value is a CoreDateTime. The date crosses to and from native
 * code only as a handle, and each read wraps the returned handle in a CoreDateTime.
 */
package com.sytenix.internal.jni;

/**
 * Wraps a native GeoprocessingDate handle; the wrapper owns the handle it adopts.
 */
public class CoreGeoprocessingDate extends CoreGeoprocessingParameter {

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreGeoprocessingDate createCoreGeoprocessingDateFromHandle(long handle) {
        CoreGeoprocessingDate object = null;
        if (handle != 0) {
            object = new CoreGeoprocessingDate();
            // The fresh native object made by the no-argument constructor is destroyed before the
            // adopted handle replaces it.
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public CoreGeoprocessingDate() {
        mHandle = nativeCreate();
    }

    public CoreGeoprocessingDate(CoreDateTime dateTime) {
        // A null dateTime is sent as handle 0 instead of throwing, and setValue treats a null
        // value the same way.
        mHandle = nativeCreateWithDateTime(dateTime != null ? dateTime.getHandle() : 0);
    }

    public CoreDateTime getValue() {
        return CoreDateTime.createCoreDateTimeFromHandle(nativeGetValue(getHandle()));
    }

    public void setValue(CoreDateTime value) {
        nativeSetValue(getHandle(), value != null ? value.getHandle() : 0);
    }

    private static native long nativeCreate();
    private static native long nativeCreateWithDateTime(long dateTime);
    private static native long nativeGetValue(long handle);
    private static native void nativeSetValue(long handle, long value);
}
