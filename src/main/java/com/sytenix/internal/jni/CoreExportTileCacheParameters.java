/*
 * Holds export settings in a native object: an area-of-interest geometry, a float compression
 * quality and a vector of level ids, each read or written through a static native method that
 * takes the handle. Unlike the wrappers that only adopt handles, it has a public constructor that
 * creates a native object. clone asks native code for a copy, which a new wrapper then adopts. The
 * instance id is fetched from native code on first use and cached in the wrapper, and release goes
 * through disposeInner, which frees the native object at most once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native ExportTileCacheParameters handle; the wrapper owns the handle it adopts.
 */
public class CoreExportTileCacheParameters implements Closeable, CoreInstanceId {

    static {
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreExportTileCacheParameters createCoreExportTileCacheParametersFromHandle(long handle) {
        CoreExportTileCacheParameters object = null;
        if (handle != 0) {
            // This calls the public constructor, which already runs nativeCreate, so the check
            // that follows does fire: the newly created native object is destroyed before the
            // adopted handle replaces it.
            object = new CoreExportTileCacheParameters();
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

    public CoreExportTileCacheParameters() {
        mHandle = nativeCreate();
    }

    public CoreExportTileCacheParameters clone() {
        // The copy is a separate native object owned by the returned wrapper; a 0 result gives
        // null.
        return CoreExportTileCacheParameters.createCoreExportTileCacheParametersFromHandle(nativeClone(getHandle()));
    }

    public CoreGeometry getAreaOfInterest() {
        return CoreGeometry.createFromHandle(nativeGetAreaOfInterest(getHandle()));
    }

    public float getCompressionQuality() {
        return nativeGetCompressionQuality(getHandle());
    }

    public CoreVector getLevelIds() {
        return CoreVector.createCoreVectorFromHandle(nativeGetLevelIds(getHandle()));
    }

    public void setAreaOfInterest(CoreGeometry value) {
        nativeSetAreaOfInterest(getHandle(), value != null ? value.getHandle() : 0);
    }

    public void setCompressionQuality(float value) {
        // There is no range check in Java; the float reaches native code as given.
        nativeSetCompressionQuality(getHandle(), value);
    }

    public Long getInstanceId() {
        // The id is fetched from native code on the first call and reused after that, so a cached
        // value is still returned after dispose has set the handle to 0.
        if (mInstanceId == null) {
            mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreExportTileCacheParameters.\n" + e.getMessage());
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
    private static native long nativeClone(long handle);
    private static native long nativeGetAreaOfInterest(long handle);
    private static native float nativeGetCompressionQuality(long handle);
    private static native long nativeGetLevelIds(long handle);
    private static native void nativeSetAreaOfInterest(long handle, long value);
    private static native void nativeSetCompressionQuality(long handle, float value);
    protected static native void nativeDestroy(long handle);
    private static native long nativeGetInstanceId(long handle);
    /**
     * volatile, so that a value stored by one thread is visible to others that call getInstanceId.
     */
    private volatile Long mInstanceId;
}
