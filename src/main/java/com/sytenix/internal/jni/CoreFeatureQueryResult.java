/*
 * Exposes the outcome of a native feature query: whether the transfer limit was exceeded, the
 * field array, the geometry type, the spatial reference, and an iterator over the results. Every
 * accessor forwards mHandle to a static native method and wraps what comes back, and the static
 * block initializes the environment before first use. close, dispose and the finalizer share
 * disposeInner, which releases the native result once and sets the handle to 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native FeatureQueryResult handle; the wrapper owns the handle it adopts.
 */
public class CoreFeatureQueryResult implements Closeable, CoreFeatureSet {

    static {
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    /**
     * compareAndSet on this flag decides which of several concurrent release paths performs the
     * destroy.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private CoreFeatureQueryResult() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreFeatureQueryResult createCoreFeatureQueryResultFromHandle(long handle) {
        CoreFeatureQueryResult object = null;
        if (handle != 0) {
            object = new CoreFeatureQueryResult();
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

    public boolean isTransferLimitExceeded() {
        return nativeIsTransferLimitExceeded(getHandle());
    }

    public CoreArray getFields() {
        return CoreArray.createFromHandle(nativeGetFields(getHandle()));
    }

    public CoreGeometryType getGeometryType() {
        return CoreGeometryType.fromValue(nativeGetGeometryType(getHandle()));
    }

    public CoreSpatialReference getSpatialReference() {
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetSpatialReference(getHandle()));
    }

    public CoreIterator iterator() {
        // Each call asks native for a new iterator handle and wraps it separately.
        return CoreIterator.createCoreIteratorFromHandle(nativeIterator(getHandle()));
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            // The exception is reported instead of propagated, so super.finalize in the finally
            // block still runs.
            System.err.println("Error - exception thrown in finalizer of CoreFeatureQueryResult.\n" + e.getMessage());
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
            // After this, getHandle returns 0, so accessors called on a closed result pass 0 to
            // native.
            mHandle = 0;
        }
    }

    private static native boolean nativeIsTransferLimitExceeded(long handle);
    protected static native void nativeDestroy(long handle);
    private static native long nativeGetFields(long handle);
    private static native int nativeGetGeometryType(long handle);
    private static native long nativeGetSpatialReference(long handle);
    private static native long nativeIterator(long handle);
}
