/*
 * Read-only wrapper over native tracking progress. It gives the remaining distance as a
 * CoreTrackingDistance, the remaining and traversed geometry as CorePolyline wrappers, and the
 * remaining time as a double. Each getter asks native code and wraps any returned handle through
 * the target class's factory. The wrapper owns its handle and destroys it once via disposeInner.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreTrackingProgress implements Closeable {

    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }

    protected CoreTrackingProgress() {
    }

    /**
     * Null for a zero handle; otherwise a wrapper owning the handle.
     */
    public static CoreTrackingProgress createCoreTrackingProgressFromHandle(long handle) {
        if (handle != 0) {
            CoreTrackingProgress result = new CoreTrackingProgress();
            if (result.mHandle != 0) {
                nativeDestroy(result.mHandle);
            }
            result.mHandle = handle;
            return result;
        } else {
            return null;
        }
    }

    public long getHandle() {
        return mHandle;
    }

    /**
     * CoreTrackingDistance's factory turns a zero native handle into null, so this can return null
     * and callers should check.
     */
    public CoreTrackingDistance getRemainingDistance() {
        return CoreTrackingDistance.createCoreTrackingDistanceFromHandle(nativeGetRemainingDistance(getHandle()));
    }

    /**
     * The returned handle is wrapped by CorePolyline's factory; getTraversedGeometry works the
     * same way.
     */
    public CorePolyline getRemainingGeometry() {
        return CorePolyline.createCorePolylineFromHandle(nativeGetRemainingGeometry(getHandle()));
    }

    /**
     * Passed straight through from native code as a double.
     */
    public double getRemainingTime() {
        return nativeGetRemainingTime(getHandle());
    }

    public CorePolyline getTraversedGeometry() {
        return CorePolyline.createCorePolylineFromHandle(nativeGetTraversedGeometry(getHandle()));
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception ex) {
            System.err.println("Error - exception thrown in finalizer of CoreTrackingProgress.\n" + ex.getMessage());
            ex.printStackTrace();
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

    /**
     * compareAndSet keeps close, dispose and finalize from destroying the handle twice.
     */
    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {

            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long mHandle);

    private static native long nativeGetRemainingDistance(long thisHandle);

    private static native long nativeGetRemainingGeometry(long thisHandle);

    private static native double nativeGetRemainingTime(long thisHandle);

    private static native long nativeGetTraversedGeometry(long thisHandle);
}
