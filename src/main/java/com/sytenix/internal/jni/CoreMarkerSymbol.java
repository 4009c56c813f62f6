package com.sytenix.internal.jni;

public class CoreMarkerSymbol extends CoreSymbol {
    protected CoreMarkerSymbol() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreMarkerSymbol createCoreMarkerSymbolFromHandle(long handle) {
        CoreMarkerSymbol result = null;
        if (handle != 0) {
            result = new CoreMarkerSymbol();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public float getAngle() {
        return nativeGetAngle(getHandle());
    }

    public void setAngle(float value) {
        nativeSetAngle(getHandle(), value);
    }

    public CoreSymbolAngleAlignment getAngleAlignment() {
        return CoreSymbolAngleAlignment.fromValue(nativeGetAngleAlignment(getHandle()));
    }

    public void setAngleAlignment(CoreSymbolAngleAlignment symbolAngleAlignment) {
        nativeSetAngleAlignment(getHandle(), symbolAngleAlignment.getValue());
    }

    public float getLeaderOffsetX() {
        return nativeGetLeaderOffsetX(getHandle());
    }

    public void setLeaderOffsetX(float value) {
        nativeSetLeaderOffsetX(getHandle(), value);
    }

    public float getLeaderOffsetY() {
        return nativeGetLeaderOffsetY(getHandle());
    }

    public void setLeaderOffsetY(float value) {
        nativeSetLeaderOffsetY(getHandle(), value);
    }

    public float getOffsetX() {
        return nativeGetOffsetX(getHandle());
    }

    public void setOffsetX(float value) {
        nativeSetOffsetX(getHandle(), value);
    }

    public float getOffsetY() {
        return nativeGetOffsetY(getHandle());
    }

    public void setOffsetY(float value) {
        nativeSetOffsetY(getHandle(), value);
    }

    public boolean equals(CoreMarkerSymbol markerSymbol) {
        return nativeEquals(getHandle(), markerSymbol != null ? markerSymbol.getHandle() : 0);
    }

    public CoreMarkerSymbol clone() {
        return CoreMarkerSymbol.createCoreMarkerSymbolFromHandle(nativeClone(getHandle()));
    }

    private static native float nativeGetAngle(long handle);

    private static native void nativeSetAngle(long handle, float value);

    private static native int nativeGetAngleAlignment(long handle);

    private static native void nativeSetAngleAlignment(long handle, int symbolAngleAlignment);

    private static native float nativeGetLeaderOffsetX(long handle);

    private static native void nativeSetLeaderOffsetX(long handle, float value);

    private static native float nativeGetLeaderOffsetY(long handle);

    private static native void nativeSetLeaderOffsetY(long handle, float value);

    private static native float nativeGetOffsetX(long handle);

    private static native void nativeSetOffsetX(long handle, float value);

    private static native float nativeGetOffsetY(long handle);

    private static native void nativeSetOffsetY(long handle, float value);

    private static native boolean nativeEquals(long handle, long markerSymbol);

    private static native long nativeClone(long handle);

}
