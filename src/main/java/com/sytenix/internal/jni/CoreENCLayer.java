package com.sytenix.internal.jni;

/**
 * Wraps a native ENCLayer handle; the wrapper owns the handle it adopts.
 */
public class CoreENCLayer extends CoreLayer implements CoreInstanceId  {

    private CoreENCLayer() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreENCLayer createCoreENCLayerFromHandle(long handle) {
        CoreENCLayer object = null;
        if (handle != 0) {
            object = new CoreENCLayer();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public CoreENCLayer(CoreENCCell text) {
        mHandle = nativeCreateWithText(text != null ? text.getHandle() : 0);
    }

    public void clearSelection() {
        nativeClearSelection(getHandle());
    }

    public CoreENCLayer clone() {
        return CoreENCLayer.createCoreENCLayerFromHandle(nativeClone(getHandle()));
    }

    public CoreENCCell getCell() {
        return CoreENCCell.createCoreENCCellFromHandle(nativeGetCell(getHandle()));
    }

    public static CoreArray getEnvironmentSettings() {
        return CoreArray.createFromHandle(nativeGetEnvironmentSettings());
    }

    public void selectFeature(String encFeature) {
        nativeSelectFeature(getHandle(), encFeature);
    }

    public Long getInstanceId() {
        if (mInstanceId == null) {
            mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    private static native long nativeCreateWithText(long text);
    private static native void nativeClearSelection(long handle);
    private static native long nativeClone(long handle);
    private static native long nativeGetCell(long handle);
    private static native long nativeGetEnvironmentSettings();
    private static native void nativeSelectFeature(long handle, String encFeature);
    private static native long nativeGetInstanceId(long handle);
    private volatile Long mInstanceId;
}
