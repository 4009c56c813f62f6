/*
 * Wraps the native outcome of an offline-map sync. It exposes per-layer and per-table results as
 * CoreDictionary objects, whether any errors occurred, and whether the mobile map package must be
 * reopened. It has no setters; outside subclasses, instances come from the handle factory, and
 * each getter queries native code with the stored handle on every call. The handle is freed once
 * by the first of close, dispose or finalize.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreOfflineMapSyncResult implements Closeable {
    protected long mHandle;

    protected CoreOfflineMapSyncResult() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreOfflineMapSyncResult createCoreOfflineMapSyncResultFromHandle(long handle) {
        CoreOfflineMapSyncResult result = null;
        if (handle != 0) {
            result = new CoreOfflineMapSyncResult();
            // The protected constructor leaves mHandle at 0, so nothing is destroyed before
            // adoption.
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreDictionary getLayerResults() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetLayerResults(getHandle()));
    }

    public boolean getIsMobileMapPackageReopenRequired() {
        // Not cached in Java; each call asks native code again.
        return nativeGetIsMobileMapPackageReopenRequired(getHandle());
    }

    public CoreDictionary getTableResults() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetTableResults(getHandle()));
    }

    public boolean getHasErrors() {
        return nativeGetHasErrors(getHandle());
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreOfflineMapSyncResult.\n" + e.getMessage());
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
            // After disposal getHandle returns 0, so later getters pass 0 to native code.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native long nativeGetLayerResults(long handle);

    private static native boolean nativeGetIsMobileMapPackageReopenRequired(long handle);

    private static native long nativeGetTableResults(long handle);

    private static native boolean nativeGetHasErrors(long handle);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }
}
