package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native Analysis handle; the wrapper owns the handle it adopts.
 */
public class CoreAnalysis implements Closeable, CoreInstanceId {

    static {
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    private volatile Long mInstanceId;

    protected CoreAnalysis() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Asks native code for the object type, so the handle gets the wrapper of its concrete type.
     * A zero handle gives null; a type without a wrapper throws.
     */
    public static CoreAnalysis createFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }
        CoreAnalysisType objectType = CoreAnalysisType.fromValue(nativeGetObjectType(handle));
        switch (objectType) {
            case GEOELEMENTVIEWSHED:
                return CoreGeoElementViewshed.createCoreGeoElementViewshedFromHandle(handle);
            case LOCATIONDISTANCEMEASUREMENT:
                return CoreLocationDistanceMeasurement.createCoreLocationDistanceMeasurementFromHandle(handle);
            case LOCATIONVIEWSHED:
                return CoreLocationViewshed.createCoreLocationViewshedFromHandle(handle);
            default:
                throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + objectType);
        }
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreAnalysis createCoreAnalysisFromHandle(long handle) {
        CoreAnalysis object = null;
        if (handle != 0) {
            object = new CoreAnalysis();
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

    public CoreAnalysisType getObjectType() {
        return CoreAnalysisType.fromValue(nativeGetObjectType(getHandle()));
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
            System.err.println("Error - exception thrown in finalizer of CoreAnalysis.\n" + e.getMessage());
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

    private static native int nativeGetObjectType(long handle);
    private static native boolean nativeIsVisible(long handle);
    private static native void nativeSetVisible(long handle, boolean value);
    private static native long nativeGetInstanceId(long handle);
    protected static native void nativeDestroy(long handle);
}
