package com.sytenix.internal.jni;

/**
 * Wraps a native ArcGISMapImageSublayer handle; the wrapper owns the handle it adopts.
 */
public class CoreArcGISMapImageSublayer extends CoreArcGISSublayer {

    private CoreArcGISMapImageSublayer() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreArcGISMapImageSublayer createCoreArcGISMapImageSublayerFromHandle(long handle) {
        CoreArcGISMapImageSublayer object = null;
        if (handle != 0) {
            object = new CoreArcGISMapImageSublayer();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public CoreArcGISMapImageSublayer(long text, CoreSublayerSource sublayerSource) {
        mHandle = nativeCreateWithTextSublayerSource(text, sublayerSource != null ? sublayerSource.getHandle() : 0);
    }

    public CoreArcGISMapImageSublayer(long text) {
        mHandle = nativeCreateWithText(text);
    }

    public CoreArcGISMapImageSublayer clone() {
        return CoreArcGISMapImageSublayer.createCoreArcGISMapImageSublayerFromHandle(nativeClone(getHandle()));
    }

    public boolean getDefaultVisibility() {
        return nativeGetDefaultVisibility(getHandle());
    }

    public CoreArray getLabelDefinitions() {
        return CoreArray.createFromHandle(nativeGetLabelDefinitions(getHandle()));
    }

    public CoreRenderer getRenderer() {
        return CoreRenderer.createFromHandle(nativeGetRenderer(getHandle()));
    }

    public CoreSublayerSource getSource() {
        return CoreSublayerSource.createCoreSublayerSourceFromHandle(nativeGetSource(getHandle()));
    }

    public CoreServiceFeatureTable getTable() {
        return CoreServiceFeatureTable.createCoreServiceFeatureTableFromHandle(nativeGetTable(getHandle()));
    }

    public void setName(String value) {
        nativeSetName(getHandle(), value);
    }

    public void setOpacity(String value) {
        nativeSetOpacity(getHandle(), value);
    }

    public void setRenderer(CoreRenderer value) {
        nativeSetRenderer(getHandle(), value != null ? value.getHandle() : 0);
    }

    private static native long nativeCreateWithTextSublayerSource(long text, long sublayerSource);
    private static native long nativeCreateWithText(long text);
    private static native long nativeClone(long handle);
    private static native boolean nativeGetDefaultVisibility(long handle);
    private static native long nativeGetLabelDefinitions(long handle);
    private static native long nativeGetRenderer(long handle);
    private static native long nativeGetSource(long handle);
    private static native long nativeGetTable(long handle);
    private static native void nativeSetName(long handle, String value);
    private static native void nativeSetOpacity(long handle, String value);
    private static native void nativeSetRenderer(long handle, long value);
}
