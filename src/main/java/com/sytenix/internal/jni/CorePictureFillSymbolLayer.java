/*
 * Wraps a native fill layer object, held as a long handle, so Java code can read its image and URI
 * and read or set its tint color, with each call forwarded to a static native method. Handles and
 * byte arrays that come back are wrapped into Core objects or decoded as UTF-8 strings. The three
 * load events each keep a weak listener and a native registration handle, and native code calls
 * back into the on-methods of this wrapper. The dispose method and the finalizer share one guard,
 * so the callbacks are released at most once.
 */
package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CorePictureFillSymbolLayer extends CoreFillSymbolLayer implements CoreLoadable {
    /**
     * Sets no handle itself; only the adopting factory below uses it, and that factory then fills
     * in mHandle.
     */
    private CorePictureFillSymbolLayer() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CorePictureFillSymbolLayer createCorePictureFillSymbolLayerFromHandle(long handle) {
        CorePictureFillSymbolLayer result = null;
        if (handle != 0) {
            result = new CorePictureFillSymbolLayer();
            // Any handle the base class constructor may have set is destroyed before it is
            // overwritten, so it is not lost when the given handle replaces it.
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CorePictureFillSymbolLayer(String uri) {
        mHandle = nativeCreateWithUri(uri);
    }

    public CorePictureFillSymbolLayer(CoreImage image) {
        // A null image is passed to native code as handle 0.
        mHandle = nativeCreateWithImage(image != null ? image.getHandle() : 0);
    }

    public CoreImage getImage() {
        // The handle that native code returns is wrapped by the CoreImage factory, so a 0 handle
        // is dealt with there.
        return CoreImage.createCoreImageFromHandle(nativeGetImage(getHandle()));
    }

    public CoreColor getTintColor() {
        return CoreColor.createFromHandle(nativeGetTintColor(getHandle()));
    }

    public void setTintColor(CoreColor tintColor) {
        // A null color is passed as handle 0.
        nativeSetTintColor(getHandle(), tintColor != null ? tintColor.getHandle() : 0);
    }

    public String getUri() {
        // Native code returns raw bytes rather than a Java string, and they are decoded as UTF-8
        // here; a null array gives a null string.
        byte[] bytes = nativeGetUri(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CorePictureFillSymbolLayer clone() {
        // The handle from native cloning is adopted by a new wrapper through the factory, so a 0
        // result gives null rather than an empty wrapper.
        return CorePictureFillSymbolLayer.createCorePictureFillSymbolLayerFromHandle(nativeClone(getHandle()));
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
        // The native integer status is mapped to the enum by CoreLoadStatus.fromValue.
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
        // The weak reference is read once into a local, so the listener can't be collected between
        // the null check and the call.
        CoreDoneLoadingCallbackListener listener = mDoneLoadingCallbackListener != null ? mDoneLoadingCallbackListener.get() : null;
        // The error handle is wrapped whether or not anyone is listening, so it can still be
        // disposed below when the event is dropped.
        final CoreError value0 = CoreError.createCoreErrorFromHandle(errorHandle);
        if (listener != null) {
            listener.doneLoading(value0);
        } else {
            // With no live listener the wrapped error is disposed at once; the wrapper may be
            // null, so it is checked first.
            if (value0 != null)
                value0.dispose();
        }
    }

    /**
     * Any earlier registration is released first; null only clears it.
     */
    @Override
    public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
        disposeDoneLoadingCallback();
        if (listener != null) {
            // The listener is stored before the native registration, so it is already in place
            // once native code holds this wrapper. Callers must keep their own strong reference,
            // or the listener may be collected and its events lost.
            mDoneLoadingCallbackListener = new WeakReference<>(listener);
            // Native code gets this wrapper, not the listener, and calls back into onDoneLoading.
            // The returned callback handle is kept so the registration can be undone later. This
            // uses mHandle directly rather than getHandle().
            mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, this);
        }
    }

    private void disposeDoneLoadingCallback() {
        // A callback handle of 0 means nothing is registered, so a second call, or a call before
        // any registration, does nothing.
        if (mDoneLoadingCallbackHandle != 0) {
            nativeDestroyPictureFillSymbolLayerDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
            mDoneLoadingCallbackHandle = 0;
            // The listener is cleared only together with a real native registration.
            mDoneLoadingCallbackListener = null;
        }
    }

    /**
     * Called by native code. The listener is held weakly, so a collected listener drops the event.
     */
    protected void onLoadStatusChanged(int status) {
        CoreLoadStatusChangedCallbackListener listener = mLoadStatusChangedCallbackListener != null ? mLoadStatusChangedCallbackListener.get() : null;
        // The status is converted even when no listener is live; unlike the other two events, a
        // dropped status leaves nothing to dispose.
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
            nativeDestroyPictureFillSymbolLayerLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
            mLoadStatusChangedCallbackHandle = 0;
            mLoadStatusChangedCallbackListener = null;
        }
    }

    /**
     * Called by native code. The listener is held weakly, so a collected listener drops the event.
     */
    protected void onRequestRequired(long requestHandle) {
        CoreRequestRequiredCallbackListener listener = mRequestRequiredCallbackListener != null ? mRequestRequiredCallbackListener.get() : null;
        // The request handle is wrapped first, so a request that no one hears can be disposed
        // instead of being left open.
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
            nativeDestroyPictureFillSymbolLayerRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0;
            mRequestRequiredCallbackListener = null;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Exceptions from releasing the callbacks are printed to standard error and not
            // rethrown. The finally block makes super.finalize run in every case.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CorePictureFillSymbolLayer.\n" + e.getMessage());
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
            // Being in the finally block, the base class disposal still runs when releasing a
            // callback throws.
            super.dispose();
        }
    }

    private void disposeInner() {
        // compareAndSet lets only the first of dispose and finalize, even on different threads,
        // release the callbacks; every later call skips them.
        if (mDisposed.compareAndSet(false, true)) {
        disposeDoneLoadingCallback();
        disposeLoadStatusChangedCallback();
        disposeRequestRequiredCallback();
        }
    }

    /**
     * All native methods are static, and those that act on an existing object take its handle as
     * the first argument.
     */
    private static native long nativeCreateWithUri(String uri);

    private static native long nativeCreateWithImage(long image);

    private static native long nativeGetImage(long handle);

    private static native long nativeGetTintColor(long handle);

    private static native void nativeSetTintColor(long handle, long tintColor);

    private static native byte[] nativeGetUri(long handle);

    private static native long nativeClone(long handle);

    private static native void nativeCancelLoad(long handle);

    private static native long nativeGetLoadError(long handle);

    private static native int nativeGetLoadStatus(long handle);

    private static native void nativeLoad(long handle);

    private static native void nativeRetryLoad(long handle);

    /**
     * The registration natives take the wrapper to call back into and return a callback handle.
     * The matching destroy natives need both the object handle and that callback handle.
     */
    private static native long nativeSetDoneLoadingCallback(long handle, Object wrapper);

    private static native void nativeDestroyPictureFillSymbolLayerDoneLoadingCallback(long handle, long callbackHandle);

    private static native long nativeSetLoadStatusChangedCallback(long handle, Object wrapper);

    private static native void nativeDestroyPictureFillSymbolLayerLoadStatusChangedCallback(long handle, long callbackHandle);

    private static native long nativeSetRequestRequiredCallback(long handle, Object wrapper);

    private static native void nativeDestroyPictureFillSymbolLayerRequestRequiredCallback(long handle, long callbackHandle);

    /**
     * Each event keeps a weak listener paired with the native callback handle that follows it; a
     * handle of 0 means not registered.
     */
    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
    private long mDoneLoadingCallbackHandle;
    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
    private long mLoadStatusChangedCallbackHandle;
    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
    private long mRequestRequiredCallbackHandle;

    /**
     * Set once by disposeInner and never reset.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

}
