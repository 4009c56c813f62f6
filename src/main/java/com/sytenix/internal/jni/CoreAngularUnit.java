package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

/**
 * Wraps a native AngularUnit handle; the wrapper owns the handle it adopts.
 */
public class CoreAngularUnit extends CoreUnit {

    private CoreAngularUnit() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreAngularUnit createCoreAngularUnitFromHandle(long handle) {
        CoreAngularUnit object = null;
        if (handle != 0) {
            object = new CoreAngularUnit();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public CoreAngularUnit(CoreAngularUnitId angularUnitId) {
        mHandle = nativeCreateWithAngularUnitId(angularUnitId.getValue());
    }

    public String convertFrom(CoreAngularUnit angularUnit, double angle) {
        byte[] bytes = nativeConvertFrom(getHandle(), angularUnit != null ? angularUnit.getHandle() : 0, angle);
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public String convertTo(CoreAngularUnit angularUnit, double angle) {
        byte[] bytes = nativeConvertTo(getHandle(), angularUnit != null ? angularUnit.getHandle() : 0, angle);
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreArray fromRadians(double radians) {
        return CoreArray.createFromHandle(nativeFromRadians(getHandle(), radians));
    }

    public CoreAngularUnitId getAngularUnitId() {
        return CoreAngularUnitId.fromValue(nativeGetAngularUnitId(getHandle()));
    }

    public CoreArray toRadians(double value) {
        return CoreArray.createFromHandle(nativeToRadians(getHandle(), value));
    }

    private static native long nativeCreateWithAngularUnitId(int angularUnitId);
    private static native byte[] nativeConvertFrom(long handle, long angularUnit, double angle);
    private static native byte[] nativeConvertTo(long handle, long angularUnit, double angle);
    private static native long nativeFromRadians(long handle, double radians);
    private static native int nativeGetAngularUnitId(long handle);
    private static native long nativeToRadians(long handle, double value);
}
