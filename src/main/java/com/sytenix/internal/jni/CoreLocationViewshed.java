package com.sytenix.internal.jni;

public class CoreLocationViewshed extends CoreViewshed {
    private CoreLocationViewshed() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreLocationViewshed createCoreLocationViewshedFromHandle(long handle) {
        CoreLocationViewshed result = null;
        if (handle != 0) {
            result = new CoreLocationViewshed();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreLocationViewshed(CorePoint point, double value, double value2, double value3, double value4, double value5, double value6) {
        mHandle = nativeCreate(point != null ? point.getHandle() : 0, value, value2, value3, value4, value5, value6);
    }

    public double getHeading() {
        return nativeGetHeading(getHandle());
    }

    public void setHeading(double value) {
        nativeSetHeading(getHandle(), value);
    }

    public CorePoint getLocation() {
        return CorePoint.createCorePointFromHandle(nativeGetLocation(getHandle()));
    }

    public void setLocation(CorePoint point) {
        nativeSetLocation(getHandle(), point != null ? point.getHandle() : 0);
    }

    public double getPitch() {
        return nativeGetPitch(getHandle());
    }

    public void setPitch(double value) {
        nativeSetPitch(getHandle(), value);
    }

    public void updateFromCamera(CoreCamera camera) {
        nativeUpdateFromCamera(getHandle(), camera != null ? camera.getHandle() : 0);
    }

    private static native long nativeCreate(long point, double value, double value2, double value3, double value4, double value5, double value6);

    private static native double nativeGetHeading(long handle);

    private static native void nativeSetHeading(long handle, double value);

    private static native long nativeGetLocation(long handle);

    private static native void nativeSetLocation(long handle, long point);

    private static native double nativeGetPitch(long handle);

    private static native void nativeSetPitch(long handle, double value);

    private static native void nativeUpdateFromCamera(long handle, long camera);

}
