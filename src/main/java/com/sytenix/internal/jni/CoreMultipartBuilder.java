/*
 * Wraps a native builder for multipart geometries. Its part collection can be read as a mutable
 * wrapper or replaced wholesale, and points can be appended from coordinates or from a point
 * object. Each getter, setter and add call goes straight to native code with this builder's
 * handle.
 */
package com.sytenix.internal.jni;

public class CoreMultipartBuilder extends CoreGeometryBuilder {
    protected CoreMultipartBuilder() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreMultipartBuilder createCoreMultipartBuilderFromHandle(long handle) {
        CoreMultipartBuilder result = null;
        if (handle != 0) {
            result = new CoreMultipartBuilder();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    /**
     * Each call makes a new collection wrapper, or yields null when native code returns handle 0.
     */
    public CoreMutablePartCollection getParts() {
        return CoreMutablePartCollection.createCoreMutablePartCollectionFromHandle(nativeGetParts(getHandle()));
    }

    public void setParts(CoreMutablePartCollection parts) {
        // A null collection is sent as handle 0.
        nativeSetParts(getHandle(), parts != null ? parts.getHandle() : 0);
    }

    /**
     * Returns the native result unchanged; the XYZ and point overloads do the same.
     */
    public long addPointXY(double x, double y) {
        return nativeAddPointXY(getHandle(), x, y);
    }

    public long addPointXYZ(double x, double y, double z) {
        return nativeAddPointXYZ(getHandle(), x, y, z);
    }

    public long addPoint(CorePoint point) {
        return nativeAddPoint(getHandle(), point != null ? point.getHandle() : 0);
    }

    private static native long nativeGetParts(long handle);

    private static native void nativeSetParts(long handle, long parts);

    private static native long nativeAddPointXY(long handle, double x, double y);

    private static native long nativeAddPointXYZ(long handle, double x, double y, double z);

    private static native long nativeAddPoint(long handle, long point);

}
