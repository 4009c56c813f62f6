/*
 * Wraps a native collection of points for read access: it reports size, emptiness and spatial
 * reference, returns a point by int index, and looks up a point's position through indexOf. Each
 * call forwards the current handle to native code. Returned handles go to the point or spatial
 * reference factory, and the position comes back as UTF-8 bytes decoded to a String. The
 * collection is released once, through close, dispose or the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native ImmutablePointCollection handle; the wrapper owns the handle it adopts.
 */
public class CoreImmutablePointCollection implements Closeable {

    static {
        // Runs at class load, so the environment exists before any native method here is called.
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private CoreImmutablePointCollection() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreImmutablePointCollection createCoreImmutablePointCollectionFromHandle(long handle) {
        CoreImmutablePointCollection object = null;
        if (handle != 0) {
            object = new CoreImmutablePointCollection();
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

    public CorePoint getPoint(int value) {
        // The int index is passed unchecked; getSize gives the bound, returned as a long.
        return CorePoint.createCorePointFromHandle(nativeGetPoint(getHandle(), value));
    }

    public long getSize() {
        return nativeGetSize(getHandle());
    }

    public CoreSpatialReference getSpatialReference() {
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetSpatialReference(getHandle()));
    }

    public String indexOf(CorePoint point) {
        // A null point is sent as 0, and a null byte array from native code gives a null string.
        byte[] bytes = nativeIndexOf(getHandle(), point != null ? point.getHandle() : 0);
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public boolean isEmpty() {
        return nativeIsEmpty(getHandle());
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            // Exceptions are printed instead of thrown, and super.finalize runs in every case.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreImmutablePointCollection.\n" + e.getMessage());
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
            // Reset to 0 so any call made after disposal passes 0 to native code.
            mHandle = 0;
        }
    }

    private static native long nativeGetPoint(long handle, int value);
    private static native long nativeGetSize(long handle);
    private static native long nativeGetSpatialReference(long handle);
    private static native byte[] nativeIndexOf(long handle, long point);
    private static native boolean nativeIsEmpty(long handle);
    protected static native void nativeDestroy(long handle);
}
