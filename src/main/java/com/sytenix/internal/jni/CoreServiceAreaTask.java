/*
 * Wraps a native service area task. Three constructors create the native object from a database
 * path and network name, from a dataset handle, or from a URL, and the other methods forward to
 * natives keyed by mHandle. Solving and creating default parameters return CoreTask wrappers. Load
 * events reach Java through three callback registrations, each pairing a native callback handle
 * with a weakly held listener; native code calls the protected on* methods on this wrapper, which
 * then look up the listener. disposeInner unregisters all three callbacks before it destroys the
 * task handle, and it runs only once across dispose, close and finalize.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreServiceAreaTask implements Closeable, CoreAPIKeyResource, CoreLoadable, CoreResourceable {
    protected long mHandle;

    protected CoreServiceAreaTask() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreServiceAreaTask createCoreServiceAreaTaskFromHandle(long handle) {
        CoreServiceAreaTask result = null;
        if (handle != 0) {
            result = new CoreServiceAreaTask();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreServiceAreaTask(String pathToDatabase, String networkName) {
        mHandle = nativeCreateWithPathToDatabaseNetworkName(pathToDatabase, networkName);
    }

    public CoreServiceAreaTask(CoreTransportationNetworkDataset dataset) {
        // A null dataset is passed to native code as handle 0.
        mHandle = nativeCreateWithDataset(dataset != null ? dataset.getHandle() : 0);
    }

    public CoreServiceAreaTask(String url) {
        mHandle = nativeCreateWithUrl(url);
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreServiceAreaTaskInfo getServiceAreaTaskInfo() {
        return CoreServiceAreaTaskInfo.createCoreServiceAreaTaskInfoFromHandle(nativeGetServiceAreaTaskInfo(getHandle()));
    }

    public CoreTransportationNetworkDataset getTransportationNetworkDataset() {
        return CoreTransportationNetworkDataset.createCoreTransportationNetworkDatasetFromHandle(nativeGetTransportationNetworkDataset(getHandle()));
    }

    public String getUrl() {
        // Native strings come back as UTF-8 bytes, and a null array stays null rather than
        // becoming an empty string.
        byte[] bytes = nativeGetUrl(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    /**
     * The result is a CoreTask wrapper around the native handle, not the parameters themselves.
     */
    public CoreTask createDefaultParametersAsync() {
        return CoreTask.createCoreTaskFromHandle(nativeCreateDefaultParametersAsync(getHandle()));
    }

    public CoreTask solveServiceAreaAsync(CoreServiceAreaParameters serviceAreaParameters) {
        // A null parameters object is sent as handle 0.
        return CoreTask.createCoreTaskFromHandle(nativeSolveServiceAreaAsync(getHandle(), serviceAreaParameters != null ? serviceAreaParameters.getHandle() : 0));
    }

    @Override
    public String getAPIKey() {
        byte[] bytes = nativeGetAPIKey(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    @Override
    public void setAPIKey(String value) {
        // The key goes to native code as a Java String, while getAPIKey reads it back as UTF-8
        // bytes.
        nativeSetAPIKey(getHandle(), value);
    }

    @Override
    public void cancelLoad() {
        nativeCancelLoad(getHandle());
    }

    @Override
    public CoreError getLoadError() {
        return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
    }

    @Override
    public CoreLoadStatus getLoadStatus() {
        return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
    }

    @Override
    public void load() {
        nativeLoad(getHandle());
    }

    @Override
    public void retryLoad() {
        nativeRetryLoad(getHandle());
    }

    @Override
    public void setResourceProvider(CoreResourceProvider resourceProvider) {
        // A null provider is sent as handle 0.
        nativeSetResourceProvider(getHandle(), resourceProvider != null ? resourceProvider.getHandle() : 0);
    }

    /**
     * Called by native code. The listener is held weakly, so a collected listener drops the event.
     */
    protected void onDoneLoading(long errorHandle) {
        // The listener is read once into a local variable, so it cannot be collected between the
        // null check and the call.
        CoreDoneLoadingCallbackListener listener = mDoneLoadingCallbackListener != null ? mDoneLoadingCallbackListener.get() : null;
        // The error wrapper is built before the listener check. With no listener, it can still be
        // disposed so the native error is released; with a listener, the wrapper is handed to the
        // listener without being disposed.
        final CoreError value0 = CoreError.createCoreErrorFromHandle(errorHandle);
        if (listener != null) {
            listener.doneLoading(value0);
        } else {
            if (value0 != null)
                value0.dispose();
        }
    }

    /**
     * Any earlier registration is released first; null only clears it.
     */
    @Override
    public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
        // Unregistering first means at most one native done-loading callback is live per task, so
        // repeated calls do not pile up native registrations.
        disposeDoneLoadingCallback();
        if (listener != null) {
            mDoneLoadingCallbackListener = new WeakReference<>(listener);
            // Native code receives this wrapper, not the listener, and calls onDoneLoading on it.
            // The listener is reachable only through the weak reference, so the caller must keep a
            // strong reference to it for events to arrive.
            mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, this);
        }
    }

    private void disposeDoneLoadingCallback() {
        // A callback handle of 0 means nothing is registered, so this does nothing when called
        // twice or before any registration.
        if (mDoneLoadingCallbackHandle != 0) {
            nativeDestroyServiceAreaTaskDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
            mDoneLoadingCallbackHandle = 0;
            mDoneLoadingCallbackListener = null;
        }
    }

    /**
     * Called by native code. The listener is held weakly, so a collected listener drops the event.
     */
    protected void onLoadStatusChanged(int status) {
        CoreLoadStatusChangedCallbackListener listener = mLoadStatusChangedCallbackListener != null ? mLoadStatusChangedCallbackListener.get() : null;
        // Load status is a plain enum value, so unlike the other two callbacks there is nothing to
        // dispose when no listener is present.
        final CoreLoadStatus value0 = CoreLoadStatus.fromValue(status);
        if (listener != null) {
            listener.loadStatusChanged(value0);
        }
    }

    /**
     * Any earlier registration is released first; null only clears it.
     */
    @Override
    public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener) {
        disposeLoadStatusChangedCallback();
        if (listener != null) {
            mLoadStatusChangedCallbackListener = new WeakReference<>(listener);
            // Same pairing as for done-loading: this wrapper is handed to native code, which calls
            // onLoadStatusChanged on it.
            mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, this);
        }
    }

    private void disposeLoadStatusChangedCallback() {
        if (mLoadStatusChangedCallbackHandle != 0) {
            nativeDestroyServiceAreaTaskLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
            mLoadStatusChangedCallbackHandle = 0;
            mLoadStatusChangedCallbackListener = null;
        }
    }

    /**
     * Called by native code. The listener is held weakly, so a collected listener drops the event.
     */
    protected void onRequestRequired(long requestHandle) {
        CoreRequestRequiredCallbackListener listener = mRequestRequiredCallbackListener != null ? mRequestRequiredCallbackListener.get() : null;
        // As with load errors, the request wrapper is disposed here when no listener takes it.
        final CoreRequest value0 = CoreRequest.createFromHandle(requestHandle);
        if (listener != null) {
            listener.requestRequired(value0);
        } else {
            if (value0 != null)
                value0.dispose();
        }
    }

    /**
     * Any earlier registration is released first; null only clears it.
     */
    @Override
    public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener) {
        disposeRequestRequiredCallback();
        if (listener != null) {
            mRequestRequiredCallbackListener = new WeakReference<>(listener);
            mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, this);
        }
    }

    private void disposeRequestRequiredCallback() {
        if (mRequestRequiredCallbackHandle != 0) {
            nativeDestroyServiceAreaTaskRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0;
            mRequestRequiredCallbackListener = null;
        }
    }

    /**
     * If the wrapper was never closed, finalization releases the callbacks and the handle. An
     * Exception is printed, not rethrown.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreServiceAreaTask.\n" + e.getMessage());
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
        // Callbacks are unregistered before nativeDestroy because their native release calls take
        // mHandle, which is set to 0 right after the task is destroyed.
        disposeDoneLoadingCallback();
        disposeLoadStatusChangedCallback();
        disposeRequestRequiredCallback();
            if (getHandle() != 0)
                nativeDestroy(getHandle());
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native long nativeCreateWithPathToDatabaseNetworkName(String pathToDatabase, String networkName);

    private static native long nativeCreateWithDataset(long dataset);

    private static native long nativeCreateWithUrl(String url);

    private static native long nativeGetServiceAreaTaskInfo(long handle);

    private static native long nativeGetTransportationNetworkDataset(long handle);

    private static native byte[] nativeGetUrl(long handle);

    private static native long nativeCreateDefaultParametersAsync(long handle);

    private static native long nativeSolveServiceAreaAsync(long handle, long serviceAreaParameters);

    private static native byte[] nativeGetAPIKey(long handle);

    private static native void nativeSetAPIKey(long handle, String value);

    private static native void nativeCancelLoad(long handle);

    private static native long nativeGetLoadError(long handle);

    private static native int nativeGetLoadStatus(long handle);

    private static native void nativeLoad(long handle);

    private static native void nativeRetryLoad(long handle);

    private static native void nativeSetResourceProvider(long handle, long resourceProvider);

    private static native long nativeSetDoneLoadingCallback(long handle, Object wrapper);

    private static native void nativeDestroyServiceAreaTaskDoneLoadingCallback(long handle, long callbackHandle);

    private static native long nativeSetLoadStatusChangedCallback(long handle, Object wrapper);

    private static native void nativeDestroyServiceAreaTaskLoadStatusChangedCallback(long handle, long callbackHandle);

    private static native long nativeSetRequestRequiredCallback(long handle, Object wrapper);

    private static native void nativeDestroyServiceAreaTaskRequestRequiredCallback(long handle, long callbackHandle);

    /**
     * Each listener reference and its callback handle are set together and cleared together by the
     * matching dispose method. A callback handle of 0 means there is no registration.
     */
    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
    private long mDoneLoadingCallbackHandle;
    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
    private long mLoadStatusChangedCallbackHandle;
    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
    private long mRequestRequiredCallbackHandle;

    /**
     * Guards disposeInner so the callbacks and the task handle are released once, even if close,
     * dispose and finalize race.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Class initialization runs this before any native method here can be called.
        ArcGISEnvironment.initialize();
    }
    private static native long nativeCreateWithURL(String url);
}
