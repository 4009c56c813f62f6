/*
 * Wraps a native model scene symbol and inherits its handle from the marker scene symbol wrapper.
 * It adds a model URI, size units, cloning, loading and a cached instance id. Load calls are
 * forwarded to native code, and three callbacks are delivered through weakly held listeners, each
 * paired with a native registration handle. Disposal in this class releases only those callback
 * registrations, once, and then hands off to the superclass dispose; this class never frees
 * mHandle itself.
 */
package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreModelSceneSymbol extends CoreMarkerSceneSymbol implements CoreLoadable, CoreInstanceId {
    /**
     * Called only by the factory. mHandle starts as the superclass constructor left it and is then
     * replaced with the adopted handle.
     */
    private CoreModelSceneSymbol() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreModelSceneSymbol createCoreModelSceneSymbolFromHandle(long handle) {
        CoreModelSceneSymbol result = null;
        if (handle != 0) {
            result = new CoreModelSceneSymbol();
            // If the superclass constructor left a handle, it is freed here so the wrapper holds
            // only the adopted one.
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreModelSceneSymbol(String uri) {
        // Creates a new native symbol from the URI alone; the other constructor also passes a
        // scale.
        mHandle = nativeCreateWithUri(uri);
    }

    public CoreModelSceneSymbol(String uri, float scale) {
        // The scale is passed as a float unchanged, and no range is checked on the Java side.
        mHandle = nativeCreateWithUriScale(uri, scale);
    }

    public CoreSymbolSizeUnits getSymbolSizeUnits() {
        return CoreSymbolSizeUnits.fromValue(nativeGetSymbolSizeUnits(getHandle()));
    }

    public void setSymbolSizeUnits(CoreSymbolSizeUnits symbolSizeUnits) {
        // A null symbolSizeUnits throws NullPointerException from getValue before native code is
        // reached.
        nativeSetSymbolSizeUnits(getHandle(), symbolSizeUnits.getValue());
    }

    public String getUri() {
        // The URI arrives as UTF-8 bytes, and null bytes give a null string.
        byte[] bytes = nativeGetUri(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreModelSceneSymbol clone() {
        // Native code makes the copy. The result is a separate wrapper with its own disposal flag
        // and callback state, and a 0 from nativeClone gives null.
        return CoreModelSceneSymbol.createCoreModelSceneSymbolFromHandle(nativeClone(getHandle()));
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

    /**
     * Called by native code. The listener is held weakly, so a collected listener drops the event.
     */
    protected void onDoneLoading(long errorHandle) {
        // Reading the weak reference once keeps the listener from vanishing between the check and
        // the call.
        CoreDoneLoadingCallbackListener listener = mDoneLoadingCallbackListener != null ? mDoneLoadingCallbackListener.get() : null;
        final CoreError value0 = CoreError.createCoreErrorFromHandle(errorHandle);
        if (listener != null) {
            listener.doneLoading(value0);
        } else {
            // With no listener to take the error, its native object is freed here instead.
            if (value0 != null)
                value0.dispose();
        }
    }

    /**
     * Any earlier registration is released first; null only clears it.
     */
    @Override
    public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
        // Releases any existing registration so its native handle is destroyed before the field is
        // overwritten.
        disposeDoneLoadingCallback();
        if (listener != null) {
            mDoneLoadingCallbackListener = new WeakReference<>(listener);
            // Registers this wrapper. Native code calls onDoneLoading on it, and the returned
            // handle is kept for disposeDoneLoadingCallback.
            mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, this);
        }
    }

    private void disposeDoneLoadingCallback() {
        // Zero means nothing is registered, so this does nothing when no callback was set or it
        // was already released.
        if (mDoneLoadingCallbackHandle != 0) {
            nativeDestroyModelSceneSymbolDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
            mDoneLoadingCallbackHandle = 0;
            mDoneLoadingCallbackListener = null;
        }
    }

    /**
     * Called by native code. The listener is held weakly, so a collected listener drops the event.
     */
    protected void onLoadStatusChanged(int status) {
        CoreLoadStatusChangedCallbackListener listener = mLoadStatusChangedCallbackListener != null ? mLoadStatusChangedCallbackListener.get() : null;
        // A status value has no native object to free, so a missing listener simply drops it.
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
            mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, this);
        }
    }

    private void disposeLoadStatusChangedCallback() {
        if (mLoadStatusChangedCallbackHandle != 0) {
            nativeDestroyModelSceneSymbolLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
            mLoadStatusChangedCallbackHandle = 0;
            mLoadStatusChangedCallbackListener = null;
        }
    }

    /**
     * Called by native code. The listener is held weakly, so a collected listener drops the event.
     */
    protected void onRequestRequired(long requestHandle) {
        CoreRequestRequiredCallbackListener listener = mRequestRequiredCallbackListener != null ? mRequestRequiredCallbackListener.get() : null;
        // The wrapper goes to the listener or is disposed below, so the native request is not left
        // without an owner.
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
            nativeDestroyModelSceneSymbolRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0;
            mRequestRequiredCallbackListener = null;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        // Failures are printed, not rethrown, and super.finalize runs in any case.
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreModelSceneSymbol.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void dispose() {
        // Callbacks are released while the handle they were registered on still exists.
        try {
            disposeInner();
        } finally {
            // In a finally block, so the superclass still disposes even if releasing a callback
            // throws.
            super.dispose();
        }
    }

    private void disposeInner() {
        // The flag makes callback release happen once. mHandle is not touched here.
        if (mDisposed.compareAndSet(false, true)) {
        disposeDoneLoadingCallback();
        disposeLoadStatusChangedCallback();
        disposeRequestRequiredCallback();
        }
    }

    public Long getInstanceId() {
        // The first call asks native code and caches the id. Later calls return the cache without
        // using the handle, even after disposal. Two threads may both fetch on first use; the
        // volatile field makes each stored value visible to other threads.
        if (mInstanceId == null) {
            mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    private static native long nativeCreateWithUri(String uri);

    private static native long nativeCreateWithUriScale(String uri, float scale);

    private static native int nativeGetSymbolSizeUnits(long handle);

    private static native void nativeSetSymbolSizeUnits(long handle, int symbolSizeUnits);

    private static native byte[] nativeGetUri(long handle);

    private static native long nativeClone(long handle);

    private static native void nativeCancelLoad(long handle);

    private static native long nativeGetLoadError(long handle);

    private static native int nativeGetLoadStatus(long handle);

    private static native void nativeLoad(long handle);

    private static native void nativeRetryLoad(long handle);

    private static native long nativeSetDoneLoadingCallback(long handle, Object wrapper);

    private static native void nativeDestroyModelSceneSymbolDoneLoadingCallback(long handle, long callbackHandle);

    private static native long nativeSetLoadStatusChangedCallback(long handle, Object wrapper);

    private static native void nativeDestroyModelSceneSymbolLoadStatusChangedCallback(long handle, long callbackHandle);

    private static native long nativeSetRequestRequiredCallback(long handle, Object wrapper);

    private static native void nativeDestroyModelSceneSymbolRequestRequiredCallback(long handle, long callbackHandle);

    /**
     * These pairs mirror those in the scene package wrapper: a weak listener plus a registration
     * handle, where 0 means no registration.
     */
    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
    private long mDoneLoadingCallbackHandle;
    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
    private long mLoadStatusChangedCallbackHandle;
    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
    private long mRequestRequiredCallbackHandle;

    /**
     * Guards only the callback release in disposeInner.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private static native long nativeGetInstanceId(long handle);
    /**
     * Null until the first getInstanceId call fills it.
     */
    private volatile Long mInstanceId;
}
