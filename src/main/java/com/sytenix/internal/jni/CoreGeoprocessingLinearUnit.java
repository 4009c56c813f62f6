package com.sytenix.internal.jni;

/**
 * Wraps a native GeoprocessingLinearUnit handle; the wrapper owns the handle it adopts.
 */
public class CoreGeoprocessingLinearUnit extends CoreGeoprocessingParameter {

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreGeoprocessingLinearUnit createCoreGeoprocessingLinearUnitFromHandle(long handle) {
        CoreGeoprocessingLinearUnit object = null;
        if (handle != 0) {
            object = new CoreGeoprocessingLinearUnit();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public CoreGeoprocessingLinearUnit() {
        mHandle = nativeCreate();
    }

    public CoreGeoprocessingLinearUnit(String text) {
        mHandle = nativeCreateWithText(text);
    }

    public CoreGeoprocessingLinearUnit(String text, String text2) {
        mHandle = nativeCreateWithTextText2(text, text2);
    }

    public CoreGeoprocessingLinearUnit(String text, CoreLinearUnit linearUnit) {
        mHandle = nativeCreateWithTextLinearUnit(text, linearUnit != null ? linearUnit.getHandle() : 0);
    }

    public CoreGeoprocessingLinearUnit(String text, CoreLinearUnitId linearUnitId) {
        mHandle = nativeCreateWithTextLinearUnitId(text, linearUnitId.getValue());
    }

    public double getDistance() {
        return nativeGetDistance(getHandle());
    }

    public CoreLinearUnit getLinearUnit() {
        return CoreLinearUnit.createCoreLinearUnitFromHandle(nativeGetLinearUnit(getHandle()));
    }

    public CoreGeoprocessingLinearUnits getUnit() {
        return CoreGeoprocessingLinearUnits.createCoreGeoprocessingLinearUnitsFromHandle(nativeGetUnit(getHandle()));
    }

    private static native long nativeCreate();
    private static native long nativeCreateWithText(String text);
    private static native long nativeCreateWithTextText2(String text, String text2);
    private static native long nativeCreateWithTextLinearUnit(String text, long linearUnit);
    private static native long nativeCreateWithTextLinearUnitId(String text, int linearUnitId);
    private static native double nativeGetDistance(long handle);
    private static native long nativeGetLinearUnit(long handle);
    private static native long nativeGetUnit(long handle);
}
