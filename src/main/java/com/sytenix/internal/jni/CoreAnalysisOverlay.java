package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native AnalysisOverlay handle; the wrapper owns the handle it adopts.
 */
public class CoreAnalysisOverlay implements Closeable, CoreInstanceId {

    static {
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    private volatile Long mInstanceId;

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreAnalysisOverlay createCoreAnalysisOverlayFromHandle(long handle) {
        CoreAnalysisOverlay object = null;
        if (handle != 0) {
            object = new CoreAnalysisOverlay();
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

    /**
     * Fetched from native code on the first call and cached.
     */
    @Override
    public Long getInstanceId() {
        if (mInstanceId == null) {
            mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    public CoreAnalysisOverlay() {
        mHandle = nativeCreate();
    }

    public CoreVector getAnalyses() {
        return CoreVector.createCoreVectorFromHandle(nativeGetAnalyses(getHandle()));
    }

    public boolean isVisible() {
        return nativeIsVisible(getHandle());
    }

    public void setVisible(boolean value) {
        nativeSetVisible(getHandle(), value);
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreAnalysisOverlay.\n" + e.getMessage());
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

    private static native long nativeCreate();
    private static native long nativeGetAnalyses(long handle);
    private static native boolean nativeIsVisible(long handle);
    private static native void nativeSetVisible(long handle, boolean value);
    private static native long nativeGetInstanceId(long handle);
    protected static native void nativeDestroy(long handle);
}
