/*
 * Holds one native Arcade evaluator handle and forwards each call to a static native method keyed
 * by that handle. Returned handles become wrapper objects and returned ints become enums. An
 * instance comes either from the public constructor, which creates a native evaluator from an
 * expression and a profile, or from adopting a handle that already exists. Three optional
 * callbacks (done loading, load status changed, request required) each pair a weakly held listener
 * with a native registration handle, and native code reports back through the on-methods.
 * disposeInner runs its body once, whether reached from close, dispose or the finalizer; it drops
 * all three registrations, then destroys the native object and zeroes the handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.lang.ref.WeakReference;
import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native ArcadeEvaluator handle; the wrapper owns the handle it adopts.
 */
public class CoreArcadeEvaluator implements Closeable, CoreLoadable {

    static {
        // Runs when the class is first initialized, which happens before any static native method
        // of this class can be called.
        ArcGISEnvironment.initialize();
    }

    /**
     * The native pointer, held as a long; 0 means there is no native object, because none was ever
     * assigned or because disposeInner already released it.
     */
    protected long mHandle;
    /**
     * compareAndSet flips this from false to true exactly once, so release happens once even when
     * several threads or the finalizer race.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Only the adopting factory calls this, so mHandle stays 0 until the factory assigns the
     * adopted handle.
     */
    private CoreArcadeEvaluator() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreArcadeEvaluator createCoreArcadeEvaluatorFromHandle(long handle) {
        CoreArcadeEvaluator object = null;
        // A 0 handle means native code returned no object, so the caller gets null instead of a
        // wrapper around nothing.
        if (handle != 0) {
            object = new CoreArcadeEvaluator();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            // From here the wrapper owns the handle and disposeInner releases it, so the caller
            // must not destroy it separately.
            object.mHandle = handle;
        }
        return object;
    }

    public long getHandle() {
        return mHandle;
    }

    /**
     * A null expression is sent as handle 0, but a null profile throws NullPointerException at
     * getValue before native code is reached.
     */
    public CoreArcadeEvaluator(CoreArcadeExpression arcadeExpression, CoreArcadeProfile arcadeProfile) {
        mHandle = nativeCreateWithArcadeExpressionArcadeProfile(arcadeExpression != null ? arcadeExpression.getHandle() : 0, arcadeProfile.getValue());
    }

    /**
     * Passes the dictionary's handle, or 0 for null, and wraps the task handle that native code
     * returns.
     */
    public CoreTask evaluateAsync(CoreDictionary dictionary) {
        return CoreTask.createCoreTaskFromHandle(nativeEvaluateAsync(getHandle(), dictionary != null ? dictionary.getHandle() : 0));
    }

    /**
     * This method and the next pass the variable name as a Java String, and the table or element
     * as its handle, or 0 for null.
     */
    public CoreTask getAttributesUsingFeatureTableAsync(String variableName, CoreFeatureTable featureTable) {
        return CoreTask.createCoreTaskFromHandle(nativeGetAttributesUsingFeatureTableAsync(getHandle(), variableName, featureTable != null ? featureTable.getHandle() : 0));
    }

    public CoreTask getAttributesUsingGeoElementAsync(String variableName, CoreElement element) {
        return CoreTask.createCoreTaskFromHandle(nativeGetAttributesUsingGeoElementAsync(getHandle(), variableName, element != null ? element.getHandle() : 0));
    }

    public CoreArcadeExpression getExpression() {
        return CoreArcadeExpression.createCoreArcadeExpressionFromHandle(nativeGetExpression(getHandle()));
    }

    /**
     * The native int goes through CoreArcadeProfile.fromValue, which throws for a code it has no
     * constant for.
     */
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
     * None of the load methods returns a value; progress is read back with getLoadStatus and
     * getLoadError, or reported through the callbacks below.
     */
    public void cancelLoad() {
        nativeCancelLoad(getHandle());
    }

    public CoreError getLoadError() {
        return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
    }

    public CoreLoadStatus getLoadStatus() {
        return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
    }

    public void load() {
        nativeLoad(getHandle());
    }

    public void retryLoad() {
        nativeRetryLoad(getHandle());
    }

