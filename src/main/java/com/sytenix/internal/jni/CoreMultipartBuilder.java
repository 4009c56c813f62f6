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

    public CoreMutablePartCollection getParts() {
        return CoreMutablePartCollection.createCoreMutablePartCollectionFromHandle(nativeGetParts(getHandle()));
    }

    public void setParts(CoreMutablePartCollection mutablePartCollection) {
        nativeSetParts(getHandle(), mutablePartCollection != null ? mutablePartCollection.getHandle() : 0);
    }

    public void addPointXY(double value, double value2) {
        nativeAddPointXY(getHandle(), value, value2);
    }

    public void addPointXYZ(double value, double value2, double value3) {
        nativeAddPointXYZ(getHandle(), value, value2, value3);
    }

    public void addPoint(CorePoint point) {
        nativeAddPoint(getHandle(), point != null ? point.getHandle() : 0);
    }

    private static native long nativeGetParts(long handle);

    private static native void nativeSetParts(long handle, long mutablePartCollection);

    private static native void nativeAddPointXY(long handle, double value, double value2);

    private static native void nativeAddPointXYZ(long handle, double value, double value2, double value3);

    private static native void nativeAddPoint(long handle, long point);

}
