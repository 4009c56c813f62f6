/*
 * Wraps one native closest-facility task handle in a Java object and forwards each call to a
 * static native method along with that handle. Instances come either from the three public
 * constructors, which create a native object, or from the static factory, which adopts a handle
 * returned elsewhere. Loading, the resource provider, the API key and two asynchronous operations
 * pass or return handles wrapped in other Core types. Three callbacks are registered with native
 * code by passing this wrapper, and native code later calls the protected on-methods. dispose,
 * close and the finalizer share one path that unregisters the callbacks before destroying the
 * handle, and that path runs at most once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.lang.ref.WeakReference;
import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native ClosestFacilityTask handle; the wrapper owns the handle it adopts.
 */
public class CoreClosestFacilityTask implements Closeable, CoreResourceable, CoreLoadable, CoreAPIKeyResource {

    static {
        // Runs once when the class is first initialized, so the environment setup happens before
        // any constructor or native method of this class can be used.
        ArcGISEnvironment.initialize();
    }

    /**
     * Native handle owned by this wrapper. It is 0 after disposal, and each forwarding method
     * passes it as is, so a call made after dispose sends 0 to native code.
     */
    protected long mHandle;
    /**
     * Flipped once by disposeInner; compareAndSet lets only one of several concurrent dispose,
     * close or finalizer calls do the release.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private CoreClosestFacilityTask() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreClosestFacilityTask createCoreClosestFacilityTaskFromHandle(long handle) {
        // Handle 0 returns null, so callers must check the result. A non-zero handle is adopted,
        // and from then on this wrapper destroys it in disposeInner.
        CoreClosestFacilityTask object = null;
        if (handle != 0) {
            object = new CoreClosestFacilityTask();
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

    public CoreClosestFacilityTask(String text, String text2) {
        mHandle = nativeCreateWithTextText2(text, text2);
    }

    public CoreClosestFacilityTask(CoreTransportationNetworkDataset transportationNetworkDataset) {
        // A null dataset is sent as handle 0; what happens with 0 is decided on the native side.
        mHandle = nativeCreateWithTransportationNetworkDataset(transportationNetworkDataset != null ? transportationNetworkDataset.getHandle() : 0);
    }

    public CoreClosestFacilityTask(String text) {
        mHandle = nativeCreateWithText(text);
    }

    /**
     * Returns at once with a task wrapper while the default parameters are produced
     * asynchronously; a 0 task handle from native code gives null.
     */
    public CoreTask createDefaultParametersAsync() {
        return CoreTask.createCoreTaskFromHandle(nativeCreateDefaultParametersAsync(getHandle()));
    }

    public CoreClosestFacilityTaskInfo getClosestFacilityTaskInfo() {
        return CoreClosestFacilityTaskInfo.createCoreClosestFacilityTaskInfoFromHandle(nativeGetClosestFacilityTaskInfo(getHandle()));
    }

    public CoreTransportationNetworkDataset getTransportationNetworkDataset() {
        return CoreTransportationNetworkDataset.createCoreTransportationNetworkDatasetFromHandle(nativeGetTransportationNetworkDataset(getHandle()));
    }

    /**
     * Native code returns UTF-8 bytes; null bytes map to null, not to an empty string.
     */
    public String getUrl() {
        byte[] bytes = nativeGetUrl(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreTask solveClosestFacilityAsync(CoreClosestFacilityParameters closestFacilityParameters) {
        // Null parameters go through as handle 0, as in the dataset constructor.
        return CoreTask.createCoreTaskFromHandle(nativeSolveClosestFacilityAsync(getHandle(), closestFacilityParameters != null ? closestFacilityParameters.getHandle() : 0));
    }

    public void setResourceProvider(CoreResourceProvider resourceProvider) {
        nativeSetResourceProvider(getHandle(), resourceProvider != null ? resourceProvider.getHandle() : 0);
    }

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
     * Any earlier registration is removed first, so each wrapper has at most one done-loading
     * callback, and passing null just clears it. Only a weak reference is kept, so the caller must
     * hold the listener strongly or it may be collected and its events dropped.
     */
    public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
        disposeDoneLoadingCallback();
        if (listener != null) {
            mDoneLoadingCallbackListener = new WeakReference<>(listener);
            // Passes this wrapper, not the listener, to native code, which later calls
            // onDoneLoading; that method finds the listener through the weak reference.
            mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, this);
        }
    }

