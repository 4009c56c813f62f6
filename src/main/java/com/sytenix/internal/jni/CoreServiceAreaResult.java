/*
 * Wraps a native service area result handle so Java code can read it: each getter passes the
 * handle to a native method and wraps the returned handle in a CoreArray, and the two per-facility
 * getters also pass a facility index. The handle is either adopted through the static factory or
 * stays 0. Dispose, close and finalize all lead to disposeInner, which frees the handle once and
 * resets it to 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreServiceAreaResult implements Closeable {
    protected long mHandle;

    protected CoreServiceAreaResult() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreServiceAreaResult createCoreServiceAreaResultFromHandle(long handle) {
        CoreServiceAreaResult result = null;
        if (handle != 0) {
            result = new CoreServiceAreaResult();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreArray getFacilities() {
        return CoreArray.createFromHandle(nativeGetFacilities(getHandle()));
    }

    public CoreArray getMessages() {
        return CoreArray.createFromHandle(nativeGetMessages(getHandle()));
    }

    public CoreArray getPointBarriers() {
        return CoreArray.createFromHandle(nativeGetPointBarriers(getHandle()));
    }

    public CoreArray getPolygonBarriers() {
        return CoreArray.createFromHandle(nativeGetPolygonBarriers(getHandle()));
    }

    public CoreArray getPolylineBarriers() {
        return CoreArray.createFromHandle(nativeGetPolylineBarriers(getHandle()));
    }

    /**
     * facilityIndex goes to native code as is, with no bound check on the Java side.
     */
    public CoreArray getResultPolygons(int facilityIndex) {
        return CoreArray.createFromHandle(nativeGetResultPolygons(getHandle(), facilityIndex));
    }

    public CoreArray getResultPolylines(int facilityIndex) {
        return CoreArray.createFromHandle(nativeGetResultPolylines(getHandle(), facilityIndex));
    }

    /**
     * Backstop for wrappers that were never closed. Any Exception from the release is printed
     * rather than thrown, and the finally block runs super.finalize in every case.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreServiceAreaResult.\n" + e.getMessage());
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
            // Clearing the field makes later getHandle calls return 0 instead of a freed address.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native long nativeGetFacilities(long handle);

    private static native long nativeGetMessages(long handle);

    private static native long nativeGetPointBarriers(long handle);

    private static native long nativeGetPolygonBarriers(long handle);

    private static native long nativeGetPolylineBarriers(long handle);

    private static native long nativeGetResultPolygons(long handle, int facilityIndex);

    private static native long nativeGetResultPolylines(long handle, int facilityIndex);

    /**
     * Shared by dispose, close and finalize. compareAndSet makes the release happen once, even
     * when two threads race.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs when the class is first initialized, so it has already run before any native method
        // of this class can be reached.
        ArcGISEnvironment.initialize();
    }
}
