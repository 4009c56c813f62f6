/*
 * Read-only wrapper of a native NMEA location, extending the location wrapper. Numeric fields come
 * straight from native code, and point and satellite data are wrapped from the handles native code
 * returns. The accuracy and fix types are converted from native ints through their enums'
 * fromValue.
 */
package com.sytenix.internal.jni;

public class CoreNMEALocation extends CoreLocation {
    private CoreNMEALocation() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreNMEALocation createCoreNMEALocationFromHandle(long handle) {
        CoreNMEALocation result = null;
        if (handle != 0) {
            result = new CoreNMEALocation();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreNMEAAccuracyType getAccuracyType() {
        // A native int with no matching constant throws: GST, GSA and GGA cover 0 to 2, so a
        // native 3 raises UnsupportedOperationException.
        return CoreNMEAAccuracyType.fromValue(nativeGetAccuracyType(getHandle()));
    }

    public double getDgpsAge() {
        // Doubles such as this one are returned exactly as native code reports them, with no
        // conversion here.
        return nativeGetDgpsAge(getHandle());
    }

    public CoreNMEAFixType getFixType() {
        // The fix types cover 0 through 8, so any other native int, such as 9, throws
        // UnsupportedOperationException instead of returning a value.
        return CoreNMEAFixType.fromValue(nativeGetFixType(getHandle()));
    }

    public double getGeoidalSeparation() {
        return nativeGetGeoidalSeparation(getHandle());
    }

    public double getHdop() {
        return nativeGetHdop(getHandle());
    }

    public double getHeightAboveGeoid() {
        return nativeGetHeightAboveGeoid(getHandle());
    }

    public double getPdop() {
        return nativeGetPdop(getHandle());
    }

    public CorePoint getReceivedPosition() {
        return CorePoint.createCorePointFromHandle(nativeGetReceivedPosition(getHandle()));
    }

    public int getReferenceStationId() {
        return nativeGetReferenceStationId(getHandle());
    }

    public CoreArray getSatellites() {
        return CoreArray.createFromHandle(nativeGetSatellites(getHandle()));
    }

    public double getVdop() {
        return nativeGetVdop(getHandle());
    }

    private static native int nativeGetAccuracyType(long handle);

    private static native double nativeGetDgpsAge(long handle);

    private static native int nativeGetFixType(long handle);

    private static native double nativeGetGeoidalSeparation(long handle);

    private static native double nativeGetHdop(long handle);

    private static native double nativeGetHeightAboveGeoid(long handle);

    private static native double nativeGetPdop(long handle);

    private static native long nativeGetReceivedPosition(long handle);

    private static native int nativeGetReferenceStationId(long handle);

    private static native long nativeGetSatellites(long handle);

    private static native double nativeGetVdop(long handle);

}
