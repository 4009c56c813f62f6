package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native GeometricEffect handle; the wrapper owns the handle it adopts.
 */
public class CoreGeometricEffect implements Closeable {

    static {
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    protected CoreGeometricEffect() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Asks native code for the object type, so the handle gets the wrapper of its concrete type.
     * A zero handle gives null; a type without a wrapper throws.
     */
    public static CoreGeometricEffect createFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }
        CoreGeometricEffectType objectType = CoreGeometricEffectType.fromValue(nativeGetObjectType(handle));
        switch (objectType) {
            case DASHGEOMETRICEFFECT:
                return CoreDashGeometricEffect.createCoreDashGeometricEffectFromHandle(handle);
            default:
                throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + objectType);
        }
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreGeometricEffect createCoreGeometricEffectFromHandle(long handle) {
        CoreGeometricEffect object = null;
        if (handle != 0) {
            object = new CoreGeometricEffect();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public long getHandle() {
        return mHandle;
    }

    public long getHash() {
        return nativeGetHash(getHandle());
    }

    public CoreGeometricEffectType getObjectType() {
        return CoreGeometricEffectType.fromValue(nativeGetObjectType(getHandle()));
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreGeometricEffect.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void close() {
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // Only the first of close, dispose or the finalizer releases the native object.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    private static native long nativeGetHash(long handle);
    private static native int nativeGetObjectType(long handle);
    protected static native void nativeDestroy(long handle);
}
