/*
 * Read-only wrapper of a native multipoint geometry. getPoints passes the native point collection
 * handle to the immutable point collection's factory. The constructor is private, so within this
 * class the factory is the only way to obtain an instance.
 */
package com.sytenix.internal.jni;

public class CoreMultipoint extends CoreGeometry {
    private CoreMultipoint() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreMultipoint createCoreMultipointFromHandle(long handle) {
        CoreMultipoint result = null;
        if (handle != 0) {
            result = new CoreMultipoint();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreImmutablePointCollection getPoints() {
        return CoreImmutablePointCollection.createCoreImmutablePointCollectionFromHandle(nativeGetPoints(getHandle()));
    }

    private static native long nativeGetPoints(long handle);

}