    /**
     * Called from native code. The error handle is wrapped first; if no listener is left, the
     * wrapper is disposed here so the native error is still released, otherwise disposing it is
     * left to the listener. An error handle of 0 gives a null error, which is passed on as null.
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

    private void disposeDoneLoadingCallback() {
        // A registration handle of 0 means nothing is registered, so repeated calls do nothing.
        if (mDoneLoadingCallbackHandle != 0) {
            nativeDestroyClosestFacilityTaskDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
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
     * Nothing needs releasing here, so when the listener is gone the status change is simply
     * dropped.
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
            nativeDestroyClosestFacilityTaskLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
            mLoadStatusChangedCallbackHandle = 0;
            mLoadStatusChangedCallbackListener = null;
        }
    }

    public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener) {
        disposeRequestRequiredCallback();
        if (listener != null) {
            mRequestRequiredCallbackListener = new WeakReference<>(listener);
            mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, this);
        }
    }

    private void disposeRequestRequiredCallback() {
        if (mRequestRequiredCallbackHandle != 0) {
            nativeDestroyClosestFacilityTaskRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0;
            mRequestRequiredCallbackListener = null;
        }
    }

    /**
     * Follows the same rule as onDoneLoading: the request wrapper is disposed here only when no
     * listener is left to take it.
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
     * Uses the same UTF-8 decoding as getUrl; null stays null.
     */
    public String getAPIKey() {
        byte[] bytes = nativeGetAPIKey(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void setAPIKey(String apiKey) {
        nativeSetAPIKey(getHandle(), apiKey);
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        // Catches only Exception from disposal, logs it, and still calls super.finalize in the
        // finally block.
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreClosestFacilityTask.\n" + e.getMessage());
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
            // The three callback registrations are destroyed before the object itself, because
            // each destroy call still needs the live handle.
            if (getHandle() != 0) {
                disposeDoneLoadingCallback();
                disposeLoadStatusChangedCallback();
                disposeRequestRequiredCallback();
                nativeDestroy(getHandle());
            }
            // Zeroed even when it was already 0, so getHandle reports 0 after any disposal.
            mHandle = 0;
        }
    }

    private static native long nativeCreateWithTextText2(String text, String text2);
    private static native long nativeCreateWithTransportationNetworkDataset(long transportationNetworkDataset);
    private static native long nativeCreateWithText(String text);
    private static native long nativeCreateDefaultParametersAsync(long handle);
    private static native long nativeGetClosestFacilityTaskInfo(long handle);
    private static native long nativeGetTransportationNetworkDataset(long handle);
    private static native byte[] nativeGetUrl(long handle);
    private static native long nativeSolveClosestFacilityAsync(long handle, long closestFacilityParameters);
    protected static native void nativeDestroy(long handle);
    private static native void nativeSetResourceProvider(long handle, long resourceProviderHandle);
    private static native void nativeCancelLoad(long handle);
    private static native long nativeGetLoadError(long handle);
    private static native int nativeGetLoadStatus(long handle);
    private static native void nativeLoad(long handle);
    private static native void nativeRetryLoad(long handle);
    private static native void nativeDestroyClosestFacilityTaskDoneLoadingCallback(long handle, long callbackHandle);
    private static native long nativeSetDoneLoadingCallback(long handle, Object wrapper);
    /**
     * The weak listener reference and the native registration handle are a pair:
     * setDoneLoadingCallback sets both and disposeDoneLoadingCallback clears both. The load-status
     * and request-required pairs below follow the same rule.
     */
    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
    private long mDoneLoadingCallbackHandle;
    private static native long nativeSetLoadStatusChangedCallback(long handle, Object wrapper);
    private static native void nativeDestroyClosestFacilityTaskLoadStatusChangedCallback(long handle, long callbackHandle);
    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
    private long mLoadStatusChangedCallbackHandle;
    private static native long nativeSetRequestRequiredCallback(long handle, Object wrapper);
    private static native void nativeDestroyClosestFacilityTaskRequestRequiredCallback(long handle, long callbackHandle);
    private long mRequestRequiredCallbackHandle;
    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
    private static native byte[] nativeGetAPIKey(long handle);
    private static native void nativeSetAPIKey(long handle, String apiKey);
}
