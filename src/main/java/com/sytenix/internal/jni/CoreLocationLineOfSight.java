package com.sytenix.internal.jni;

public class CoreLocationLineOfSight extends CoreLineOfSight {
    private CoreLocationLineOfSight() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreLocationLineOfSight createCoreLocationLineOfSightFromHandle(long handle) {
        CoreLocationLineOfSight result = null;
        if (handle != 0) {
            result = new CoreLocationLineOfSight();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreLocationLineOfSight(CorePoint point, CorePoint point2) {
        mHandle = nativeCreate(point != null ? point.getHandle() : 0, point2 != null ? point2.getHandle() : 0);
    }

    public CorePoint getObserverLocation() {
        return CorePoint.createCorePointFromHandle(nativeGetObserverLocation(getHandle()));
    }

    public void setObserverLocation(CorePoint point) {
        nativeSetObserverLocation(getHandle(), point != null ? point.getHandle() : 0);
    }

    public CorePoint getTargetLocation() {
        return CorePoint.createCorePointFromHandle(nativeGetTargetLocation(getHandle()));
    }

    public void setTargetLocation(CorePoint point) {
        nativeSetTargetLocation(getHandle(), point != null ? point.getHandle() : 0);
    }

    private static native long nativeCreate(long point, long point2);

    private static native long nativeGetObserverLocation(long handle);

    private static native void nativeSetObserverLocation(long handle, long point);

    private static native long nativeGetTargetLocation(long handle);

    private static native void nativeSetTargetLocation(long handle, long point);

}
