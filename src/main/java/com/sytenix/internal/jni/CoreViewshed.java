/*
 * Exposes a native viewshed analysis through the handle inherited from CoreAnalysis: per-instance
 * getters and setters for outline visibility, horizontal and vertical angles, and minimum and
 * maximum distance all pass that handle to static natives. The visible, obstructed and frustum
 * outline colors are static and take no handle, so they read and write state that is not tied to
 * any one instance. There is no public constructor; the factory adopts an existing handle.
 */
package com.sytenix.internal.jni;

public class CoreViewshed extends CoreAnalysis {
    protected CoreViewshed() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreViewshed createCoreViewshedFromHandle(long handle) {
        CoreViewshed result = null;
        if (handle != 0) {
            result = new CoreViewshed();
            // mHandle and nativeDestroy are inherited here; any handle the base constructor left
            // in place is released before adoption.
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public boolean getFrustumOutlineVisible() {
        // Reads the flag from native state on every call; nothing is cached in Java.
        return nativeGetFrustumOutlineVisible(getHandle());
    }

    public void setFrustumOutlineVisible(boolean frustumOutlineVisible) {
        nativeSetFrustumOutlineVisible(getHandle(), frustumOutlineVisible);
    }

    public double getHorizontalAngle() {
        return nativeGetHorizontalAngle(getHandle());
    }

    public void setHorizontalAngle(double horizontalAngle) {
        // Java does no range or ordering check, so a minimum distance above the maximum, for
        // example, reaches native code as given.
        nativeSetHorizontalAngle(getHandle(), horizontalAngle);
    }

    public double getMaxDistance() {
        return nativeGetMaxDistance(getHandle());
    }

    public void setMaxDistance(double maxDistance) {
        nativeSetMaxDistance(getHandle(), maxDistance);
    }

    public double getMinDistance() {
        return nativeGetMinDistance(getHandle());
    }

    public void setMinDistance(double minDistance) {
        nativeSetMinDistance(getHandle(), minDistance);
    }

    public double getVerticalAngle() {
        return nativeGetVerticalAngle(getHandle());
    }

    public void setVerticalAngle(double verticalAngle) {
        nativeSetVerticalAngle(getHandle(), verticalAngle);
    }

    public static CoreColor getVisibleColor() {
        return CoreColor.createFromHandle(nativeGetVisibleColor());
    }

    /**
     * Takes no handle, so the value set is not per instance; a null color is passed as handle 0.
     */
    public static void setVisibleColor(CoreColor color) {
        nativeSetVisibleColor(color != null ? color.getHandle() : 0);
    }

    public static CoreColor getObstructedColor() {
        return CoreColor.createFromHandle(nativeGetObstructedColor());
    }

    public static void setObstructedColor(CoreColor color) {
        nativeSetObstructedColor(color != null ? color.getHandle() : 0);
    }

    public static CoreColor getFrustumOutlineColor() {
        return CoreColor.createFromHandle(nativeGetFrustumOutlineColor());
    }

    public static void setFrustumOutlineColor(CoreColor color) {
        nativeSetFrustumOutlineColor(color != null ? color.getHandle() : 0);
    }

    private static native boolean nativeGetFrustumOutlineVisible(long handle);

    private static native void nativeSetFrustumOutlineVisible(long handle, boolean frustumOutlineVisible);

    private static native double nativeGetHorizontalAngle(long handle);

    private static native void nativeSetHorizontalAngle(long handle, double horizontalAngle);

    private static native double nativeGetMaxDistance(long handle);

    private static native void nativeSetMaxDistance(long handle, double maxDistance);

    private static native double nativeGetMinDistance(long handle);

    private static native void nativeSetMinDistance(long handle, double minDistance);

    private static native double nativeGetVerticalAngle(long handle);

    private static native void nativeSetVerticalAngle(long handle, double verticalAngle);

    private static native long nativeGetVisibleColor();

    private static native void nativeSetVisibleColor(long color);

    private static native long nativeGetObstructedColor();

    private static native void nativeSetObstructedColor(long color);

    private static native long nativeGetFrustumOutlineColor();

    private static native void nativeSetFrustumOutlineColor(long color);

}
