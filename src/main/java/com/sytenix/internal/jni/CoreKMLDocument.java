package com.sytenix.internal.jni;

/**
 * Wraps a native KMLDocument handle; the wrapper owns the handle it adopts.
 */
public class CoreKMLDocument extends CoreKMLContainer implements CoreInstanceId {

    private volatile Long mInstanceId;

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreKMLDocument createCoreKMLDocumentFromHandle(long handle) {
        CoreKMLDocument object = null;
        if (handle != 0) {
            object = new CoreKMLDocument();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    /**
     * Fetched from native code on the first call and cached.
     */
    @Override
    public Long getInstanceId() {
        if (mInstanceId == null) {
            mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    public CoreKMLDocument() {
        mHandle = nativeCreate();
    }

    private static native long nativeCreate();
    private static native long nativeGetInstanceId(long handle);
}
