package com.sytenix.internal.jni;

public class CorePolygon extends CoreMultipart {

    /**
     * Adopts an existing handle. A 0 handle gives null. Outside this class this is the only way to
     * get an instance, because the constructor is private.
     */
    public static CorePolygon createCorePolygonFromHandle(long nativeHandle) {
        CorePolygon returnValue = null;
        if (nativeHandle != 0) {
            returnValue = new CorePolygon();
            if (returnValue.mHandle != 0) {
                nativeDestroy(returnValue.mHandle);
            }
            returnValue.mHandle = nativeHandle;
        }

        return returnValue;
    }

    private CorePolygon() {
        // no-op, the mHandle-value is assigned elsewhere.
    }

    /**
     * The result is a new polyline wrapper. It is null when native code returns 0.
     */
    public CorePolyline toPolyline() {
        long created = nativeToPolyline(getHandle());
        return CorePolyline.createCorePolylineFromHandle(created);
    }

    /**
     * Obtains a new line-based representation of this polygon.
     *
     * @return A handle to the created object (native pointer cast to long).
     */
    private static native long nativeToPolyline(long nativeHandle);
}
