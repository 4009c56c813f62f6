/*
 * Java face of a native screen overlay: color, draw order, icon, rotation and four image
 * coordinates (overlay, rotation, screen and size) are all read and written through the native
 * handle. Getters of object values wrap each returned handle with the target type's factory, which
 * yields null for 0 and a fresh wrapper otherwise, so two calls give two distinct Java objects.
 * Setters send 0 for a null argument, and no state is cached on the Java side.
 */
package com.sytenix.internal.jni;

/**
 * Wraps a native KMLScreenOverlay handle; the wrapper owns the handle it adopts.
 */
public class CoreKMLScreenOverlay extends CoreKMLNode {

    private CoreKMLScreenOverlay() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreKMLScreenOverlay createCoreKMLScreenOverlayFromHandle(long handle) {
        CoreKMLScreenOverlay object = null;
        if (handle != 0) {
            object = new CoreKMLScreenOverlay();
            // A handle left by construction would otherwise leak once the adopted one is written
            // over it.
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public CoreKMLScreenOverlay(CoreKMLIcon text) {
        // The icon's handle seeds the native overlay; a null icon becomes handle 0.
        mHandle = nativeCreateWithText(text != null ? text.getHandle() : 0);
    }

    public CoreColor getColor() {
        // Wrapped by CoreColor.createFromHandle, unlike the coordinate getters, which use their
        // own createCore...FromHandle factory.
        return CoreColor.createFromHandle(nativeGetColor(getHandle()));
    }

    public int getDrawOrder() {
        return nativeGetDrawOrder(getHandle());
    }

    public CoreKMLIcon getIcon() {
        return CoreKMLIcon.createCoreKMLIconFromHandle(nativeGetIcon(getHandle()));
    }

    public CoreKMLImageCoordinate getOverlayCoordinate() {
        // Each call wraps the native result anew, so results should not be compared by identity.
        return CoreKMLImageCoordinate.createCoreKMLImageCoordinateFromHandle(nativeGetOverlayCoordinate(getHandle()));
    }

    public double getRotation() {
        // Passed through as a raw double; no range is checked or normalised here.
        return nativeGetRotation(getHandle());
    }

    public CoreKMLImageCoordinate getRotationCoordinate() {
        return CoreKMLImageCoordinate.createCoreKMLImageCoordinateFromHandle(nativeGetRotationCoordinate(getHandle()));
    }

    public CoreKMLImageCoordinate getScreenCoordinate() {
        return CoreKMLImageCoordinate.createCoreKMLImageCoordinateFromHandle(nativeGetScreenCoordinate(getHandle()));
    }

    public CoreKMLImageCoordinate getSize() {
        return CoreKMLImageCoordinate.createCoreKMLImageCoordinateFromHandle(nativeGetSize(getHandle()));
    }

    public void setColor(CoreColor value) {
        nativeSetColor(getHandle(), value != null ? value.getHandle() : 0);
    }

    public void setDrawOrder(int value) {
        // Any int, negative included, is forwarded unchanged.
        nativeSetDrawOrder(getHandle(), value);
    }

    public void setIcon(CoreKMLIcon value) {
        nativeSetIcon(getHandle(), value != null ? value.getHandle() : 0);
    }

    public void setOverlayCoordinate(CoreKMLImageCoordinate value) {
        nativeSetOverlayCoordinate(getHandle(), value != null ? value.getHandle() : 0);
    }

    public void setRotation(double value) {
        // The value is forwarded unchanged, so 370 stays 370 on the Java side of the call.
        nativeSetRotation(getHandle(), value);
    }

    public void setRotationCoordinate(CoreKMLImageCoordinate value) {
        nativeSetRotationCoordinate(getHandle(), value != null ? value.getHandle() : 0);
    }

    public void setScreenCoordinate(CoreKMLImageCoordinate value) {
        nativeSetScreenCoordinate(getHandle(), value != null ? value.getHandle() : 0);
    }

    public void setSize(CoreKMLImageCoordinate value) {
        // Size travels as an image coordinate like the positions do; null is sent as handle 0.
        nativeSetSize(getHandle(), value != null ? value.getHandle() : 0);
    }

    private static native long nativeCreateWithText(long text);
    private static native long nativeGetColor(long handle);
    private static native int nativeGetDrawOrder(long handle);
    private static native long nativeGetIcon(long handle);
    private static native long nativeGetOverlayCoordinate(long handle);
    private static native double nativeGetRotation(long handle);
    private static native long nativeGetRotationCoordinate(long handle);
    private static native long nativeGetScreenCoordinate(long handle);
    private static native long nativeGetSize(long handle);
    private static native void nativeSetColor(long handle, long value);
    private static native void nativeSetDrawOrder(long handle, int value);
    private static native void nativeSetIcon(long handle, long value);
    private static native void nativeSetOverlayCoordinate(long handle, long value);
    private static native void nativeSetRotation(long handle, double value);
    private static native void nativeSetRotationCoordinate(long handle, long value);
    private static native void nativeSetScreenCoordinate(long handle, long value);
    private static native void nativeSetSize(long handle, long value);
}
