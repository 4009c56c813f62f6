/*
 * Layer wrapper on CoreLayer that exposes only clone and a native instance id, which is read once
 * and cached. The private constructor means wrappers are made only by
 * createCoreUnsupportedLayerFromHandle.
 */
package com.sytenix.internal.jni;

public class CoreUnsupportedLayer extends CoreLayer implements CoreInstanceId  {
    /**
     * Zero gives null. Any handle the inherited constructor left is destroyed before the given one
     * is stored.
     */
    public static CoreUnsupportedLayer createCoreUnsupportedLayerFromHandle(long handle) {
        CoreUnsupportedLayer value = null;
        if (handle != 0) {
            value = new CoreUnsupportedLayer();
            if (value.mHandle != 0) {
                nativeDestroy(value.mHandle);
            }
            value.mHandle = handle;
        }
        return value;
    }

    private CoreUnsupportedLayer() {}

    public CoreUnsupportedLayer clone() {
        return CoreUnsupportedLayer.createCoreUnsupportedLayerFromHandle(nativeClone(getHandle()));
    }
    public Long getInstanceId() {
        if (mInstanceId == null) {
            mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    private static native long nativeClone(long handle);
    private static native long nativeGetInstanceId(long handle);
    private volatile Long mInstanceId;
}
