/*
 * Configures a native fence-parameters object built from a feature table and a numeric text2
 * value, exposing its feature table, area-of-interest geometry and where clause. The inherited
 * mHandle is set by the constructor or by the adopting factory. Each accessor forwards it to a
 * static native method, sending null wrappers as handle 0 and decoding the where clause from
 * UTF-8.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

/**
 * Wraps a native FeatureFenceParameters handle; the wrapper owns the handle it adopts.
 */
public class CoreFeatureFenceParameters extends CoreFenceParameters {

    private CoreFeatureFenceParameters() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreFeatureFenceParameters createCoreFeatureFenceParametersFromHandle(long handle) {
        CoreFeatureFenceParameters object = null;
        if (handle != 0) {
            object = new CoreFeatureFenceParameters();
            // A handle already set by the superclass constructor is destroyed before the adopted
            // one overwrites it.
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public CoreFeatureFenceParameters(CoreFeatureTable featureTable, double text2) {
        // A null table reaches native as 0, and text2 is passed unchanged as a double.
        mHandle = nativeCreateWithFeatureTableText2(featureTable != null ? featureTable.getHandle() : 0, text2);
    }

    public CoreGeometry getAreaOfInterest() {
        return CoreGeometry.createFromHandle(nativeGetAreaOfInterest(getHandle()));
    }

    public CoreFeatureTable getFeatureTable() {
        return CoreFeatureTable.createFromHandle(nativeGetFeatureTable(getHandle()));
    }

    public String getWhereClause() {
        byte[] bytes = nativeGetWhereClause(getHandle());
        // A null array from native yields a null clause, not an empty string.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void setAreaOfInterest(CoreGeometry value) {
        nativeSetAreaOfInterest(getHandle(), value != null ? value.getHandle() : 0);
    }

    public void setWhereClause(String value) {
        nativeSetWhereClause(getHandle(), value);
    }

    private static native long nativeCreateWithFeatureTableText2(long featureTable, double text2);
    private static native long nativeGetAreaOfInterest(long handle);
    private static native long nativeGetFeatureTable(long handle);
    private static native byte[] nativeGetWhereClause(long handle);
    private static native void nativeSetAreaOfInterest(long handle, long value);
    private static native void nativeSetWhereClause(long handle, String value);
}
