/*
 * Wraps a native per-layer sync option holding a layer id and a sync direction. The two public
 * constructors allocate the native object from a layer id, optionally with a direction. The
 * protected empty constructor serves the factory, which adopts an existing handle. clone asks
 * native code for a copy and wraps it as a second, independently owned object.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreSyncLayerOption implements Closeable {
    protected long mHandle;

    /**
     * Leaves mHandle at 0 for the factory to fill in.
     */
    protected CoreSyncLayerOption() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreSyncLayerOption createCoreSyncLayerOptionFromHandle(long handle) {
        CoreSyncLayerOption result = null;
        if (handle != 0) {
            result = new CoreSyncLayerOption();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreSyncLayerOption(long layerId) {
        mHandle = nativeCreateWithLayerId(layerId);
    }

    public CoreSyncLayerOption(long layerId, CoreSyncDirection syncDirection) {
        // The direction crosses as its int, for example DOWNLOAD as 1. A null direction throws
        // NullPointerException before allocation.
        mHandle = nativeCreateWithLayerIdSyncDirection(layerId, syncDirection.getValue());
    }

    public long getHandle() {
        return mHandle;
    }

    public long getLayerId() {
        return nativeGetLayerId(getHandle());
    }

    public void setLayerId(long layerId) {
        nativeSetLayerId(getHandle(), layerId);
    }

    public CoreSyncDirection getSyncDirection() {
        // An int with no CoreSyncDirection constant throws UnsupportedOperationException.
        return CoreSyncDirection.fromValue(nativeGetSyncDirection(getHandle()));
    }

    public void setSyncDirection(CoreSyncDirection syncDirection) {
        nativeSetSyncDirection(getHandle(), syncDirection.getValue());
    }

    public CoreSyncLayerOption clone() {
        // Returns a new wrapper over the handle that native code returns for the copy. The copy
        // has its own disposed flag, so each object must be closed separately.
        return CoreSyncLayerOption.createCoreSyncLayerOptionFromHandle(nativeClone(getHandle()));
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreSyncLayerOption.\n" + e.getMessage());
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
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native long nativeCreateWithLayerId(long layerId);

    private static native long nativeCreateWithLayerIdSyncDirection(long layerId, int syncDirection);

    private static native long nativeGetLayerId(long handle);

    private static native void nativeSetLayerId(long handle, long layerId);

    private static native int nativeGetSyncDirection(long handle);

    private static native void nativeSetSyncDirection(long handle, int syncDirection);

    private static native long nativeClone(long handle);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }
}
