/*
 * Mutable Java wrapper over a native query-parameter object whose state lives behind a long
 * handle. The public constructor creates a fresh native object, while the static factory adopts
 * one created elsewhere. Setters pass primitives directly and pass wrapped objects as their
 * handles, with null sent as 0. Getters wrap each returned handle in a new Java object through
 * that type's factory, and the where clause comes back as UTF-8 bytes. The handle belongs to this
 * instance and is destroyed once, by whichever of close, dispose or the finalizer runs first.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreQueryParameters implements Closeable {
    protected long mHandle;

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreQueryParameters createCoreQueryParametersFromHandle(long handle) {
        CoreQueryParameters result = null;
        if (handle != 0) {
            result = new CoreQueryParameters();
            // new CoreQueryParameters() runs the public constructor, which has already called
            // nativeCreate. That fresh object is destroyed here before the given handle replaces
            // it; without this step each adoption would leak one native object.
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreQueryParameters() {
        // The instance now owns a freshly created native object, which is released by close or
        // dispose, or else only when the finalizer runs.
        mHandle = nativeCreate();
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreGeometry getGeometry() {
        return CoreGeometry.createFromHandle(nativeGetGeometry(getHandle()));
    }

    public void setGeometry(CoreGeometry geometry) {
        // Null is sent as handle 0, which is how a geometry is cleared in native code; each setter
        // here that takes a wrapped object maps null to 0 the same way.
        nativeSetGeometry(getHandle(), geometry != null ? geometry.getHandle() : 0);
    }

    public double getMaxAllowableOffset() {
        return nativeGetMaxAllowableOffset(getHandle());
    }

    public void setMaxAllowableOffset(double maxAllowableOffset) {
        nativeSetMaxAllowableOffset(getHandle(), maxAllowableOffset);
    }

    public int getMaxFeatures() {
        return nativeGetMaxFeatures(getHandle());
    }

    public void setMaxFeatures(int maxFeatures) {
        nativeSetMaxFeatures(getHandle(), maxFeatures);
    }

    /**
     * Object ids, order-by fields and out fields have no setters in this class; each call wraps
     * whatever handle native code returns in a new CoreVector.
     */
    public CoreVector getObjectIds() {
        return CoreVector.createCoreVectorFromHandle(nativeGetObjectIds(getHandle()));
    }

    public CoreVector getOrderByFields() {
        return CoreVector.createCoreVectorFromHandle(nativeGetOrderByFields(getHandle()));
    }

    public CoreVector getOutFields() {
        return CoreVector.createCoreVectorFromHandle(nativeGetOutFields(getHandle()));
    }

    public CoreSpatialReference getOutSpatialReference() {
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetOutSpatialReference(getHandle()));
    }

    public void setOutSpatialReference(CoreSpatialReference outSpatialReference) {
        nativeSetOutSpatialReference(getHandle(), outSpatialReference != null ? outSpatialReference.getHandle() : 0);
    }

    public int getResultOffset() {
        return nativeGetResultOffset(getHandle());
    }

    public void setResultOffset(int resultOffset) {
        nativeSetResultOffset(getHandle(), resultOffset);
    }

    public boolean getReturnGeometry() {
        return nativeGetReturnGeometry(getHandle());
    }

    public void setReturnGeometry(boolean returnGeometry) {
        nativeSetReturnGeometry(getHandle(), returnGeometry);
    }

    public CoreSpatialRelationship getSpatialRelationship() {
        // The stored int is mapped back through CoreSpatialRelationship.fromValue, so the enum's
        // numbers must match the native ones.
        return CoreSpatialRelationship.fromValue(nativeGetSpatialRelationship(getHandle()));
    }

    public void setSpatialRelationship(CoreSpatialRelationship spatialRelationship) {
        // A null argument fails with NullPointerException at getValue before any native call,
        // unlike the object setters, where null means clear.
        nativeSetSpatialRelationship(getHandle(), spatialRelationship.getValue());
    }

    public CoreTimeExtent getTimeExtent() {
        return CoreTimeExtent.createCoreTimeExtentFromHandle(nativeGetTimeExtent(getHandle()));
    }

    public void setTimeExtent(CoreTimeExtent timeExtent) {
        nativeSetTimeExtent(getHandle(), timeExtent != null ? timeExtent.getHandle() : 0);
    }

    public CoreDictionary getUrlParameters() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUrlParameters(getHandle()));
    }

    public String getWhereClause() {
        // Native code returns raw bytes, which are decoded as UTF-8 here; a null array becomes a
        // null string, not an empty one.
        byte[] bytes = nativeGetWhereClause(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void setWhereClause(String whereClause) {
        // The Java String is handed to native code as is, without the byte conversion the getter
        // uses.
        nativeSetWhereClause(getHandle(), whereClause);
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreQueryParameters.\n" + e.getMessage());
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
            // After this, any getter or setter called on the object passes 0 to native code.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native long nativeCreate();

    private static native long nativeGetGeometry(long handle);

    private static native void nativeSetGeometry(long handle, long geometry);

    private static native double nativeGetMaxAllowableOffset(long handle);

    private static native void nativeSetMaxAllowableOffset(long handle, double maxAllowableOffset);

    private static native int nativeGetMaxFeatures(long handle);

    private static native void nativeSetMaxFeatures(long handle, int maxFeatures);

    private static native long nativeGetObjectIds(long handle);

    private static native long nativeGetOrderByFields(long handle);

    private static native long nativeGetOutFields(long handle);

    private static native long nativeGetOutSpatialReference(long handle);

    private static native void nativeSetOutSpatialReference(long handle, long outSpatialReference);

    private static native int nativeGetResultOffset(long handle);

    private static native void nativeSetResultOffset(long handle, int resultOffset);

    private static native boolean nativeGetReturnGeometry(long handle);

    private static native void nativeSetReturnGeometry(long handle, boolean returnGeometry);

    private static native int nativeGetSpatialRelationship(long handle);

    private static native void nativeSetSpatialRelationship(long handle, int spatialRelationship);

    private static native long nativeGetTimeExtent(long handle);

    private static native void nativeSetTimeExtent(long handle, long timeExtent);

    private static native long nativeGetUrlParameters(long handle);

    private static native byte[] nativeGetWhereClause(long handle);

    private static native void nativeSetWhereClause(long handle, String whereClause);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Class initialization runs this before the first instance is built or any static method
        // of this class runs.
        ArcGISEnvironment.initialize();
    }
}
