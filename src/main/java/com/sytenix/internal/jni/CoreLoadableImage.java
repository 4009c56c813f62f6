/*
 * Wraps a native loadable image that is either created from a URL or adopted from an existing
 * handle, and forwards load control and status queries to native code. Three callbacks share one
 * pattern: a setter keeps the listener in a WeakReference and registers this wrapper with native
 * code, getting back a callback handle. Native code later calls the matching on-method, which
 * turns raw handles or ints into wrappers or enum constants before passing them on. Disposal,
 * through close, dispose or the finalizer, releases the callback registrations before the native
 * image itself, and runs at most once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.lang.ref.WeakReference;
import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native LoadableImage handle; the wrapper owns the handle it adopts.
 */
public class CoreLoadableImage implements Closeable, CoreLoadable {

    static {
        // Runs once when the class is initialized, before any constructor or native method of this
        // class can be used.
        ArcGISEnvironment.initialize();
    }

    /**
     * Native object owned by this wrapper; 0 once disposed.
     */
    protected long mHandle;
    /**
     * Set by the first disposal so later close, dispose or finalize calls do nothing.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private CoreLoadableImage() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreLoadableImage createCoreLoadableImageFromHandle(long handle) {
        // A zero handle yields null rather than a wrapper around nothing.
        CoreLoadableImage object = null;
        if (handle != 0) {
            object = new CoreLoadableImage();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    /**
     * Creates a new native image for the URL and takes ownership of it.
     */
    public CoreLoadableImage(String url) {
        mHandle = nativeCreateWithURL(url);
    }

    public long getHandle() {
        return mHandle;
    }

    public String getURL() {
        // Native code returns the URL as UTF-8 bytes; null bytes give a null string.
        byte[] bytes = nativeGetURL(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void cancelLoad() {
        nativeCancelLoad(getHandle());
    }

    public CoreError getLoadError() {
        // A zero error handle gives null, meaning no load error is recorded.
        return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
    }

    public CoreLoadStatus getLoadStatus() {
        // A native status int with no CoreLoadStatus constant throws
        // UnsupportedOperationException.
        return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
    }

    public void load() {
        nativeLoad(getHandle());
    }

    public void retryLoad() {
        nativeRetryLoad(getHandle());
    }

    public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
        // Releasing first keeps one native registration per callback, so a second call replaces
        // the listener rather than adding one, and null just clears it.
        disposeDoneLoadingCallback();
        if (listener != null) {
            mDoneLoadingCallbackListener = new WeakReference<>(listener);
            // Native code gets this wrapper, not the listener, and reaches the listener through
            // onDoneLoading; the caller must keep its own strong reference or completion events
            // are dropped.
            mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, this);
        }
    }

    private void disposeDoneLoadingCallback() {
        // A zero callback handle means nothing is registered, so repeated calls are harmless.
        if (mDoneLoadingCallbackHandle != 0) {
            nativeDestroyLoadableImageDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
            mDoneLoadingCallbackHandle = 0;
            mDoneLoadingCallbackListener = null;
        }
    }

    protected void onDoneLoading(long errorHandle) {
        CoreDoneLoadingCallbackListener listener = mDoneLoadingCallbackListener != null ? mDoneLoadingCallbackListener.get() : null;
        // The error wrapper is built before the listener check so it can still be released when
        // nobody receives it; a zero handle gives null.
        final CoreError value0 = CoreError.createCoreErrorFromHandle(errorHandle);
        if (listener != null) {
            listener.doneLoading(value0);
        } else {
            // With no live listener the error is disposed at once instead of waiting for
            // finalization.
            if (value0 != null)
                value0.dispose();
        }
    }

    public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener) {
        disposeLoadStatusChangedCallback();
        if (listener != null) {
            mLoadStatusChangedCallbackListener = new WeakReference<>(listener);
            mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, this);
        }
    }

    private void disposeLoadStatusChangedCallback() {
        if (mLoadStatusChangedCallbackHandle != 0) {
            nativeDestroyLoadableImageLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
            mLoadStatusChangedCallbackHandle = 0;
            mLoadStatusChangedCallbackListener = null;
        }
    }

    protected void onLoadStatusChanged(int status) {
        CoreLoadStatusChangedCallbackListener listener = mLoadStatusChangedCallbackListener != null ? mLoadStatusChangedCallbackListener.get() : null;
        // An unknown status int throws here even when no listener is set; no disposal is needed
        // because the value is an enum constant.
        final CoreLoadStatus value0 = CoreLoadStatus.fromValue(status);
        if (listener != null) {
            listener.loadStatusChanged(value0);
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
            nativeDestroyLoadableImageRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0;
            mRequestRequiredCallbackListener = null;
        }
    }

    protected void onRequestRequired(long requestHandle) {
        CoreRequestRequiredCallbackListener listener = mRequestRequiredCallbackListener != null ? mRequestRequiredCallbackListener.get() : null;
        // Built before the listener check so an unclaimed request can be disposed right away.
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
            // Exceptions are caught and printed so super.finalize still runs.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreLoadableImage.\n" + e.getMessage());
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
            // Registrations are released only while a native image exists, and before
            // nativeDestroy, because each release call needs the image handle.
            if (getHandle() != 0) {
                disposeDoneLoadingCallback();
                disposeLoadStatusChangedCallback();
                disposeRequestRequiredCallback();
                nativeDestroy(getHandle());
            }
            // Zeroed so later getHandle calls return 0 instead of the freed handle.
            mHandle = 0;
        }
    }

    private static native long nativeCreateWithURL(String url);
    private static native byte[] nativeGetURL(long handle);
    protected static native void nativeDestroy(long handle);
    private static native void nativeCancelLoad(long handle);
    private static native long nativeGetLoadError(long handle);
    private static native int nativeGetLoadStatus(long handle);
    private static native void nativeLoad(long handle);
    private static native void nativeRetryLoad(long handle);
    private static native long nativeSetDoneLoadingCallback(long handle, Object wrapper);
    private static native void nativeDestroyLoadableImageDoneLoadingCallback(long handle, long callbackHandle);
    /**
     * Each callback keeps a native registration handle, 0 when unregistered, next to a weak
     * reference to its listener; the pair is set and cleared together.
     */
    private long mDoneLoadingCallbackHandle;
    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
    private static native void nativeDestroyLoadableImageLoadStatusChangedCallback(long handle, long callbackHandle);
    private static native long nativeSetLoadStatusChangedCallback(long handle, Object wrapper);
    private long mLoadStatusChangedCallbackHandle;
    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
    private static native long nativeSetRequestRequiredCallback(long handle, Object wrapper);
    private static native void nativeDestroyLoadableImageRequestRequiredCallback(long handle, long callbackHandle);
    private long mRequestRequiredCallbackHandle;
    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
}
