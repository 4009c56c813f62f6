/*
 * Wraps a native area unit, built from an area-unit id or from a linear unit. It converts values
 * between this unit, other area units and square meters by passing the handles and numbers to
 * native calls.
 */
package com.sytenix.internal.jni;

public class CoreAreaUnit extends CoreUnit
{

    /**
     * Creates a CoreAreaUnit Java object from a native handle.
     * @param handle The native handle for a CoreAreaUnit.
     */
    public static CoreAreaUnit createCoreAreaUnitFromHandle(long handle) {
        if (handle != 0)
        {
            CoreAreaUnit javaWrapper = new CoreAreaUnit();
            if(javaWrapper.mHandle != 0)
            {
                nativeDestroy(javaWrapper.mHandle);
            }
            javaWrapper.mHandle = handle;
            return javaWrapper;
        }
        else
            return null;
    }

    /**
     * Used only by the from-handle factory, which installs the adopted handle right after
     * construction.
     */
    private CoreAreaUnit()
    {

    }

    public CoreAreaUnit(CoreAreaUnitId id)
    {
        // id must not be null, since its code is read directly.
        mHandle = nativeCreate(id.getValue());
    }

    public CoreAreaUnit(CoreLinearUnit linearUnit)
    {
        // A null linear unit is passed to native code as handle 0.
        mHandle = nativeCreateFromLinearUnit(linearUnit != null ? linearUnit.getHandle() : 0L);
    }

    public CoreAreaUnitId getAreaUnitId() {
        return CoreAreaUnitId.fromValue(nativeGetAreaUnitId(getHandle()));
    }

    public double convertFrom(CoreAreaUnit otherUnit, double other)
    {
        // A null otherUnit is sent to native code as handle 0, and convertTo does the same.
        long mOtherUnit = 0;

        if(otherUnit != null)
            mOtherUnit = otherUnit.getHandle();
        return nativeConvertFrom(getHandle(), mOtherUnit, other);
    }

    public double convertTo(CoreAreaUnit otherUnit, double other)
    {
        long mOtherUnit = 0;

        if(otherUnit != null)
            mOtherUnit = otherUnit.getHandle();

        return nativeConvertTo(getHandle(), mOtherUnit, other);
    }

    public double fromSquareMeters(double value)
    {
        return nativeFromSquareMeters(getHandle(), value);
    }

    public double toSquareMeters(double value)
    {
        return nativeToSquareMeters(getHandle(), value);
    }

    private static native long nativeCreate(int id);
    private static native long nativeCreateFromLinearUnit(long linearUnit);
    private static native int nativeGetAreaUnitId(long handle);
    private static native double nativeConvertFrom(long handle, long otherUnit, double other);
    private static native double nativeConvertTo(long handle, long otherUnit, double other);
    private static native double nativeFromSquareMeters(long handle, double value);
    private static native double nativeToSquareMeters(long handle, double value);
}
