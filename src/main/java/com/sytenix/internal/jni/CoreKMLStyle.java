/*
 * Owns a native style object that bundles four sub-styles (icon, label, line and polygon), each
 * got and set through the handle. The handle is either created by the public constructor or
 * adopted by the factory. It is released at most once by close, dispose or the finalizer, all of
 * which funnel into disposeInner, guarded by an atomic flag. After disposal mHandle is 0, and
 * later calls pass 0 to native code.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native KMLStyle handle; the wrapper owns the handle it adopts.
 */
public class CoreKMLStyle implements Closeable {

    static {
        ArcGISEnvironment.initialize();
    }

    /**
     * Visible to subclasses so their factories can replace it; 0 means no native object is owned.
     */
    protected long mHandle;
    /**
     * Flipped to true by the first disposal, so later ones do nothing.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreKMLStyle createCoreKMLStyleFromHandle(long handle) {
        CoreKMLStyle object = null;
        if (handle != 0) {
            object = new CoreKMLStyle();
            // The public constructor used above has already made a native style through
            // nativeCreate, so that fresh object is destroyed before the adopted handle takes its
            // place.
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

    public CoreKMLStyle() {
        mHandle = nativeCreate();
    }

    public CoreKMLIconStyle getIconStyle() {
        // Each getter wraps the returned handle in a new object, or gives null for 0.
        return CoreKMLIconStyle.createCoreKMLIconStyleFromHandle(nativeGetIconStyle(getHandle()));
    }

    public CoreKMLLabelStyle getLabelStyle() {
        return CoreKMLLabelStyle.createCoreKMLLabelStyleFromHandle(nativeGetLabelStyle(getHandle()));
    }

    public CoreKMLLineStyle getLineStyle() {
        return CoreKMLLineStyle.createCoreKMLLineStyleFromHandle(nativeGetLineStyle(getHandle()));
    }

    public CoreKMLPolygonStyle getPolygonStyle() {
        return CoreKMLPolygonStyle.createCoreKMLPolygonStyleFromHandle(nativeGetPolygonStyle(getHandle()));
    }

    public void setIconStyle(CoreKMLIconStyle value) {
        nativeSetIconStyle(getHandle(), value != null ? value.getHandle() : 0);
    }

    public void setLabelStyle(CoreKMLLabelStyle value) {
        nativeSetLabelStyle(getHandle(), value != null ? value.getHandle() : 0);
    }

    public void setLineStyle(CoreKMLLineStyle value) {
        nativeSetLineStyle(getHandle(), value != null ? value.getHandle() : 0);
    }

    public void setPolygonStyle(CoreKMLPolygonStyle value) {
        nativeSetPolygonStyle(getHandle(), value != null ? value.getHandle() : 0);
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            // The exception is reported and swallowed so that super.finalize still runs in the
            // finally block.
            System.err.println("Error - exception thrown in finalizer of CoreKMLStyle.\n" + e.getMessage());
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
            // Zeroed even when it is already 0, so getHandle returns 0 from here on.
            mHandle = 0;
        }
    }

    private static native long nativeCreate();
    private static native long nativeGetIconStyle(long handle);
    private static native long nativeGetLabelStyle(long handle);
    private static native long nativeGetLineStyle(long handle);
    private static native long nativeGetPolygonStyle(long handle);
    private static native void nativeSetIconStyle(long handle, long value);
    private static native void nativeSetLabelStyle(long handle, long value);
    private static native void nativeSetLineStyle(long handle, long value);
    private static native void nativeSetPolygonStyle(long handle, long value);
    protected static native void nativeDestroy(long handle);
}
