/*
 * Wraps a native result of a related-feature query, keeping its handle in mHandle and forwarding
 * each getter to a static native method with that handle. The feature, related table and
 * relationship info getters return wrapper objects built from handles that native code returns.
 * The four overridden methods serve CoreFeatureSet callers with the result's fields, geometry
 * type, spatial reference and an iterator. Disposal through close, dispose and finalize shares one
 * flag, so this wrapper destroys its native object at most once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreRelatedFeatureQueryResult implements Closeable, CoreFeatureSet {
    /**
     * Native handle for every call below; it becomes 0 once this wrapper is disposed.
     */
    protected long mHandle;

    protected CoreRelatedFeatureQueryResult() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreRelatedFeatureQueryResult createCoreRelatedFeatureQueryResultFromHandle(long handle) {
        CoreRelatedFeatureQueryResult result = null;
        if (handle != 0) {
            result = new CoreRelatedFeatureQueryResult();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreArcGISFeature getFeature() {
        // Each call builds a new wrapper from the handle native code returns; nothing is cached in
        // Java.
        return CoreArcGISFeature.createCoreArcGISFeatureFromHandle(nativeGetFeature(getHandle()));
    }

    public boolean getIsTransferLimitExceeded() {
        return nativeGetIsTransferLimitExceeded(getHandle());
    }

    public CoreArcGISFeatureTable getRelatedTable() {
        return CoreArcGISFeatureTable.createCoreArcGISFeatureTableFromHandle(nativeGetRelatedTable(getHandle()));
    }

    public CoreRelationshipInfo getRelationshipInfo() {
        // Builds a new CoreRelationshipInfo wrapper on every call; when native code returns 0, the
        // result is null.
        return CoreRelationshipInfo.createCoreRelationshipInfoFromHandle(nativeGetRelationshipInfo(getHandle()));
    }

    @Override
    public CoreArray getFields() {
        return CoreArray.createFromHandle(nativeGetFields(getHandle()));
    }

    @Override
    public CoreGeometryType getGeometryType() {
        return CoreGeometryType.fromValue(nativeGetGeometryType(getHandle()));
    }

    @Override
    public CoreSpatialReference getSpatialReference() {
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetSpatialReference(getHandle()));
    }

    @Override
    public CoreIterator iterator() {
        // The iterator wraps a handle obtained from native code on each call, not a stored one.
        return CoreIterator.createCoreIteratorFromHandle(nativeIterator(getHandle()));
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Errors during cleanup are printed rather than thrown, and super.finalize still runs
            // in the finally block.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreRelatedFeatureQueryResult.\n" + e.getMessage());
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
        // Only the first dispose, close or finalize frees the handle.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0)
                nativeDestroy(getHandle());
            // After this, getters pass 0 to native code instead of the freed handle.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native long nativeGetFeature(long handle);

    private static native boolean nativeGetIsTransferLimitExceeded(long handle);

    private static native long nativeGetRelatedTable(long handle);

    private static native long nativeGetRelationshipInfo(long handle);

    private static native long nativeGetFields(long handle);

    private static native int nativeGetGeometryType(long handle);

    private static native long nativeGetSpatialReference(long handle);

    private static native long nativeIterator(long handle);

    /**
     * Set by the first disposal; compareAndSet keeps a concurrent dispose and the finalizer from
     * both destroying the handle.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs at class initialization, before any static native method of this class can be
        // invoked.
        ArcGISEnvironment.initialize();
    }
}
