/*
 * Wraps a native KML icon style so that native code can read and change it. Each accessor passes
 * the held handle to a static native method. Object-typed values cross the boundary as handles: a
 * null argument is sent as 0, and a returned handle is wrapped in a new Java object. Creating a
 * wrapper and adopting a handle follow the same pattern as the other KML wrappers.
 */
package com.sytenix.internal.jni;

/**
 * Wraps a native KMLIconStyle handle; the wrapper owns the handle it adopts.
 */
public class CoreKMLIconStyle extends CoreKMLColorStyle {

    private CoreKMLIconStyle() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreKMLIconStyle createCoreKMLIconStyleFromHandle(long handle) {
        // The caller hands over the handle, and from here the wrapper owns it, as the class
        // contract says. The caller should not release it again.
        CoreKMLIconStyle object = null;
        if (handle != 0) {
            object = new CoreKMLIconStyle();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public CoreKMLIconStyle(CoreKMLIcon text, double text2) {
        // A null icon is sent as handle 0, and native code decides what that means. The double is
        // passed unchanged.
        mHandle = nativeCreateWithTextText2(text != null ? text.getHandle() : 0, text2);
    }

    public double getHeading() {
        return nativeGetHeading(getHandle());
    }

    public CoreKMLImageCoordinate getHotSpot() {
        // Each call wraps the returned handle in a new CoreKMLImageCoordinate that owns it, so two
        // calls give two separate Java objects. A 0 handle comes back as null.
        return CoreKMLImageCoordinate.createCoreKMLImageCoordinateFromHandle(nativeGetHotSpot(getHandle()));
    }

    public CoreKMLIcon getIcon() {
        return CoreKMLIcon.createCoreKMLIconFromHandle(nativeGetIcon(getHandle()));
    }

    public double getScale() {
        return nativeGetScale(getHandle());
    }

    public void setHeading(double value) {
        nativeSetHeading(getHandle(), value);
    }

    public void setHotSpot(CoreKMLImageCoordinate value) {
        // Only the value's handle is passed, and this style keeps no reference to the Java
        // wrapper. Null is sent as 0.
        nativeSetHotSpot(getHandle(), value != null ? value.getHandle() : 0);
    }

    public void setIcon(CoreKMLIcon value) {
        nativeSetIcon(getHandle(), value != null ? value.getHandle() : 0);
    }

    public void setScale(double value) {
        nativeSetScale(getHandle(), value);
    }

    private static native long nativeCreateWithTextText2(long text, double text2);
    private static native double nativeGetHeading(long handle);
    private static native long nativeGetHotSpot(long handle);
    private static native long nativeGetIcon(long handle);
    private static native double nativeGetScale(long handle);
    private static native void nativeSetHeading(long handle, double value);
    private static native void nativeSetHotSpot(long handle, long value);
    private static native void nativeSetIcon(long handle, long value);
    private static native void nativeSetScale(long handle, double value);
}
