/*
 * Holds the settings for generating a geodatabase inside one native object: extent, output spatial
 * reference, layer options, the attachment, annotation, contingent value and dimension sync
 * options, the sync model and the utility network sync mode. Setters pass plain values or other
 * wrappers' handles into native code. Getters wrap whatever native code returns. clone copies the
 * native object into a separate wrapper that has its own lifetime. Disposal releases the native
 * object once, through an atomic flag.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native GenerateGeodatabaseParameters handle; the wrapper owns the handle it adopts.
 */
public class CoreGenerateGeodatabaseParameters implements Closeable, CoreInstanceId {

    static {
        // Runs at class initialization, so the environment is ready before the constructor, the
        // factory or any native method can run.
        ArcGISEnvironment.initialize();
    }

    /**
     * 0 means no native object; it is reset to 0 on disposal.
     */
    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    /**
     * Caches the native instance id after the first request.
     */
    private volatile Long mInstanceId;

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreGenerateGeodatabaseParameters createCoreGenerateGeodatabaseParametersFromHandle(long handle) {
        CoreGenerateGeodatabaseParameters object = null;
        if (handle != 0) {
            object = new CoreGenerateGeodatabaseParameters();
            // Unlike classes with a private constructor, new here runs nativeCreate, so mHandle is
            // already nonzero; that object is destroyed before the given handle is adopted.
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
            // Fetched lazily; later calls skip native code.
            mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    public CoreGenerateGeodatabaseParameters() {
        mHandle = nativeCreate();
    }

    public CoreGenerateGeodatabaseParameters clone() {
        // Native code makes a copy with its own handle, and the factory adopts it, so the clone
        // must be disposed separately from this object.
        return CoreGenerateGeodatabaseParameters.createCoreGenerateGeodatabaseParametersFromHandle(nativeClone(getHandle()));
    }

    public CoreAttachmentSyncDirection getAttachmentSyncDirection() {
        // The native integer code goes through fromValue of the enum.
        return CoreAttachmentSyncDirection.fromValue(nativeGetAttachmentSyncDirection(getHandle()));
    }

    public CoreGeometry getExtent() {
        return CoreGeometry.createFromHandle(nativeGetExtent(getHandle()));
    }

    public CoreVector getLayerOptions() {
        // Returned through the vector's factory, wrapping whatever handle native code gives back.
        return CoreVector.createCoreVectorFromHandle(nativeGetLayerOptions(getHandle()));
    }

    public CoreSpatialReference getOutSpatialReference() {
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetOutSpatialReference(getHandle()));
    }

    public boolean getReturnAttachments() {
        return nativeGetReturnAttachments(getHandle());
    }

    public boolean getSyncAnnotations() {
        return nativeGetSyncAnnotations(getHandle());
    }

    public boolean getSyncContingentValues() {
        return nativeGetSyncContingentValues(getHandle());
    }

    public boolean getSyncDimensions() {
        return nativeGetSyncDimensions(getHandle());
    }

    public CoreSyncModel getSyncModel() {
        return CoreSyncModel.fromValue(nativeGetSyncModel(getHandle()));
    }

    public CoreUtilityNetworkSyncMode getUtilityNetworkSyncMode() {
        return CoreUtilityNetworkSyncMode.fromValue(nativeGetUtilityNetworkSyncMode(getHandle()));
    }

    public void setExtent(CoreGeometry value) {
        // A null extent is sent as handle 0; a non-null one is referenced by its handle.
        nativeSetExtent(getHandle(), value != null ? value.getHandle() : 0);
    }

    public void setOutSpatialReference(CoreSpatialReference value) {
        // A null spatial reference is sent as 0, the same way as the extent.
        nativeSetOutSpatialReference(getHandle(), value != null ? value.getHandle() : 0);
    }

    public void setSyncAnnotations(boolean value) {
        nativeSetSyncAnnotations(getHandle(), value);
    }

    public void setSyncContingentValues(boolean value) {
        nativeSetSyncContingentValues(getHandle(), value);
    }

    public void setSyncDimensions(boolean value) {
        nativeSetSyncDimensions(getHandle(), value);
    }

    public void setUtilityNetworkSyncMode(CoreUtilityNetworkSyncMode value) {
        // A null value throws NullPointerException from getValue before native code is called.
        nativeSetUtilityNetworkSyncMode(getHandle(), value.getValue());
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreGenerateGeodatabaseParameters.\n" + e.getMessage());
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
            // After this, getters and setters send handle 0 to native code.
            mHandle = 0;
        }
    }

    public void setAttachmentSyncDirection(CoreAttachmentSyncDirection value) {
        // A null direction throws NullPointerException here, as the other enum setters do.
        nativeSetAttachmentSyncDirection(getHandle(), value.getValue());
    }

    public void setReturnAttachments(boolean value) {
        nativeSetReturnAttachments(getHandle(), value);
    }

    public void setSyncModel(CoreSyncModel value) {
        // The sync model is stored in native code as its integer code from getValue.
        nativeSetSyncModel(getHandle(), value.getValue());
    }

    private static native long nativeCreate();
    private static native long nativeClone(long handle);
    private static native int nativeGetAttachmentSyncDirection(long handle);
    private static native long nativeGetExtent(long handle);
    private static native long nativeGetLayerOptions(long handle);
    private static native long nativeGetOutSpatialReference(long handle);
    private static native boolean nativeGetReturnAttachments(long handle);
    private static native boolean nativeGetSyncAnnotations(long handle);
    private static native boolean nativeGetSyncContingentValues(long handle);
    private static native boolean nativeGetSyncDimensions(long handle);
    private static native int nativeGetSyncModel(long handle);
    private static native int nativeGetUtilityNetworkSyncMode(long handle);
    private static native void nativeSetExtent(long handle, long value);
    private static native void nativeSetOutSpatialReference(long handle, long value);
    private static native void nativeSetSyncAnnotations(long handle, boolean value);
    private static native void nativeSetSyncContingentValues(long handle, boolean value);
    private static native void nativeSetSyncDimensions(long handle, boolean value);
    private static native void nativeSetUtilityNetworkSyncMode(long handle, int value);
    private static native long nativeGetInstanceId(long handle);
    protected static native void nativeDestroy(long handle);
    private static native void nativeSetAttachmentSyncDirection(long handle, int value);
    private static native void nativeSetReturnAttachments(long handle, boolean value);
    private static native void nativeSetSyncModel(long handle, int value);
}
