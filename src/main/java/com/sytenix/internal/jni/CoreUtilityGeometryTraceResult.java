/*
 * Wraps a native geometry trace result handle and exposes it as up to three geometries: a
 * multipoint, a polygon and a polyline. Instances come only from the factory, which adopts a
 * non-zero handle and returns null for 0.
 */
package com.sytenix.internal.jni;

public class CoreUtilityGeometryTraceResult extends CoreUtilityTraceResult {
    private CoreUtilityGeometryTraceResult() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreUtilityGeometryTraceResult createCoreUtilityGeometryTraceResultFromHandle(long handle) {
        CoreUtilityGeometryTraceResult result = null;
        if (handle != 0) {
            result = new CoreUtilityGeometryTraceResult();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreMultipoint getMultipoint() {
        // Each getter builds a new wrapper on every call, using the factory of that geometry type
        // on the handle that native code returns.
        return CoreMultipoint.createCoreMultipointFromHandle(nativeGetMultipoint(getHandle()));
    }

    public CorePolygon getPolygon() {
        return CorePolygon.createCorePolygonFromHandle(nativeGetPolygon(getHandle()));
    }

    public CorePolyline getPolyline() {
        return CorePolyline.createCorePolylineFromHandle(nativeGetPolyline(getHandle()));
    }

    private static native long nativeGetMultipoint(long handle);

    private static native long nativeGetPolygon(long handle);

    private static native long nativeGetPolyline(long handle);

}
