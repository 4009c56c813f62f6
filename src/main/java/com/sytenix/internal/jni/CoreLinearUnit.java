package com.sytenix.internal.jni;

/**
 * Native linear unit, built from a unit id, from an area unit, or from an existing handle.
 */
public class CoreLinearUnit extends CoreUnit {

    /**
     * Returns null for a zero handle. The private constructor leaves mHandle at 0.
     */
    public static CoreLinearUnit createCoreLinearUnitFromHandle(long handle) {
        CoreLinearUnit result = null;
        if (handle != 0) {
            result = new CoreLinearUnit();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);

            result.mHandle = handle;
        }

        return result;
    }

    private CoreLinearUnit() {
    }

    public CoreLinearUnit(CoreLinearUnitId unitId) {
        // unitId must not be null. getValue() would throw NullPointerException before native is
        // reached.
        mHandle = nativeCreate(unitId.getValue());
    }

    private native static long nativeCreate(int unitId);

    public CoreLinearUnit(CoreAreaUnit unit) {
        // A null area unit is passed as handle 0.
        mHandle = nativeCreateFromAreaUnit(unit != null ? unit.getHandle() : 0);
    }

    private native static long nativeCreateFromAreaUnit(long unit);

    /**
     * The identifier for this unit.
     *
     */
    public CoreLinearUnitId getLinearUnitId() {
        return CoreLinearUnitId.fromValue(nativeGetLinearUnitId(this.getHandle()));
    }

    private final static native int nativeGetLinearUnitId(long thisHandle);

    /**
     * Converts a value in the provided linear unit to this linear unit.
     *
     */
    public double convertFrom(CoreLinearUnit linearUnit, double value) {
        // Converts from the argument's unit into this unit. convertTo goes the other way.
        return nativeConvertFrom(this.getHandle(), linearUnit != null ? linearUnit.getHandle() : 0, value);
    }

    private final static native double nativeConvertFrom(long thisHandle, long linearUnit, double value);

    /**
     * Converts a value in this linear unit to the provided linear unit.
     *
     */
    public double convertTo(CoreLinearUnit linearUnit, double value) {
        return nativeConvertTo(this.getHandle(), linearUnit != null ? linearUnit.getHandle() : 0, value);
    }

    private final static native double nativeConvertTo(long thisHandle, long linearUnit, double value);

    /**
     * Converts a value in meter to value in this linear unit.
     *
     */
    public double fromMeters(double value) {
        // For example, if this unit is feet, fromMeters(1.0) returns about 3.2808 and
        // toMeters(3.2808) returns about 1.0.
        return nativeFromMeters(this.getHandle(), value);
    }

    private final static native double nativeFromMeters(long thisHandle, double value);

    /**
     * Converts a value in this linear unit to meters.
     *
     */
    public double toMeters(double value) {
        return nativeToMeters(this.getHandle(), value);
    }

    private final static native double nativeToMeters(long thisHandle, double value);

}
