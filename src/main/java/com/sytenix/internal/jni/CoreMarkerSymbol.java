/*
 * Wraps a native marker symbol by handle and exposes its angle, angle alignment, leader offsets
 * and offsets as float properties that are stored only on the native side. Each getter and setter
 * passes getHandle() to a static native method, and the angle alignment enum crosses as an int
 * through getValue() and fromValue(). Instances come from the handle factory or from clone(), and
 * native code decides equality when given both handles.
 */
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
            // Any native object the new instance already holds is destroyed before the adopted
            // handle overwrites it, so it is not left unreferenced.
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public float getAngle() {
        return nativeGetAngle(getHandle());
    }

    public void setAngle(float angle) {
        nativeSetAngle(getHandle(), angle);
    }

    public CoreSymbolAngleAlignment getAngleAlignment() {
        return CoreSymbolAngleAlignment.fromValue(nativeGetAngleAlignment(getHandle()));
    }

    public void setAngleAlignment(CoreSymbolAngleAlignment angleAlignment) {
        // angleAlignment must not be null, since getValue() is called on it first.
        nativeSetAngleAlignment(getHandle(), angleAlignment.getValue());
    }

    public float getLeaderOffsetX() {
        return nativeGetLeaderOffsetX(getHandle());
    }

    public void setLeaderOffsetX(float leaderOffsetX) {
        nativeSetLeaderOffsetX(getHandle(), leaderOffsetX);
    }

    public float getLeaderOffsetY() {
        return nativeGetLeaderOffsetY(getHandle());
    }

    public void setLeaderOffsetY(float leaderOffsetY) {
        nativeSetLeaderOffsetY(getHandle(), leaderOffsetY);
    }

    public float getOffsetX() {
        return nativeGetOffsetX(getHandle());
    }

    public void setOffsetX(float offsetX) {
        nativeSetOffsetX(getHandle(), offsetX);
    }

    public float getOffsetY() {
        return nativeGetOffsetY(getHandle());
    }

    public void setOffsetY(float offsetY) {
        nativeSetOffsetY(getHandle(), offsetY);
    }

    public boolean equals(CoreMarkerSymbol other) {
        // This method overloads equals(Object) rather than overriding it, so it is chosen only
        // when the argument's static type is CoreMarkerSymbol. A null other is sent as handle 0,
        // and the native side decides the result.
        return nativeEquals(getHandle(), other != null ? other.getHandle() : 0);
    }

    public CoreMarkerSymbol clone() {
        // The copy is a separate native object wrapped by the factory; a 0 handle from nativeClone
        // gives null.
        return CoreMarkerSymbol.createCoreMarkerSymbolFromHandle(nativeClone(getHandle()));
    }

    private static native float nativeGetAngle(long handle);

    private static native void nativeSetAngle(long handle, float angle);

    private static native int nativeGetAngleAlignment(long handle);

    private static native void nativeSetAngleAlignment(long handle, int angleAlignment);

    private static native float nativeGetLeaderOffsetX(long handle);

    private static native void nativeSetLeaderOffsetX(long handle, float leaderOffsetX);

    private static native float nativeGetLeaderOffsetY(long handle);

    private static native void nativeSetLeaderOffsetY(long handle, float leaderOffsetY);

    private static native float nativeGetOffsetX(long handle);

    private static native void nativeSetOffsetX(long handle, float offsetX);

    private static native float nativeGetOffsetY(long handle);

    private static native void nativeSetOffsetY(long handle, float offsetY);

    private static native boolean nativeEquals(long handle, long other);

    private static native long nativeClone(long handle);

}
