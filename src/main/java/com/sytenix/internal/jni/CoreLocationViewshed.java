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

    public CoreLocationViewshed(CorePoint location, double heading, double pitch, double horizontalAngle, double verticalAngle, double value, double value2) {
        mHandle = nativeCreate(location != null ? location.getHandle() : 0, heading, pitch, horizontalAngle, verticalAngle, value, value2);
    }

    public double getHeading() {
        return nativeGetHeading(getHandle());
    }

    public void setHeading(double heading) {
        nativeSetHeading(getHandle(), heading);
    }

    public CorePoint getLocation() {
        return CorePoint.createCorePointFromHandle(nativeGetLocation(getHandle()));
    }

    public void setLocation(CorePoint location) {
        nativeSetLocation(getHandle(), location != null ? location.getHandle() : 0);
    }

    public double getPitch() {
        return nativeGetPitch(getHandle());
    }

    public void setPitch(double pitch) {
        nativeSetPitch(getHandle(), pitch);
    }

    public void updateFromCamera(CoreCamera camera) {
        nativeUpdateFromCamera(getHandle(), camera != null ? camera.getHandle() : 0);
    }

    private static native long nativeCreate(long location, double heading, double pitch, double horizontalAngle, double verticalAngle, double value, double value2);

    private static native double nativeGetHeading(long handle);

    private static native void nativeSetHeading(long handle, double heading);

    private static native long nativeGetLocation(long handle);

    private static native void nativeSetLocation(long handle, long location);

    private static native double nativeGetPitch(long handle);

    private static native void nativeSetPitch(long handle, double pitch);

    private static native void nativeUpdateFromCamera(long handle, long camera);

}
