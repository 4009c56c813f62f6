/*
 * Wraps one native floor manager handle and exposes its facilities, levels and sites, the layers
 * they come from, and loading control. Each getter sends the current handle to native code and
 * wraps the handle it gets back. Three setters register native callbacks that call back into
 * onDoneLoading, onLoadStatusChanged and onRequestRequired. Those hand events to listeners that
 * are held only weakly. Disposal first unregisters each callback and then destroys the native
 * object, and an atomic flag makes sure this happens once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.lang.ref.WeakReference;
import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native FloorManager handle; the wrapper owns the handle it adopts.
 */
public class CoreFloorManager implements Closeable, CoreInstanceId, CoreLoadable {

    static {
        // Runs once, when the class is initialized, so the environment is set up before the
        // factory or any native method here can run.
        ArcGISEnvironment.initialize();
    }

    /**
     * 0 means there is no native object; disposeInner sets it to 0, so any getter called after
     * disposal sends 0 to native code.
     */
    protected long mHandle;
    /**
     * Flips to true only once; compareAndSet in disposeInner makes repeated or concurrent close,
     * dispose and finalize calls do nothing after the first.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    /**
     * volatile, so a value cached by one thread is seen by others; two threads that both see null
     * may each call native code once.
     */
    private volatile Long mInstanceId;

    private CoreFloorManager() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreFloorManager createCoreFloorManagerFromHandle(long handle) {
        CoreFloorManager object = null;
        // A handle of 0 gives null, for example createCoreFloorManagerFromHandle(0) returns null.
        // Any other handle is adopted, and disposeInner will later destroy it.
        if (handle != 0) {
            object = new CoreFloorManager();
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
            // The first call asks native code and boxes the result; later calls return the cached
            // Long without crossing into native code.
            mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    public CoreArray getFacilities() {
        // The getters from here to getSites follow one pattern: send the current handle, then wrap
        // the returned handle through the target type's factory.
        return CoreArray.createFromHandle(nativeGetFacilities(getHandle()));
    }

    public CoreLayer getFacilityLayer() {
        return CoreLayer.createFromHandle(nativeGetFacilityLayer(getHandle()));
    }

    public CoreLayer getLevelLayer() {
        return CoreLayer.createFromHandle(nativeGetLevelLayer(getHandle()));
    }

    public CoreArray getLevels() {
        return CoreArray.createFromHandle(nativeGetLevels(getHandle()));
    }

    public CoreLayer getSiteLayer() {
        return CoreLayer.createFromHandle(nativeGetSiteLayer(getHandle()));
    }

    public CoreArray getSites() {
        return CoreArray.createFromHandle(nativeGetSites(getHandle()));
    }

    public void cancelLoad() {
        nativeCancelLoad(getHandle());
    }

    public CoreError getLoadError() {
        return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
    }

    public CoreLoadStatus getLoadStatus() {
        // The native status integer is turned into a constant by CoreLoadStatus.fromValue.
        return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
    }

    public void load() {
        nativeLoad(getHandle());
    }

    public void retryLoad() {
        nativeRetryLoad(getHandle());
    }

    public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
        // The previous registration is removed first, so at most one done-loading callback is
        // registered at a time; passing null only clears it.
        disposeDoneLoadingCallback();
        if (listener != null) {
            // Held weakly, so this wrapper does not keep the listener alive; once the listener is
            // collected, onDoneLoading finds null.
            mDoneLoadingCallbackListener = new WeakReference<>(listener);
            // this is passed so native code can reach onDoneLoading; the returned handle is kept
            // so disposeDoneLoadingCallback can unregister the callback later.
            mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, this);
        }
    }

    /**
     * Entry point for the callback registered above. The error is wrapped before the listener is
     * checked, so that when no listener is left the wrapper can still be disposed here.
     */
    protected void onDoneLoading(long errorHandle) {
        CoreDoneLoadingCallbackListener listener = mDoneLoadingCallbackListener != null ? mDoneLoadingCallbackListener.get() : null;
        final CoreError value0 = CoreError.createCoreErrorFromHandle(errorHandle);
        if (listener != null) {
            listener.doneLoading(value0);
        } else {
            // The wrapper may be null, which is why this check comes before dispose.
            if (value0 != null)
                value0.dispose();
        }
    }

