/*
 * Groups three settings objects reached through a native display settings handle: mariner, text
 * group visibility and viewing group settings. The constructor is private, so instances come only
 * from the factory, and each getter asks native code for a handle and passes it to the factory of
 * the matching settings type. This wrapper owns its own handle until the first of close, dispose
 * or finalization destroys it and sets it to 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native ENCDisplaySettings handle; the wrapper owns the handle it adopts.
 */
public class CoreENCDisplaySettings implements Closeable {

    static {
        // Java finishes this static initializer before any static method or constructor of the
        // class runs, so the environment setup precedes every native call here.
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private CoreENCDisplaySettings() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreENCDisplaySettings createCoreENCDisplaySettingsFromHandle(long handle) {
        CoreENCDisplaySettings object = null;
        if (handle != 0) {
            // The private constructor leaves the handle at its default of 0, so the destroy branch
            // below does not run for a new object.
            object = new CoreENCDisplaySettings();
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

    public CoreENCMarinerSettings getMarinerSettings() {
        return CoreENCMarinerSettings.createCoreENCMarinerSettingsFromHandle(nativeGetMarinerSettings(getHandle()));
    }

    public CoreENCTextGroupVisibilitySettings getTextGroupVisibilitySettings() {
        return CoreENCTextGroupVisibilitySettings.createCoreENCTextGroupVisibilitySettingsFromHandle(nativeGetTextGroupVisibilitySettings(getHandle()));
    }

    public CoreENCViewingGroupSettings getViewingGroupSettings() {
        return CoreENCViewingGroupSettings.createCoreENCViewingGroupSettingsFromHandle(nativeGetViewingGroupSettings(getHandle()));
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreENCDisplaySettings.\n" + e.getMessage());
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
            // Zeroing the handle makes later getters pass 0 rather than the destroyed handle.
            mHandle = 0;
        }
    }

    private static native long nativeGetMarinerSettings(long handle);
    private static native long nativeGetTextGroupVisibilitySettings(long handle);
    private static native long nativeGetViewingGroupSettings(long handle);
    protected static native void nativeDestroy(long handle);
}
