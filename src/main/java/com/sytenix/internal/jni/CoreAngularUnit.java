/*
 * Exposes conversions of angles between this unit, another angular unit and radians, each computed
 * in native code. The handle field, getHandle and nativeDestroy are inherited from CoreUnit.
 * Instances are built from a unit id or by adopting an existing handle.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

/**
 * Wraps a native AngularUnit handle; the wrapper owns the handle it adopts.
 */
public class CoreAngularUnit extends CoreUnit {

    /**
     * Private, so outside code can get an instance without a fresh native object only through the
     * adopt factory.
     */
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
            // If the inherited construction left a nonzero handle, it is destroyed before the
            // adopted one replaces it.
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public CoreAngularUnit(CoreAngularUnitId angularUnitId) {
        // The id's integer value selects the unit in native code; a null id throws
        // NullPointerException here.
        mHandle = nativeCreateWithAngularUnitId(angularUnitId.getValue());
    }

    public double convertFrom(CoreAngularUnit angularUnit, double angle) {
        // A null unit is passed to native code as handle 0.
        return nativeConvertFrom(getHandle(), angularUnit != null ? angularUnit.getHandle() : 0, angle);
    }

    public double convertTo(CoreAngularUnit angularUnit, double angle) {
        return nativeConvertTo(getHandle(), angularUnit != null ? angularUnit.getHandle() : 0, angle);
    }

    public double fromRadians(double radians) {
        return nativeFromRadians(getHandle(), radians);
    }

    public CoreAngularUnitId getAngularUnitId() {
        // An id number with no CoreAngularUnitId constant throws from fromValue.
        return CoreAngularUnitId.fromValue(nativeGetAngularUnitId(getHandle()));
    }

    public double toRadians(double value) {
        return nativeToRadians(getHandle(), value);
    }

    private static native long nativeCreateWithAngularUnitId(int angularUnitId);
    private static native double nativeConvertFrom(long handle, long angularUnit, double angle);
    private static native double nativeConvertTo(long handle, long angularUnit, double angle);
    private static native double nativeFromRadians(long handle, double radians);
    private static native int nativeGetAngularUnitId(long handle);
    private static native double nativeToRadians(long handle, double value);
}