    private void disposeDoneLoadingCallback() {
        // A handle of 0 means nothing is registered. Resetting both fields makes a second call do
        // nothing.
        if (mDoneLoadingCallbackHandle != 0) {
            nativeDestroyFloorManagerDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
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

    protected void onLoadStatusChanged(int status) {
        CoreLoadStatusChangedCallbackListener listener = mLoadStatusChangedCallbackListener != null ? mLoadStatusChangedCallbackListener.get() : null;
        // The code is converted even when no listener is left; fromValue decides what happens with
        // an unknown code.
        final CoreLoadStatus value0 = CoreLoadStatus.fromValue(status);
        if (listener != null) {
            listener.loadStatusChanged(value0);
        }
    }

    private void disposeLoadStatusChangedCallback() {
        if (mLoadStatusChangedCallbackHandle != 0) {
            nativeDestroyFloorManagerLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
            mLoadStatusChangedCallbackHandle = 0;
            mLoadStatusChangedCallbackListener = null;
        }
    }

    public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener) {
        // Same replace-then-register order as the done-loading callback, which keeps a single
        // request callback registered.
        disposeRequestRequiredCallback();
        if (listener != null) {
            mRequestRequiredCallbackListener = new WeakReference<>(listener);
            mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, this);
        }
    }

    private void disposeRequestRequiredCallback() {
        if (mRequestRequiredCallbackHandle != 0) {
            nativeDestroyFloorManagerRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0;
            mRequestRequiredCallbackListener = null;
        }
    }

    protected void onRequestRequired(long requestHandle) {
        CoreRequestRequiredCallbackListener listener = mRequestRequiredCallbackListener != null ? mRequestRequiredCallbackListener.get() : null;
        // Wrapped before the listener is checked. With no listener, the request wrapper is
        // disposed below instead of being handed on.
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
        try {
            // Acts as a backstop for wrappers that were never closed; if dispose already ran, the
            // flag makes this do nothing.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreFloorManager.\n" + e.getMessage());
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
            // The callbacks are unregistered before nativeDestroy because each unregister call
            // takes mHandle, which is no longer valid once the object is destroyed.
            if (getHandle() != 0) {
                disposeDoneLoadingCallback();
                disposeLoadStatusChangedCallback();
                disposeRequestRequiredCallback();
                nativeDestroy(getHandle());
            }
            // Set to 0 even when it already was 0, so every later getter sends 0.
            mHandle = 0;
        }
    }

    private static native long nativeGetFacilities(long handle);
    private static native long nativeGetFacilityLayer(long handle);
    private static native long nativeGetLevelLayer(long handle);
    private static native long nativeGetLevels(long handle);
    private static native long nativeGetSiteLayer(long handle);
    private static native long nativeGetSites(long handle);
    private static native long nativeGetInstanceId(long handle);
    protected static native void nativeDestroy(long handle);
    private static native void nativeCancelLoad(long handle);
    private static native long nativeGetLoadError(long handle);
    private static native int nativeGetLoadStatus(long handle);
    private static native void nativeLoad(long handle);
    private static native void nativeRetryLoad(long handle);
    private static native long nativeSetDoneLoadingCallback(long handle, Object wrapper);
    private static native void nativeDestroyFloorManagerDoneLoadingCallback(long handle, long callbackHandle);
    /**
     * These fields belong to the callback setters and dispose methods above; a callback handle of
     * 0 means no callback is registered.
     */
    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
    private long mDoneLoadingCallbackHandle;
    private static native long nativeSetLoadStatusChangedCallback(long handle, Object wrapper);
    private static native void nativeDestroyFloorManagerLoadStatusChangedCallback(long handle, long callbackHandle);
    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
    private long mLoadStatusChangedCallbackHandle;
    private static native long nativeSetRequestRequiredCallback(long handle, Object wrapper);
    private static native void nativeDestroyFloorManagerRequestRequiredCallback(long handle, long callbackHandle);
    private long mRequestRequiredCallbackHandle;
    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
}