    /**
     * Releases any earlier registration first, so at most one is active, and null only clears it.
     * The listener is held weakly, so the caller must keep it reachable or events are dropped.
     * Native code receives this wrapper, not the listener.
     */
    public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
        disposeDoneLoadingCallback();
        if (listener != null) {
            mDoneLoadingCallbackListener = new WeakReference<>(listener);
            mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, this);
        }
    }

    /**
     * The error handle is wrapped before the listener is checked, so the error has an owner on
     * both paths: the listener receives it, or it is disposed here. A cleared weak reference
     * counts as no listener.
     */
    protected void onDoneLoading(long errorHandle) {
        CoreDoneLoadingCallbackListener listener = mDoneLoadingCallbackListener != null ? mDoneLoadingCallbackListener.get() : null;
        final CoreError value0 = CoreError.createCoreErrorFromHandle(errorHandle);
        if (listener != null) {
            listener.doneLoading(value0);
        } else {
            if (value0 != null)
                value0.dispose();
        }
    }

    /**
     * Unregisters with both the object handle and the registration handle. It then zeroes the
     * registration handle, so a second call does nothing.
     */
    private void disposeDoneLoadingCallback() {
        if (mDoneLoadingCallbackHandle != 0) {
            nativeDestroyArcadeEvaluatorDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
            mDoneLoadingCallbackHandle = 0;
            mDoneLoadingCallbackListener = null;
        }
    }

    public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener) {
        disposeLoadStatusChangedCallback();
        if (listener != null) {
            mLoadStatusChangedCallbackListener = new WeakReference<>(listener);
            mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, this);
        }
    }

    /**
     * No native object is handed over here, so nothing needs disposing. The status int is
     * converted with fromValue, which throws for an unknown code, and the status is simply dropped
     * when the listener is gone.
     */
    protected void onLoadStatusChanged(int status) {
        CoreLoadStatusChangedCallbackListener listener = mLoadStatusChangedCallbackListener != null ? mLoadStatusChangedCallbackListener.get() : null;
        final CoreLoadStatus value0 = CoreLoadStatus.fromValue(status);
        if (listener != null) {
            listener.loadStatusChanged(value0);
        }
    }

    private void disposeLoadStatusChangedCallback() {
        if (mLoadStatusChangedCallbackHandle != 0) {
            nativeDestroyArcadeEvaluatorLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
            mLoadStatusChangedCallbackHandle = 0;
            mLoadStatusChangedCallbackListener = null;
        }
    }

    /**
     * Follows the same replace-then-register order as the other two setters, with a weak listener.
     */
    public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener) {
        disposeRequestRequiredCallback();
        if (listener != null) {
            mRequestRequiredCallbackListener = new WeakReference<>(listener);
            mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, this);
        }
    }

    private void disposeRequestRequiredCallback() {
        if (mRequestRequiredCallbackHandle != 0) {
            nativeDestroyArcadeEvaluatorRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0;
            mRequestRequiredCallbackListener = null;
        }
    }

    /**
     * When no listener takes the request wrapper, it is disposed here, just as the error is in
     * onDoneLoading.
     */
    protected void onRequestRequired(long requestHandle) {
        CoreRequestRequiredCallbackListener listener = mRequestRequiredCallbackListener != null ? mRequestRequiredCallbackListener.get() : null;
        final CoreRequest value0 = CoreRequest.createFromHandle(requestHandle);
        if (listener != null) {
            listener.requestRequired(value0);
        } else {
            if (value0 != null)
                value0.dispose();
        }
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        // Exceptions are printed rather than rethrown, so super.finalize is always reached.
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
            // The callbacks are unregistered before nativeDestroy, because each unregister call
            // needs the object handle while it is still valid.
            disposeDoneLoadingCallback();
            disposeLoadStatusChangedCallback();
            disposeRequestRequiredCallback();
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // Zeroed even when it was already 0, so getHandle reports 0 from now on.
            mHandle = 0;
        }
    }

    /**
     * Every native method is static and takes the handle explicitly, so this wrapper's state is
     * only mHandle, the disposed flag and the callback fields.
     */
    private static native long nativeCreateWithArcadeExpressionArcadeProfile(long arcadeExpression, int arcadeProfile);
    private static native long nativeEvaluateAsync(long handle, long dictionary);
    private static native long nativeGetAttributesUsingFeatureTableAsync(long handle, String variableName, long featureTable);
    private static native long nativeGetAttributesUsingGeoElementAsync(long handle, String variableName, long element);
    private static native long nativeGetExpression(long handle);
    private static native int nativeGetProfile(long handle);
    private static native long nativeGetProfileVariablesUsed(long handle);
    private static native boolean nativeIsStable(long handle);
    protected static native void nativeDestroy(long handle);
    private static native void nativeCancelLoad(long handle);
    private static native long nativeGetLoadError(long handle);
    private static native int nativeGetLoadStatus(long handle);
    private static native void nativeLoad(long handle);
    private static native void nativeRetryLoad(long handle);
    private static native void nativeDestroyArcadeEvaluatorDoneLoadingCallback(long handle, long callbackHandle);
    private static native long nativeSetDoneLoadingCallback(long handle, Object wrapper);
    /**
     * Each listener reference and its registration handle are set together in the matching setter
     * and cleared together in the matching dispose method.
     */
    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
    private long mDoneLoadingCallbackHandle;
    private static native long nativeSetLoadStatusChangedCallback(long handle, Object wrapper);
    private static native void nativeDestroyArcadeEvaluatorLoadStatusChangedCallback(long handle, long callbackHandle);
    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
    private long mLoadStatusChangedCallbackHandle;
    private static native long nativeSetRequestRequiredCallback(long handle, Object wrapper);
    private static native void nativeDestroyArcadeEvaluatorRequestRequiredCallback(long handle, long callbackHandle);
    private long mRequestRequiredCallbackHandle;
    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
}
