/*
 * Holds a native capabilities handle and answers whether create, delete, editing, query, sync and
 * update are supported. Instances come only from the static factory, which adopts a handle that
 * native code already made. Each getter passes the stored handle to a static native method and
 * returns its boolean unchanged. Disposal zeroes mHandle, so the getters should be used before
 * close or dispose.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native FeatureServiceCapabilities handle; the wrapper owns the handle it adopts.
 */
public class CoreFeatureServiceCapabilities implements Closeable {

    static {
        // Runs once when the class initializes, ahead of the first factory or native call in this
        // class.
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    /**
     * Flips from false to true exactly once and is never reset, so repeated close or dispose
     * calls, or a later finalizer run, do nothing.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private CoreFeatureServiceCapabilities() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreFeatureServiceCapabilities createCoreFeatureServiceCapabilitiesFromHandle(long handle) {
        CoreFeatureServiceCapabilities object = null;
        if (handle != 0) {
            object = new CoreFeatureServiceCapabilities();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            // From here the wrapper owns the handle, so the caller must not destroy it separately;
            // dispose or the finalizer will.
            object.mHandle = handle;
        }
        return object;
    }

    public long getHandle() {
        return mHandle;
    }

    public boolean getSupportsCreate() {
        return nativeGetSupportsCreate(getHandle());
    }

    public boolean getSupportsDelete() {
        return nativeGetSupportsDelete(getHandle());
    }

    public boolean getSupportsEditing() {
        return nativeGetSupportsEditing(getHandle());
    }

    public boolean getSupportsQuery() {
        return nativeGetSupportsQuery(getHandle());
    }

    public boolean getSupportsSync() {
        return nativeGetSupportsSync(getHandle());
    }

    public boolean getSupportsUpdate() {
        return nativeGetSupportsUpdate(getHandle());
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreFeatureServiceCapabilities.\n" + e.getMessage());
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
            // With the handle zeroed, getters called after disposal hand 0 to native code instead
            // of a released handle.
            mHandle = 0;
        }
    }

    private static native boolean nativeGetSupportsCreate(long handle);
    private static native boolean nativeGetSupportsDelete(long handle);
    private static native boolean nativeGetSupportsEditing(long handle);
    private static native boolean nativeGetSupportsQuery(long handle);
    private static native boolean nativeGetSupportsSync(long handle);
    private static native boolean nativeGetSupportsUpdate(long handle);
    protected static native void nativeDestroy(long handle);
}
