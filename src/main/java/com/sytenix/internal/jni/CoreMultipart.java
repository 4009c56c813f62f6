/*
 * Read-only wrapper of a native multipart geometry. Its one query asks native code for the part
 * collection handle and passes it to the immutable part collection's factory. The constructor is
 * protected, so instances come from the factory or from subclasses.
 */
package com.sytenix.internal.jni;

public class CoreMultipart extends CoreGeometry {
    protected CoreMultipart() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreMultipart createCoreMultipartFromHandle(long handle) {
        CoreMultipart result = null;
        if (handle != 0) {
            result = new CoreMultipart();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreImmutablePartCollection getParts() {
        return CoreImmutablePartCollection.createCoreImmutablePartCollectionFromHandle(nativeGetParts(getHandle()));
    }

    private static native long nativeGetParts(long handle);

}
