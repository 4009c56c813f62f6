/*
 * Layer wrapper on CoreLayer that adds only cloning and a lazily cached native instance id. The
 * constructor is private, so instances come only from the handle factory.
 */
package com.sytenix.internal.jni;

public class CoreUnknownLayer extends CoreLayer implements CoreInstanceId  {
    public static CoreUnknownLayer createCoreUnknownLayerFromHandle(long handle) {
        CoreUnknownLayer value = null;
        if (handle != 0) {
            value = new CoreUnknownLayer();
            if (value.mHandle != 0) {
                nativeDestroy(value.mHandle);
            }
            value.mHandle = handle;
        }
        return value;
    }

    private CoreUnknownLayer() {}

    public CoreUnknownLayer clone() {
        // A new wrapper adopts the cloned handle; a zero handle yields null.
        return CoreUnknownLayer.createCoreUnknownLayerFromHandle(nativeClone(getHandle()));
    }
    public Long getInstanceId() {
        // The id is fetched from native code once and cached in the volatile field.
        if (mInstanceId == null) {
            mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    private static native long nativeClone(long handle);
    private static native long nativeGetInstanceId(long handle);
    private volatile Long mInstanceId;
}
