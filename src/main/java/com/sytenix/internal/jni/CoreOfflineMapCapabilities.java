/*
 * Reads native capability results through one handle: a has-errors flag plus two dictionaries, one
 * of layer capabilities and one of table capabilities. Each dictionary getter wraps a fresh handle
 * returned by native code, so repeated calls give distinct wrappers. Instances come only from the
 * handle factory. The first close, dispose or finalize frees the handle once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreOfflineMapCapabilities implements Closeable {
    protected long mHandle;

    protected CoreOfflineMapCapabilities() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreOfflineMapCapabilities createCoreOfflineMapCapabilitiesFromHandle(long handle) {
        CoreOfflineMapCapabilities result = null;
        if (handle != 0) {
            result = new CoreOfflineMapCapabilities();
            // mHandle starts at 0 after the protected constructor, so this destroy branch is
            // skipped.
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public long getHandle() {
        return mHandle;
    }

    public boolean getHasErrors() {
        return nativeGetHasErrors(getHandle());
    }

    public CoreDictionary getLayerCapabilities() {
        // The dictionary's keys and values stay inside the wrapper; this class does not convert
        // them.
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetLayerCapabilities(getHandle()));
    }

    public CoreDictionary getTableCapabilities() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetTableCapabilities(getHandle()));
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreOfflineMapCapabilities.\n" + e.getMessage());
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
            // Zeroing the handle stops getters from passing the value of a freed handle after
            // disposal.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native boolean nativeGetHasErrors(long handle);

    private static native long nativeGetLayerCapabilities(long handle);

    private static native long nativeGetTableCapabilities(long handle);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs the environment initializer before any native call from this class.
        ArcGISEnvironment.initialize();
    }
}
