/*
 * Exposes a native geodetic distance result as read-only values: two azimuths, a distance, and the
 * units they are given in, each read by a static native call on the held handle. Instances come
 * only from the adopting factory, because the sole constructor is private. The first of close,
 * dispose or finalization destroys the native object and sets the handle to 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native GeodeticDistanceResult handle; the wrapper owns the handle it adopts.
 */
public class CoreGeodeticDistanceResult implements Closeable {

    static {
        // Runs once, at class initialization, before any static or instance method here can be
        // called.
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private CoreGeodeticDistanceResult() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreGeodeticDistanceResult createCoreGeodeticDistanceResultFromHandle(long handle) {
        CoreGeodeticDistanceResult object = null;
        if (handle != 0) {
            object = new CoreGeodeticDistanceResult();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            // Once assigned, the handle belongs to this wrapper and is destroyed by its disposal,
            // so the caller must not destroy it separately.
            object.mHandle = handle;
        }
        return object;
    }

    public long getHandle() {
        return mHandle;
    }

    public double getAzimuth1() {
        return nativeGetAzimuth1(getHandle());
    }

    public double getAzimuth2() {
        return nativeGetAzimuth2(getHandle());
    }

    public CoreAngularUnit getAzimuthUnit() {
        // The unit comes back as a handle and is wrapped through CoreAngularUnit's factory;
        // getDistanceUnit follows the same path through CoreLinearUnit.
        return CoreAngularUnit.createCoreAngularUnitFromHandle(nativeGetAzimuthUnit(getHandle()));
    }

    public double getDistance() {
        return nativeGetDistance(getHandle());
    }

    public CoreLinearUnit getDistanceUnit() {
        return CoreLinearUnit.createCoreLinearUnitFromHandle(nativeGetDistanceUnit(getHandle()));
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            // Disposal errors are reported on standard error and swallowed, so finalization still
            // reaches super.finalize.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreGeodeticDistanceResult.\n" + e.getMessage());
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
                // Skipped for a 0 handle, which has no native object behind it.
                nativeDestroy(getHandle());
            }
            // Later getHandle calls then return 0 instead of the released address.
            mHandle = 0;
        }
    }

    private static native double nativeGetAzimuth1(long handle);
    private static native double nativeGetAzimuth2(long handle);
    private static native long nativeGetAzimuthUnit(long handle);
    private static native double nativeGetDistance(long handle);
    private static native long nativeGetDistanceUnit(long handle);
    protected static native void nativeDestroy(long handle);
}
