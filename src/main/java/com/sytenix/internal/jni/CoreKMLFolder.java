package com.sytenix.internal.jni;

/**
 * Wraps a native KMLFolder handle; the wrapper owns the handle it adopts.
 */
public class CoreKMLFolder extends CoreKMLContainer implements CoreInstanceId {

    private volatile Long mInstanceId;

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreKMLFolder createCoreKMLFolderFromHandle(long handle) {
        CoreKMLFolder object = null;
        if (handle != 0) {
            object = new CoreKMLFolder();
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

    public CoreKMLFolder() {
        mHandle = nativeCreate();
    }

    private static native long nativeCreate();
    private static native long nativeGetInstanceId(long handle);
}
