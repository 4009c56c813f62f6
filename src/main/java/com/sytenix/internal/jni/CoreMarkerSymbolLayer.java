/*
 * Wraps a native marker symbol layer by handle and forwards its anchor, heading, offsets and size
 * to static native methods through getHandle(). Every numeric property crosses as a double. The
 * anchor crosses as a handle and is wrapped on read by the anchor's own factory. The handle
 * factory and clone() produce instances from existing native objects.
 */
package com.sytenix.internal.jni;

public class CoreMarkerSymbolLayer extends CoreSymbolLayer {
    protected CoreMarkerSymbolLayer() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreMarkerSymbolLayer createCoreMarkerSymbolLayerFromHandle(long handle) {
        CoreMarkerSymbolLayer result = null;
        if (handle != 0) {
            result = new CoreMarkerSymbolLayer();
            // A native object the new instance already holds is destroyed before the adopted
            // handle replaces it.
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreSymbolAnchor getAnchor() {
        // Each call asks native code for the anchor handle and wraps it through CoreSymbolAnchor's
        // factory; nothing is cached here.
        return CoreSymbolAnchor.createCoreSymbolAnchorFromHandle(nativeGetAnchor(getHandle()));
    }

    public void setAnchor(CoreSymbolAnchor anchor) {
        // A null anchor is passed as handle 0.
        nativeSetAnchor(getHandle(), anchor != null ? anchor.getHandle() : 0);
    }

    public double getHeading() {
        return nativeGetHeading(getHandle());
    }

    public void setHeading(double heading) {
        nativeSetHeading(getHandle(), heading);
    }

    public double getOffsetX() {
        return nativeGetOffsetX(getHandle());
    }

    public void setOffsetX(double offsetX) {
        nativeSetOffsetX(getHandle(), offsetX);
    }

    public double getOffsetY() {
        return nativeGetOffsetY(getHandle());
    }

    public void setOffsetY(double offsetY) {
        nativeSetOffsetY(getHandle(), offsetY);
    }

    public double getSize() {
        return nativeGetSize(getHandle());
    }

    public void setSize(double size) {
        nativeSetSize(getHandle(), size);
    }

    public CoreMarkerSymbolLayer clone() {
        // Returns a wrapper around a new native copy, or null if nativeClone returns 0.
        return CoreMarkerSymbolLayer.createCoreMarkerSymbolLayerFromHandle(nativeClone(getHandle()));
    }

    private static native long nativeGetAnchor(long handle);

    private static native void nativeSetAnchor(long handle, long anchor);

    private static native double nativeGetHeading(long handle);

    private static native void nativeSetHeading(long handle, double heading);

    private static native double nativeGetOffsetX(long handle);

    private static native void nativeSetOffsetX(long handle, double offsetX);

    private static native double nativeGetOffsetY(long handle);

    private static native void nativeSetOffsetY(long handle, double offsetY);

    private static native double nativeGetSize(long handle);

    private static native void nativeSetSize(long handle, double size);

    private static native long nativeClone(long handle);

}
