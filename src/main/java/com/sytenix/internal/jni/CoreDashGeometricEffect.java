package com.sytenix.internal.jni;

/**
 * Wraps a native DashGeometricEffect handle; the wrapper owns the handle it adopts.
 */
public class CoreDashGeometricEffect extends CoreGeometricEffect {

    private CoreDashGeometricEffect() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreDashGeometricEffect createCoreDashGeometricEffectFromHandle(long handle) {
        CoreDashGeometricEffect object = null;
        if (handle != 0) {
            object = new CoreDashGeometricEffect();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public CoreDashGeometricEffect(CoreVector vector) {
        mHandle = nativeCreateWithVector(vector != null ? vector.getHandle() : 0);
    }

    public CoreDashGeometricEffect clone() {
        return CoreDashGeometricEffect.createCoreDashGeometricEffectFromHandle(nativeClone(getHandle()));
    }

    public CoreVector getDashTemplate() {
        return CoreVector.createCoreVectorFromHandle(nativeGetDashTemplate(getHandle()));
    }

    private static native long nativeCreateWithVector(long vector);
    private static native long nativeClone(long handle);
    private static native long nativeGetDashTemplate(long handle);
}
