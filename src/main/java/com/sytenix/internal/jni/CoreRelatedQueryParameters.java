/*
 * Holds the settings of a related-feature query in a native object: relationship info, maximum
 * feature count, result offset, whether geometry is returned, a where clause and order-by fields.
 * No setting is stored in Java; each setter writes to native code through the handle and each
 * getter reads from it. The handle comes from the public constructor or is adopted by the factory,
 * and close, dispose or finalization releases it once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreRelatedQueryParameters implements Closeable {
    /**
     * Native handle shared by every getter and setter; 0 after disposal.
     */
    protected long mHandle;

    protected CoreRelatedQueryParameters() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreRelatedQueryParameters createCoreRelatedQueryParametersFromHandle(long handle) {
        CoreRelatedQueryParameters result = null;
        if (handle != 0) {
            result = new CoreRelatedQueryParameters();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreRelatedQueryParameters(CoreRelationshipInfo relationshipInfo) {
        // A null relationship info is sent as handle 0 instead of throwing, and
        // setRelationshipInfo follows the same rule.
        mHandle = nativeCreate(relationshipInfo != null ? relationshipInfo.getHandle() : 0);
    }

    public long getHandle() {
        return mHandle;
    }

    public int getMaxFeatures() {
        // No range check is done in Java here or in setMaxFeatures; the int goes to native code
        // unchanged.
        return nativeGetMaxFeatures(getHandle());
    }

    public void setMaxFeatures(int maxFeatures) {
        nativeSetMaxFeatures(getHandle(), maxFeatures);
    }

    public CoreVector getOrderByFields() {
        // Each call builds a new wrapper around the vector handle native code returns.
        return CoreVector.createCoreVectorFromHandle(nativeGetOrderByFields(getHandle()));
    }

    public CoreRelationshipInfo getRelationshipInfo() {
        // Builds a new CoreRelationshipInfo wrapper on every call, so it is not the object passed
        // to the constructor or setter, and a 0 handle gives null.
        return CoreRelationshipInfo.createCoreRelationshipInfoFromHandle(nativeGetRelationshipInfo(getHandle()));
    }

    public void setRelationshipInfo(CoreRelationshipInfo relationshipInfo) {
        nativeSetRelationshipInfo(getHandle(), relationshipInfo != null ? relationshipInfo.getHandle() : 0);
    }

    public int getResultOffset() {
        return nativeGetResultOffset(getHandle());
    }

    public void setResultOffset(int resultOffset) {
        // Passed to native code unchanged, like setMaxFeatures; Java checks no bounds.
        nativeSetResultOffset(getHandle(), resultOffset);
    }

    public boolean getReturnGeometry() {
        return nativeGetReturnGeometry(getHandle());
    }

    public void setReturnGeometry(boolean returnGeometry) {
        nativeSetReturnGeometry(getHandle(), returnGeometry);
    }

    public String getWhereClause() {
        byte[] bytes = nativeGetWhereClause(getHandle());
        // The clause comes back as UTF-8 bytes; a null array gives null.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void setWhereClause(String whereClause) {
        // The String goes to native code as is, with no conversion to bytes in Java, unlike the
        // getter.
        nativeSetWhereClause(getHandle(), whereClause);
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreRelatedQueryParameters.\n" + e.getMessage());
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
            // Zeroing makes later getters and setters pass 0 instead of the freed handle.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native long nativeCreate(long relationshipInfo);

    private static native int nativeGetMaxFeatures(long handle);

    private static native void nativeSetMaxFeatures(long handle, int maxFeatures);

    private static native long nativeGetOrderByFields(long handle);

    private static native long nativeGetRelationshipInfo(long handle);

    private static native void nativeSetRelationshipInfo(long handle, long relationshipInfo);

    private static native int nativeGetResultOffset(long handle);

    private static native void nativeSetResultOffset(long handle, int resultOffset);

    private static native boolean nativeGetReturnGeometry(long handle);

    private static native void nativeSetReturnGeometry(long handle, boolean returnGeometry);

    private static native byte[] nativeGetWhereClause(long handle);

    private static native void nativeSetWhereClause(long handle, String whereClause);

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
