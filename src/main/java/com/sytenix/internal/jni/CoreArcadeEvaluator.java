package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native ArcadeEvaluator handle; the wrapper owns the handle it adopts.
 */
public class CoreArcadeEvaluator implements Closeable {

    static {
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private CoreArcadeEvaluator() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreArcadeEvaluator createCoreArcadeEvaluatorFromHandle(long handle) {
        CoreArcadeEvaluator object = null;
        if (handle != 0) {
            object = new CoreArcadeEvaluator();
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

    public CoreArcadeEvaluator(CoreArcadeExpression arcadeExpression, CoreArcadeProfile arcadeProfile) {
        mHandle = nativeCreateWithArcadeExpressionArcadeProfile(arcadeExpression != null ? arcadeExpression.getHandle() : 0, arcadeProfile.getValue());
    }

    public CoreTask evaluateAsync(CoreDictionary dictionary) {
        return CoreTask.createCoreTaskFromHandle(nativeEvaluateAsync(getHandle(), dictionary != null ? dictionary.getHandle() : 0));
    }

    public CoreTask getAttributesUsingFeatureTableAsync(String variableName, CoreFeatureTable featureTable) {
        return CoreTask.createCoreTaskFromHandle(nativeGetAttributesUsingFeatureTableAsync(getHandle(), variableName, featureTable != null ? featureTable.getHandle() : 0));
    }

    public CoreTask getAttributesUsingGeoElementAsync(String variableName, CoreElement element) {
        return CoreTask.createCoreTaskFromHandle(nativeGetAttributesUsingGeoElementAsync(getHandle(), variableName, element != null ? element.getHandle() : 0));
    }

    public CoreArcadeExpression getExpression() {
        return CoreArcadeExpression.createCoreArcadeExpressionFromHandle(nativeGetExpression(getHandle()));
    }

    public CoreArcadeProfile getProfile() {
        return CoreArcadeProfile.fromValue(nativeGetProfile(getHandle()));
    }

    public CoreArray getProfileVariablesUsed() {
        return CoreArray.createFromHandle(nativeGetProfileVariablesUsed(getHandle()));
    }

    public boolean isStable() {
        return nativeIsStable(getHandle());
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreArcadeEvaluator.\n" + e.getMessage());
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

    private static native long nativeCreateWithArcadeExpressionArcadeProfile(long arcadeExpression, int arcadeProfile);
    private static native long nativeEvaluateAsync(long handle, long dictionary);
    private static native long nativeGetAttributesUsingFeatureTableAsync(long handle, String variableName, long featureTable);
    private static native long nativeGetAttributesUsingGeoElementAsync(long handle, String variableName, long element);
    private static native long nativeGetExpression(long handle);
    private static native int nativeGetProfile(long handle);
    private static native long nativeGetProfileVariablesUsed(long handle);
    private static native boolean nativeIsStable(long handle);
    protected static native void nativeDestroy(long handle);
}
