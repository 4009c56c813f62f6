/*
 * Wraps a native sort order for related features: a relationship id and an order-by field, both
 * read and written through static native calls on a long handle. CoreOrderBy values cross as
 * handles, and null is sent as 0. The first dispose, close or finalize destroys the native object
 * and sets the handle to 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CorePopupRelatedFeaturesSortOrder implements Closeable {
    protected long mHandle;

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CorePopupRelatedFeaturesSortOrder createCorePopupRelatedFeaturesSortOrderFromHandle(long handle) {
        CorePopupRelatedFeaturesSortOrder result = null;
        if (handle != 0) {
            // The no-argument constructor allocates through nativeCreate, so that object is freed
            // before the given handle is adopted.
            result = new CorePopupRelatedFeaturesSortOrder();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CorePopupRelatedFeaturesSortOrder() {
        mHandle = nativeCreate();
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreOrderBy getOrderByField() {
        // Wraps whatever handle native code returns through the CoreOrderBy factory; nothing is
        // kept here.
        return CoreOrderBy.createCoreOrderByFromHandle(nativeGetOrderByField(getHandle()));
    }

    public void setOrderByField(CoreOrderBy orderByField) {
        // A null orderByField is sent as handle 0; only the handle value reaches native code.
        nativeSetOrderByField(getHandle(), orderByField != null ? orderByField.getHandle() : 0);
    }

    public long getRelationshipId() {
        // The id is a 64-bit long, passed through unchanged in both directions.
        return nativeGetRelationshipId(getHandle());
    }

    public void setRelationshipId(long relationshipId) {
        nativeSetRelationshipId(getHandle(), relationshipId);
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CorePopupRelatedFeaturesSortOrder.\n" + e.getMessage());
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
            // Zeroing after destroy leaves getHandle returning 0 from then on.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native long nativeCreate();

    private static native long nativeGetOrderByField(long handle);

    private static native void nativeSetOrderByField(long handle, long orderByField);

    private static native long nativeGetRelationshipId(long handle);

    private static native void nativeSetRelationshipId(long handle, long relationshipId);

    /**
     * This flag makes the release in disposeInner happen at most once, even when close and
     * finalize race.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }
}
