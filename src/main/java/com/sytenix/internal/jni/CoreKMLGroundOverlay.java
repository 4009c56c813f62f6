/*
 * Wraps a native ground overlay node: its geometry, icon, color, altitude and altitude mode, draw
 * order and rotation. It is built from a geometry and an icon or adopted from a handle, and every
 * getter and setter forwards to a static native method with the handle inherited from CoreKMLNode.
 * Object-valued getters return a new wrapper on each call, and object-valued setters send a null
 * argument as handle 0.
 */
package com.sytenix.internal.jni;

/**
 * Wraps a native KMLGroundOverlay handle; the wrapper owns the handle it adopts.
 */
public class CoreKMLGroundOverlay extends CoreKMLNode {

    private CoreKMLGroundOverlay() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreKMLGroundOverlay createCoreKMLGroundOverlayFromHandle(long handle) {
        CoreKMLGroundOverlay object = null;
        if (handle != 0) {
            object = new CoreKMLGroundOverlay();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public CoreKMLGroundOverlay(CoreGeometry geometry, CoreKMLIcon text2) {
        // Both arguments are sent by handle with null as 0; neither wrapper is disposed or altered
        // here.
        mHandle = nativeCreateWithGeometryText2(geometry != null ? geometry.getHandle() : 0, text2 != null ? text2.getHandle() : 0);
    }

    public double getAltitude() {
        // Altitude and rotation are plain doubles passed through unchanged, with no range check in
        // Java.
        return nativeGetAltitude(getHandle());
    }

    public CoreKMLAltitudeMode getAltitudeMode() {
        return CoreKMLAltitudeMode.fromValue(nativeGetAltitudeMode(getHandle()));
    }

    public CoreColor getColor() {
        // Each call builds a new CoreColor wrapper from the handle native code returns.
        return CoreColor.createFromHandle(nativeGetColor(getHandle()));
    }

    public int getDrawOrder() {
        return nativeGetDrawOrder(getHandle());
    }

    public CoreGeometry getGeometry() {
        return CoreGeometry.createFromHandle(nativeGetGeometry(getHandle()));
    }

    public CoreKMLIcon getIcon() {
        // Built by createCoreKMLIconFromHandle, so a 0 handle from native code gives null rather
        // than a wrapper.
        return CoreKMLIcon.createCoreKMLIconFromHandle(nativeGetIcon(getHandle()));
    }

    public double getRotation() {
        return nativeGetRotation(getHandle());
    }

    public void setAltitude(double value) {
        nativeSetAltitude(getHandle(), value);
    }

    public void setAltitudeMode(CoreKMLAltitudeMode value) {
        // A null mode throws NullPointerException from getValue before native code is reached.
        nativeSetAltitudeMode(getHandle(), value.getValue());
    }

    public void setColor(CoreColor value) {
        nativeSetColor(getHandle(), value != null ? value.getHandle() : 0);
    }

    public void setDrawOrder(int value) {
        nativeSetDrawOrder(getHandle(), value);
    }

    public void setGeometry(CoreGeometry value) {
        nativeSetGeometry(getHandle(), value != null ? value.getHandle() : 0);
    }

    public void setIcon(CoreKMLIcon value) {
        // The icon is passed by handle only; this object keeps no reference to the wrapper.
        nativeSetIcon(getHandle(), value != null ? value.getHandle() : 0);
    }

    public void setRotation(double value) {
        nativeSetRotation(getHandle(), value);
    }

    private static native long nativeCreateWithGeometryText2(long geometry, long text2);
    private static native double nativeGetAltitude(long handle);
    private static native int nativeGetAltitudeMode(long handle);
    private static native long nativeGetColor(long handle);
    private static native int nativeGetDrawOrder(long handle);
    private static native long nativeGetGeometry(long handle);
    private static native long nativeGetIcon(long handle);
    private static native double nativeGetRotation(long handle);
    private static native void nativeSetAltitude(long handle, double value);
    private static native void nativeSetAltitudeMode(long handle, int value);
    private static native void nativeSetColor(long handle, long value);
    private static native void nativeSetDrawOrder(long handle, int value);
    private static native void nativeSetGeometry(long handle, long value);
    private static native void nativeSetIcon(long handle, long value);
    private static native void nativeSetRotation(long handle, double value);
}
