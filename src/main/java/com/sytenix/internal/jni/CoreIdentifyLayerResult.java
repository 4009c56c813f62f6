package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native IdentifyLayerResult handle; the wrapper owns the handle it adopts.
 */
public class CoreIdentifyLayerResult implements Closeable {

    static {
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private CoreIdentifyLayerResult() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreIdentifyLayerResult createCoreIdentifyLayerResultFromHandle(long handle) {
        CoreIdentifyLayerResult object = null;
        if (handle != 0) {
            object = new CoreIdentifyLayerResult();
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

    public CoreArray getError() {
        return CoreArray.createFromHandle(nativeGetError(getHandle()));
    }

    public CoreArray getGeoElements() {
        return CoreArray.createFromHandle(nativeGetGeoElements(getHandle()));
    }

    public CoreLayerContent getLayerContent() {
        return CoreLayer.createFromHandle(nativeGetLayerContent(getHandle()));
    }

    public CoreArray getPopups() {
        return CoreArray.createFromHandle(nativeGetPopups(getHandle()));
    }

    public CoreArray getSublayerResults() {
        return CoreArray.createFromHandle(nativeGetSublayerResults(getHandle()));
    }

    public boolean isTransferLimitExceeded() {
        return nativeIsTransferLimitExceeded(getHandle());
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreIdentifyLayerResult.\n" + e.getMessage());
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
            mHandle = 0;
        }
    }

    private static native long nativeGetError(long handle);
    private static native long nativeGetGeoElements(long handle);
    private static native long nativeGetLayerContent(long handle);
    private static native long nativeGetPopups(long handle);
    private static native long nativeGetSublayerResults(long handle);
    private static native boolean nativeIsTransferLimitExceeded(long handle);
    protected static native void nativeDestroy(long handle);
}
