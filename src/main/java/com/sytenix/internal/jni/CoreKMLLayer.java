package com.sytenix.internal.jni;

/**
 * Wraps a native KMLLayer handle; the wrapper owns the handle it adopts.
 */
public class CoreKMLLayer extends CoreLayer {

    private CoreKMLLayer() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreKMLLayer createCoreKMLLayerFromHandle(long handle) {
        CoreKMLLayer object = null;
        if (handle != 0) {
            object = new CoreKMLLayer();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public CoreKMLLayer(String text) {
        mHandle = nativeCreateWithText(text);
    }

    public CoreKMLLayer(CoreItem item) {
        mHandle = nativeCreateWithItem(item != null ? item.getHandle() : 0);
    }

    public CoreKMLLayer clone() {
        return CoreKMLLayer.createCoreKMLLayerFromHandle(nativeClone(getHandle()));
    }

    public CoreKMLDataset getDataset() {
        return CoreKMLDataset.createCoreKMLDatasetFromHandle(nativeGetDataset(getHandle()));
    }

    private static native long nativeCreateWithText(String text);
    private static native long nativeCreateWithItem(long item);
    private static native long nativeClone(long handle);
    private static native long nativeGetDataset(long handle);
}
