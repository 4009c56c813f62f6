/*
 * Read-only Java wrapper over a native object held by a long handle; it has no setters. The static
 * factory adopts a handle produced elsewhere. Each getter passes that handle to a static native
 * method and returns the result, turning the coordinate handle into a CorePoint through its
 * factory. Close, dispose and the finalizer share one flag, so the handle is destroyed at most
 * once and then left at 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreProximityResult implements Closeable {
    protected long mHandle;

    protected CoreProximityResult() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreProximityResult createCoreProximityResultFromHandle(long handle) {
        CoreProximityResult result = null;
        if (handle != 0) {
            result = new CoreProximityResult();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public long getHandle() {
        return mHandle;
    }

    public CorePoint getCoordinate() {
        return CorePoint.createCorePointFromHandle(nativeGetCoordinate(getHandle()));
    }

    public double getDistance() {
        return nativeGetDistance(getHandle());
    }

    public long getPartIndex() {
        return nativeGetPartIndex(getHandle());
    }

    public long getPointIndex() {
        return nativeGetPointIndex(getHandle());
    }

    @Override
    protected void finalize() throws Throwable {
        // The finalizer reports and swallows any Exception so that super.finalize still runs; an
        // object already closed finds the flag set and does nothing here.
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreProximityResult.\n" + e.getMessage());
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
        // Only the first dispose, close or finalize frees the handle.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0)
                nativeDestroy(getHandle());
            // Zeroing the field makes getHandle return 0 from then on, so a getter called after
            // disposal passes 0 to native code rather than the destroyed handle.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native long nativeGetCoordinate(long handle);

    private static native double nativeGetDistance(long handle);

    private static native long nativeGetPartIndex(long handle);

    private static native long nativeGetPointIndex(long handle);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }
}
