/*
 * Holds the settings of a native vector-tile export: area of interest, download option and maximum
 * level, each read or written through the native handle. The public constructor creates its own
 * native object, the factory adopts an existing one, and clone asks native code for a copy that a
 * new wrapper then owns. The instance id is fetched from native code at most once per successful
 * cache and then reused. Disposal through close, dispose or the finalizer runs once and sets the
 * handle to 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native ExportVectorTilesParameters handle; the wrapper owns the handle it adopts.
 */
public class CoreExportVectorTilesParameters implements Closeable, CoreInstanceId {

    static {
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    /**
     * Null until getInstanceId first runs; volatile, so a value stored by one thread is seen by
     * others.
     */
    private volatile Long mInstanceId;

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreExportVectorTilesParameters createCoreExportVectorTilesParametersFromHandle(long handle) {
        CoreExportVectorTilesParameters object = null;
        if (handle != 0) {
            // The public constructor runs nativeCreate, so this object already owns a native
            // handle before adoption.
            object = new CoreExportVectorTilesParameters();
            // That freshly created native object is destroyed here before the adopted handle
            // replaces it, so it is not leaked.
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
        // Concurrent first calls may each query native code; later calls return the cached Long
        // without a native call.
        if (mInstanceId == null) {
            mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    public CoreExportVectorTilesParameters() {
        // The wrapper owns this newly created native object.
        mHandle = nativeCreate();
    }

    public CoreExportVectorTilesParameters clone() {
        // The copy gets its own wrapper and handle, or null if native code returns 0; each must be
        // disposed separately.
        return CoreExportVectorTilesParameters.createCoreExportVectorTilesParametersFromHandle(nativeClone(getHandle()));
    }

    public CoreGeometry getAreaOfInterest() {
        return CoreGeometry.createFromHandle(nativeGetAreaOfInterest(getHandle()));
    }

    public CoreEsriVectorTilesDownloadOption getEsriVectorTilesDownloadOption() {
        return CoreEsriVectorTilesDownloadOption.fromValue(nativeGetEsriVectorTilesDownloadOption(getHandle()));
    }

    public int getMaxLevel() {
        return nativeGetMaxLevel(getHandle());
    }

    public void setAreaOfInterest(CoreGeometry value) {
        // A null geometry is sent to native code as handle 0.
        nativeSetAreaOfInterest(getHandle(), value != null ? value.getHandle() : 0);
    }

    public void setEsriVectorTilesDownloadOption(CoreEsriVectorTilesDownloadOption value) {
        // value must not be null, since its getValue is called; the integer it yields is what
        // native code receives.
        nativeSetEsriVectorTilesDownloadOption(getHandle(), value.getValue());
    }

    public void setMaxLevel(int value) {
        nativeSetMaxLevel(getHandle(), value);
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreExportVectorTilesParameters.\n" + e.getMessage());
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
            // After disposal, getters and setters pass 0 to native code.
            mHandle = 0;
        }
    }

    private static native long nativeCreate();
    private static native long nativeClone(long handle);
    private static native long nativeGetAreaOfInterest(long handle);
    private static native int nativeGetEsriVectorTilesDownloadOption(long handle);
    private static native int nativeGetMaxLevel(long handle);
    private static native void nativeSetAreaOfInterest(long handle, long value);
    private static native void nativeSetEsriVectorTilesDownloadOption(long handle, int value);
    private static native void nativeSetMaxLevel(long handle, int value);
    private static native long nativeGetInstanceId(long handle);
    protected static native void nativeDestroy(long handle);
}
