/*
 * Wraps a native linear-unit parameter made of a distance and a unit. The unit may be given as a
 * CoreGeoprocessingLinearUnits code, a CoreLinearUnit object or a CoreLinearUnitId code.
 * Constructors come in matching sets taking a String or a double first, and each calls its own
 * native creator; enum arguments become integers through getValue before crossing. Distance and
 * the enum unit can be set, while the CoreLinearUnit form can only be read back.
 */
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
                // The public no-argument constructor already allocated a native object. Destroying
                // it before the overwrite keeps it from leaking.
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public CoreGeoprocessingLinearUnit() {
        mHandle = nativeCreate();
    }

    public CoreGeoprocessingLinearUnit(double text) {
        // Only the number is passed here; no unit is supplied, unlike every other argument-taking
        // constructor.
        mHandle = nativeCreateWithText(text);
    }

    public CoreGeoprocessingLinearUnit(String text, CoreGeoprocessingLinearUnits geoprocessingLinearUnits) {
        // geoprocessingLinearUnits must not be null, because getValue is called on it directly.
        // The CoreLinearUnitId argument below has the same requirement, whereas a null
        // CoreLinearUnit is sent as handle 0.
        mHandle = nativeCreateWithTextGeoprocessingLinearUnits(text, geoprocessingLinearUnits.getValue());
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
        // fromValue throws if native code returns an integer outside 0 to 11.
        return CoreGeoprocessingLinearUnits.fromValue(nativeGetUnit(getHandle()));
    }

    public void setDistance(double value) {
        nativeSetDistance(getHandle(), value);
    }

    public void setUnit(CoreGeoprocessingLinearUnits value) {
        // value must be non-null, because getValue is called on it directly.
        nativeSetUnit(getHandle(), value.getValue());
    }

    public CoreGeoprocessingLinearUnit(double distance, CoreGeoprocessingLinearUnits geoprocessingLinearUnits) {
        // For example, new CoreGeoprocessingLinearUnit(2.5, CoreGeoprocessingLinearUnits.METER)
        // passes 2.5 and the code 3 to native code.
        mHandle = nativeCreateWithDistanceGeoprocessingLinearUnits(distance, geoprocessingLinearUnits.getValue());
    }

    public CoreGeoprocessingLinearUnit(double distance, CoreLinearUnit linearUnit) {
        // A null linearUnit is sent as handle 0 instead of throwing.
        mHandle = nativeCreateWithDistanceLinearUnit(distance, linearUnit != null ? linearUnit.getHandle() : 0);
    }

    public CoreGeoprocessingLinearUnit(double distance, CoreLinearUnitId linearUnitId) {
        mHandle = nativeCreateWithDistanceLinearUnitId(distance, linearUnitId.getValue());
    }

    private static native long nativeCreate();
    private static native long nativeCreateWithText(double text);
    private static native long nativeCreateWithTextGeoprocessingLinearUnits(String text, int geoprocessingLinearUnits);
    private static native long nativeCreateWithTextLinearUnit(String text, long linearUnit);
    private static native long nativeCreateWithTextLinearUnitId(String text, int linearUnitId);
    private static native double nativeGetDistance(long handle);
    private static native long nativeGetLinearUnit(long handle);
    private static native int nativeGetUnit(long handle);
    private static native void nativeSetDistance(long handle, double value);
    private static native void nativeSetUnit(long handle, int value);
    private static native long nativeCreateWithDistanceGeoprocessingLinearUnits(double distance, int geoprocessingLinearUnits);
    private static native long nativeCreateWithDistanceLinearUnit(double distance, long linearUnit);
    private static native long nativeCreateWithDistanceLinearUnitId(double distance, int linearUnitId);
}
