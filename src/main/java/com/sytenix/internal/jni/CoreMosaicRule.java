package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreMosaicRule implements Closeable {
    protected long mHandle;

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreMosaicRule createCoreMosaicRuleFromHandle(long handle) {
        CoreMosaicRule result = null;
        if (handle != 0) {
            result = new CoreMosaicRule();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreMosaicRule() {
        mHandle = nativeCreate();
    }

    public long getHandle() {
        return mHandle;
    }

    public boolean getIsAscending() {
        return nativeGetIsAscending(getHandle());
    }

    public void setIsAscending(boolean isAscending) {
        nativeSetIsAscending(getHandle(), isAscending);
    }

    public CoreRenderingRule getItemRenderingRule() {
        return CoreRenderingRule.createCoreRenderingRuleFromHandle(nativeGetItemRenderingRule(getHandle()));
    }

    public void setItemRenderingRule(CoreRenderingRule itemRenderingRule) {
        nativeSetItemRenderingRule(getHandle(), itemRenderingRule != null ? itemRenderingRule.getHandle() : 0);
    }

    public CoreArray getLockRasterIds() {
        return CoreArray.createFromHandle(nativeGetLockRasterIds(getHandle()));
    }

    public CoreMosaicMethod getMosaicMethod() {
        return CoreMosaicMethod.fromValue(nativeGetMosaicMethod(getHandle()));
    }

    public void setMosaicMethod(CoreMosaicMethod mosaicMethod) {
        nativeSetMosaicMethod(getHandle(), mosaicMethod.getValue());
    }

    public CoreMosaicOperation getMosaicOperation() {
        return CoreMosaicOperation.fromValue(nativeGetMosaicOperation(getHandle()));
    }

    public void setMosaicOperation(CoreMosaicOperation mosaicOperation) {
        nativeSetMosaicOperation(getHandle(), mosaicOperation.getValue());
    }

    public CoreArray getRasterIds() {
        return CoreArray.createFromHandle(nativeGetRasterIds(getHandle()));
    }

    public String getSortField() {
        byte[] bytes = nativeGetSortField(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void setSortField(String sortField) {
        nativeSetSortField(getHandle(), sortField);
    }

    public String getSortValue() {
        byte[] bytes = nativeGetSortValue(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void setSortValue(String sortValue) {
        nativeSetSortValue(getHandle(), sortValue);
    }

    public CoreViewpoint getViewpoint() {
        return CoreViewpoint.createCoreViewpointFromHandle(nativeGetViewpoint(getHandle()));
    }

    public void setViewpoint(CoreViewpoint viewpoint) {
        nativeSetViewpoint(getHandle(), viewpoint != null ? viewpoint.getHandle() : 0);
    }

    public String getWhereClause() {
        byte[] bytes = nativeGetWhereClause(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void setWhereClause(String whereClause) {
        nativeSetWhereClause(getHandle(), whereClause);
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreMosaicRule.\n" + e.getMessage());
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
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native long nativeCreate();

    private static native boolean nativeGetIsAscending(long handle);

    private static native void nativeSetIsAscending(long handle, boolean isAscending);

    private static native long nativeGetItemRenderingRule(long handle);

    private static native void nativeSetItemRenderingRule(long handle, long itemRenderingRule);

    private static native long nativeGetLockRasterIds(long handle);

    private static native int nativeGetMosaicMethod(long handle);

    private static native void nativeSetMosaicMethod(long handle, int mosaicMethod);

    private static native int nativeGetMosaicOperation(long handle);

    private static native void nativeSetMosaicOperation(long handle, int mosaicOperation);

    private static native long nativeGetRasterIds(long handle);

    private static native byte[] nativeGetSortField(long handle);

    private static native void nativeSetSortField(long handle, String sortField);

    private static native byte[] nativeGetSortValue(long handle);

    private static native void nativeSetSortValue(long handle, String sortValue);

    private static native long nativeGetViewpoint(long handle);

    private static native void nativeSetViewpoint(long handle, long viewpoint);

    private static native byte[] nativeGetWhereClause(long handle);

    private static native void nativeSetWhereClause(long handle, String whereClause);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }
}
