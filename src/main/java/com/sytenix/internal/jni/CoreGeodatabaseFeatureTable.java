package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native GeodatabaseFeatureTable handle; the wrapper owns the handle it adopts.
 */
public class CoreGeodatabaseFeatureTable implements Closeable, CoreInstanceId {

    static {
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    private volatile Long mInstanceId;

    private CoreGeodatabaseFeatureTable() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreGeodatabaseFeatureTable createCoreGeodatabaseFeatureTableFromHandle(long handle) {
        CoreGeodatabaseFeatureTable object = null;
        if (handle != 0) {
            object = new CoreGeodatabaseFeatureTable();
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

    public CoreGeodatabaseFeatureTable(CoreGeodatabaseFeatureTable geodatabaseFeatureTable, CoreRelationshipInfo relationshipInfo) {
        mHandle = nativeCreateWithGeodatabaseFeatureTableRelationshipInfo(geodatabaseFeatureTable != null ? geodatabaseFeatureTable.getHandle() : 0, relationshipInfo != null ? relationshipInfo.getHandle() : 0);
    }

    public CoreGeodatabase getGeodatabase() {
        return CoreGeodatabase.createCoreGeodatabaseFromHandle(nativeGetGeodatabase(getHandle()));
    }

    public boolean hasLocalEditsSince(CoreDateTime dateTime) {
        return nativeHasLocalEditsSince(getHandle(), dateTime != null ? dateTime.getHandle() : 0);
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreGeodatabaseFeatureTable.\n" + e.getMessage());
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

    private static native long nativeCreateWithGeodatabaseFeatureTableRelationshipInfo(long geodatabaseFeatureTable, long relationshipInfo);
    private static native long nativeGetGeodatabase(long handle);
    private static native boolean nativeHasLocalEditsSince(long handle, long dateTime);
    private static native long nativeGetInstanceId(long handle);
    protected static native void nativeDestroy(long handle);
}
