/*
 * Owns one native background grid, described by a fill color, a grid line color, a grid line
 * width, a grid size and a visibility flag. The constructors allocate the native object either
 * with no arguments or from the given values. Colors cross to native code as CoreColor handles,
 * while floats and booleans are passed as they are. The single native handle is released once,
 * through dispose, close or finalization.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreBackgroundGrid implements Closeable {

    static {
        ArcGISEnvironment.initialize();
    }

    /**
     * Makes the first disposal win, so nativeDestroy runs at most once however many of dispose,
     * close and finalize are called.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    protected long mHandle;

    /**
     * Zero gives null. The public no-argument constructor has already created a native grid, which
     * is destroyed before the given handle is adopted; otherwise that object would never be
     * released.
     */
    public static CoreBackgroundGrid createCoreBackgroundGridFromHandle(long handle) {
        if (handle != 0) {
            CoreBackgroundGrid BackgroundGrid = new CoreBackgroundGrid();
            if (BackgroundGrid.mHandle != 0) {
                nativeDestroy(BackgroundGrid.mHandle);
            }
            BackgroundGrid.mHandle = handle;
            return BackgroundGrid;
        } else {
            return null;
        }
    }

    public CoreBackgroundGrid() {
        mHandle = nativeCreate();
    }

    public CoreBackgroundGrid(CoreColor color,
            CoreColor gridLineColor,
            float gridLineWidth,
            float gridSize
    ) {
        // A null color or gridLineColor is passed as handle 0. The floats are passed unchanged,
        // with no range check in Java.
        mHandle = nativeCreateWith(
                color != null ? color.getHandle() : 0,
                gridLineColor != null ? gridLineColor.getHandle() : 0,
                gridLineWidth,
                gridSize
        );
    }
    
    public long getHandle() {
        return mHandle;
    }

    public CoreColor getColor() {
        // Each call wraps the handle that native code returns through CoreColor.createFromHandle.
        return CoreColor.createFromHandle(nativeGetColor(getHandle()));
    }

    public void setColor(CoreColor color) {
        nativeSetColor(
                getHandle(),
                color != null ? color.getHandle() : 0
        );
    }

    public CoreColor getGridLineColor() {
        return CoreColor.createFromHandle(nativeGetGridLineColor(getHandle()));
    }

    public void setGridLineColor(CoreColor gridLineColor) {
        nativeSetGridLineColor(
                getHandle(),
                gridLineColor != null ? gridLineColor.getHandle() : 0
        );
    }

    public float getGridLineWidth() {
        return nativeGetGridLineWidth(getHandle());
    }

    /**
     * No validation happens here: any float, including zero or a negative value, reaches native
     * code unchanged.
     */
    public void setGridLineWidth(float gridLineWidth) {
        nativeSetGridLineWidth(
                getHandle(),
                gridLineWidth
        );
    }

    public float getGridSize() {
        return nativeGetGridSize(getHandle());
    }

    public void setGridSize(float gridSize) {
        nativeSetGridSize(
                getHandle(),
                gridSize
        );
    }

    /**
     * Visibility has no constructor parameter and can be changed only through setIsVisible.
     */
    public boolean getIsVisible() {
        return nativeGetIsVisible(getHandle());
    }

    public void setIsVisible(boolean isVisible) {
        nativeSetIsVisible(
                getHandle(),
                isVisible
        );
    }

    private static native long nativeCreate();
    private static native long nativeCreateWith(
        long colorHandle,
        long gridLineColorHandle,
        float gridLineWidth,
        float gridSize
    );
    private static native long nativeGetColor(long handle);
    private static native void nativeSetColor(
        long handle,
        long colorHandle
    );
    private static native long nativeGetGridLineColor(long handle);
    private static native void nativeSetGridLineColor(
        long handle,
        long gridLineColorHandle
    );
    private static native float nativeGetGridLineWidth(long handle);
    private static native void nativeSetGridLineWidth(
        long handle,
        float gridLineWidth
    );
    private static native float nativeGetGridSize(long handle);
    private static native void nativeSetGridSize(
        long handle,
        float gridSize
    );
    private static native boolean nativeGetIsVisible(long handle);
    private static native void nativeSetIsVisible(
        long handle,
        boolean isVisible
    );
    protected static native void nativeDestroy(long handle);

    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            // Exceptions from disposal are printed and not rethrown, so super.finalize still runs
            // in the finally block.
            System.err.println("Error - exception thrown in finalizer of CoreBackgroundGrid.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public void close() {
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        if (!mDisposed.compareAndSet(false, true)) {
            return;
        }
        if (getHandle() != 0) {
            nativeDestroy(getHandle());
        }
        // Zeroing the handle makes getHandle return 0 once the object is disposed.
        mHandle = 0;
    }
}
