/*
 * Wraps a native line of sight defined by an observer point and a target point, keeping its handle
 * in the inherited mHandle. The public constructor and the setters pass point handles to native
 * code, with 0 standing for a null point. The getters wrap the handles native code returns in new
 * point objects.
 */
package com.sytenix.internal.jni;

public class CoreLocationLineOfSight extends CoreLineOfSight {
    /**
     * Leaves mHandle as the superclass constructor set it; within this class only the factory
     * calls it, and the factory then installs the adopted handle.
     */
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

    public CoreLocationLineOfSight(CorePoint observerLocation, CorePoint targetLocation) {
        mHandle = nativeCreate(observerLocation != null ? observerLocation.getHandle() : 0, targetLocation != null ? targetLocation.getHandle() : 0);
    }

    public CorePoint getObserverLocation() {
        // A new point wrapper is made on every call, so two calls return different Java objects.
        return CorePoint.createCorePointFromHandle(nativeGetObserverLocation(getHandle()));
    }

    public void setObserverLocation(CorePoint observerLocation) {
        nativeSetObserverLocation(getHandle(), observerLocation != null ? observerLocation.getHandle() : 0);
    }

    public CorePoint getTargetLocation() {
        return CorePoint.createCorePointFromHandle(nativeGetTargetLocation(getHandle()));
    }

    public void setTargetLocation(CorePoint targetLocation) {
        nativeSetTargetLocation(getHandle(), targetLocation != null ? targetLocation.getHandle() : 0);
    }

    private static native long nativeCreate(long observerLocation, long targetLocation);

    private static native long nativeGetObserverLocation(long handle);

    private static native void nativeSetObserverLocation(long handle, long observerLocation);

    private static native long nativeGetTargetLocation(long handle);

    private static native void nativeSetTargetLocation(long handle, long targetLocation);

}
