/*
 * Gives read access to a native drawing info object: its labeling info array, renderer, symbol
 * scaling and label flags, and transparency. The constructor is private, so instances come only
 * from the factory, which adopts a nonzero handle; each getter passes the current handle to a
 * native accessor, and object results go through the array and renderer createFromHandle methods.
 * Ownership of the handle ends with the first of close, dispose or finalization.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native DrawingInfo handle; the wrapper owns the handle it adopts.
 */
public class CoreDrawingInfo implements Closeable {

    static {
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private CoreDrawingInfo() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreDrawingInfo createCoreDrawingInfoFromHandle(long handle) {
        CoreDrawingInfo object = null;
        if (handle != 0) {
            // The private constructor leaves the handle at its default of 0, so the destroy branch
            // below does not run for a new object.
            object = new CoreDrawingInfo();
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

    public CoreArray getLabelingInfo() {
        return CoreArray.createFromHandle(nativeGetLabelingInfo(getHandle()));
    }

    public CoreRenderer getRenderer() {
        return CoreRenderer.createFromHandle(nativeGetRenderer(getHandle()));
    }

    public boolean getScaleSymbols() {
        return nativeGetScaleSymbols(getHandle());
    }

    public boolean getShowLabels() {
        return nativeGetShowLabels(getHandle());
    }

    public double getTransparency() {
        // The transparency is returned exactly as native code reports it, with no range check or
        // scaling on this side.
        return nativeGetTransparency(getHandle());
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreDrawingInfo.\n" + e.getMessage());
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

    private static native long nativeGetLabelingInfo(long handle);
    private static native long nativeGetRenderer(long handle);
    private static native boolean nativeGetScaleSymbols(long handle);
    private static native boolean nativeGetShowLabels(long handle);
    private static native double nativeGetTransparency(long handle);
    protected static native void nativeDestroy(long handle);
}
