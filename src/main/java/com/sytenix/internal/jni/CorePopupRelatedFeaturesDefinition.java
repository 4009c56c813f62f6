package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CorePopupRelatedFeaturesDefinition implements Closeable {
    protected long mHandle;

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CorePopupRelatedFeaturesDefinition createCorePopupRelatedFeaturesDefinitionFromHandle(long handle) {
        CorePopupRelatedFeaturesDefinition result = null;
        if (handle != 0) {
            result = new CorePopupRelatedFeaturesDefinition();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CorePopupRelatedFeaturesDefinition() {
        mHandle = nativeCreate();
    }

    public long getHandle() {
        return mHandle;
    }

    public boolean getShowRelatedFeatures() {
        return nativeGetShowRelatedFeatures(getHandle());
    }

    public void setShowRelatedFeatures(boolean showRelatedFeatures) {
        nativeSetShowRelatedFeatures(getHandle(), showRelatedFeatures);
    }

    public CoreSortOrder getSortOrder() {
        return CoreSortOrder.fromValue(nativeGetSortOrder(getHandle()));
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CorePopupRelatedFeaturesDefinition.\n" + e.getMessage());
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

    private static native boolean nativeGetShowRelatedFeatures(long handle);

    private static native void nativeSetShowRelatedFeatures(long handle, boolean showRelatedFeatures);

    private static native int nativeGetSortOrder(long handle);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }
}
