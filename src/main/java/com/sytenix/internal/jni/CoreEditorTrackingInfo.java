/*
 * Exposes six read-only boolean properties of a native object. Each one is fetched over JNI with
 * the stored handle on every call, and nothing is cached in Java. Instances come only from
 * createCoreEditorTrackingInfoFromHandle, which adopts the handle. close, dispose and the
 * finalizer all go through disposeInner, which destroys the handle and then zeroes the field.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native EditorTrackingInfo handle; the wrapper owns the handle it adopts.
 */
public class CoreEditorTrackingInfo implements Closeable {

    static {
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private CoreEditorTrackingInfo() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreEditorTrackingInfo createCoreEditorTrackingInfoFromHandle(long handle) {
        CoreEditorTrackingInfo object = null;
        if (handle != 0) {
            object = new CoreEditorTrackingInfo();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            // The wrapper owns the handle from here, so handing the same handle to a second
            // wrapper would lead to two nativeDestroy calls for one native object.
            object.mHandle = handle;
        }
        return object;
    }

    public long getHandle() {
        return mHandle;
    }

    /**
     * Values come back as reported by native code; the getters are independent and can be called
     * in any order, but only while the wrapper is undisposed.
     */
    public boolean getAllowAnonymousToDelete() {
        return nativeGetAllowAnonymousToDelete(getHandle());
    }

    public boolean getAllowAnonymousToUpdate() {
        return nativeGetAllowAnonymousToUpdate(getHandle());
    }

    public boolean getAllowOthersToDelete() {
        return nativeGetAllowOthersToDelete(getHandle());
    }

    public boolean getAllowOthersToUpdate() {
        return nativeGetAllowOthersToUpdate(getHandle());
    }

    public boolean getEditorTrackingEnabled() {
        return nativeGetEditorTrackingEnabled(getHandle());
    }

    public boolean getOwnershipBasedAccessControlEnabled() {
        return nativeGetOwnershipBasedAccessControlEnabled(getHandle());
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreEditorTrackingInfo.\n" + e.getMessage());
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
            // After this, getters pass 0 to native code, so none of them may be called on a closed
            // wrapper.
            mHandle = 0;
        }
    }

    private static native boolean nativeGetAllowAnonymousToDelete(long handle);
    private static native boolean nativeGetAllowAnonymousToUpdate(long handle);
    private static native boolean nativeGetAllowOthersToDelete(long handle);
    private static native boolean nativeGetAllowOthersToUpdate(long handle);
    private static native boolean nativeGetEditorTrackingEnabled(long handle);
    private static native boolean nativeGetOwnershipBasedAccessControlEnabled(long handle);
    protected static native void nativeDestroy(long handle);
}
