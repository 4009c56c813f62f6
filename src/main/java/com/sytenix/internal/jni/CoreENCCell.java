/*
 * Wraps a native loadable cell, which can be created from a dataset or a path, or adopted from a
 * handle. Its load is driven through load, cancelLoad and retryLoad. Each callback setter first
 * removes any earlier registration, then keeps the listener only as a weak reference and registers
 * this object with the native side. The on-methods take raw handles or ints, wrap them, and pass
 * them to the listener while it is still reachable. If no listener is reachable, they dispose the
 * error or request they wrapped. Disposal removes all callback registrations before destroying the
 * handle, and it runs at most once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreENCCell implements Closeable, CoreLoadable {
    static {
        // Runs environment initialization when the class loads, before any native call in this
        // class.
        ArcGISEnvironment.initialize();
    }

    protected CoreENCCell() {
    }

    public CoreENCCell(CoreENCDataset argDataset) {
        // A null dataset is passed as handle 0.
        mHandle = nativeCreateWithDataset(argDataset != null ?
                                          argDataset.getHandle() : 0);
    }

    public CoreENCCell(String argPath) {
        // The path goes to native code as a Java string. getPath reads it back from the native
        // side as UTF-8 bytes.
        mHandle = nativeCreateWithPath(argPath);
    }

    /**
     * The protected constructor allocates nothing, so the check finds 0. A 0 handle returns null.
     */
    public static CoreENCCell createCoreENCCellFromHandle(long handle) {
        CoreENCCell result = null;
        if (handle != 0) {
            result = new CoreENCCell();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    /**
     * Return the handle to the associated native C++ SDK object.
     * @return long representing the handle
     */
    public long getHandle() {
        return mHandle;
    }

    public CoreENCDataset getDataset() {
        long handleValue__ = nativeGetDataset(getHandle());
        return CoreENCDataset.createCoreENCDatasetFromHandle(handleValue__);
    }

    public CoreError getLoadError() {
        long handleValue__ = nativeGetLoadError(getHandle());
        return CoreError.createCoreErrorFromHandle(handleValue__);
    }

    public CoreLoadStatus getLoadStatus() {
        // The native status arrives as an int and is mapped to the enum through fromValue.
        int coreEnumValue__ = nativeGetLoadStatus(getHandle());
        return CoreLoadStatus.fromValue(coreEnumValue__);
    }

    public String getPath() {
        byte[] cBytes__ = nativeGetPath(getHandle());
        // A null byte array gives null. Any other array is decoded as UTF-8.
        String rString__ = (cBytes__ != null ? new String(cBytes__, StandardCharsets.UTF_8) : null);
        return rString__;
    }

    public void cancelLoad() {
        nativeCancelLoad(getHandle());
    }

    public void load() {
        nativeLoad(getHandle());
    }

    protected void onDoneLoading(long error) {
        // The error handle is wrapped first, so it can be disposed here when no listener is
        // reachable. When a listener exists, the error is passed to it and is not disposed here.
        CoreError unmarshalledError = CoreError.createCoreErrorFromHandle(error);
        // The listener is held weakly, so it may already have been collected. In that case get()
        // returns null and the event is dropped.
        CoreDoneLoadingCallbackListener listener = mDoneLoadingCallbackListener != null ?
                                                   mDoneLoadingCallbackListener.get() :
                                                   null;
        if (listener != null)
            listener.doneLoading(unmarshalledError);
        else if (unmarshalledError != null)
            unmarshalledError.dispose();
    }

    protected void onLoadStatusChanged(int newLoadStatus) {
        CoreLoadStatusChangedCallbackListener listener = mLoadStatusChangedCallbackListener != null ?
                                                         mLoadStatusChangedCallbackListener.get() :
                                                         null;
        // A status change creates no object, so nothing needs disposing when no listener is
        // reachable.
        if (listener != null)
            listener.loadStatusChanged(CoreLoadStatus.fromValue(newLoadStatus));
    }

    protected void onRequestRequired(long request) {
        // This follows the same rule as done-loading. The request goes to a live listener, or is
        // disposed here when there is none.
        CoreRequest unmarshalledRequest = CoreRequest.createFromHandle(request);
        CoreRequestRequiredCallbackListener listener = mRequestRequiredCallbackListener != null ?
                                                       mRequestRequiredCallbackListener.get() :
                                                       null;
        if (listener != null)
            listener.requestRequired(unmarshalledRequest);
        else if (unmarshalledRequest != null)
            unmarshalledRequest.dispose();
    }

    public void retryLoad() {
        nativeRetryLoad(getHandle());
    }

    public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
        // Removing any earlier registration first keeps at most one done-loading callback active,
        // and passing null just clears it. Only a weak reference is kept, so the caller must keep
        // a strong reference to the listener for callbacks to reach it.
        disposeDoneLoadingCallback();
        if (listener != null) {
            mDoneLoadingCallbackListener = new WeakReference<>(listener);
            // The returned callback handle is stored because it is needed later to unregister.
            mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, this);
        }
    }

    public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener) {
        // Replaces any earlier status-changed registration, in the same way as the done-loading
        // setter.
        disposeLoadStatusChangedCallback();
        if (listener != null) {
            mLoadStatusChangedCallbackListener = new WeakReference<>(listener);
            mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, this);
        }
    }

    public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener) {
        // Replaces any earlier request-required registration, in the same way as the done-loading
        // setter.
        disposeRequestRequiredCallback();
        if (listener != null) {
            mRequestRequiredCallbackListener = new WeakReference<>(listener);
            mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, this);
        }
    }

    /**
     * Frees callbacks and the native object for instances that were never closed. Exceptions are
     * printed so that super.finalize still runs.
     */
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        }
        catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreENCCell.\n" + e.getMessage());
            e.printStackTrace();
        }
        finally {
            super.finalize();
        }
    }

    /**
     * Close the current instance and clean up the associated native C++ SDK resources.
     */
    public void close() {
        dispose();
    }

    /**
     * Dispose method clears the instance's native C++ SDK resources.
     */
    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {
            // Callbacks are removed before the native object is destroyed, because their destroy
            // calls still pass mHandle.
            disposeCallbacks();
            if (getHandle() != 0)
                nativeDestroy(getHandle());
            mHandle = 0;
        }
    }

    private void disposeCallbacks() {
        disposeDoneLoadingCallback();
        disposeLoadStatusChangedCallback();
        disposeRequestRequiredCallback();
    }

    private void disposeDoneLoadingCallback() {
        // A 0 callback handle means nothing is registered. That lets setters and disposal call
        // this without checking first.
        if (mDoneLoadingCallbackHandle != 0) {
            nativeDestroyENCCellDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
            // Clearing both fields marks the callback as unregistered, so a second call does
            // nothing.
            mDoneLoadingCallbackHandle = 0;
            mDoneLoadingCallbackListener = null;
        }
    }

    private void disposeLoadStatusChangedCallback() {
        if (mLoadStatusChangedCallbackHandle != 0) {
            nativeDestroyENCCellLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
            mLoadStatusChangedCallbackHandle = 0;
            mLoadStatusChangedCallbackListener = null;
        }
    }

    private void disposeRequestRequiredCallback() {
        if (mRequestRequiredCallbackHandle != 0) {
            nativeDestroyENCCellRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0;
            mRequestRequiredCallbackListener = null;
        }
    }

    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    /**
     * Each listener field is paired with the native callback handle below it, and a 0 handle means
     * no registration.
     */
    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
    private long mDoneLoadingCallbackHandle;
    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
    private long mLoadStatusChangedCallbackHandle;
    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
    private long mRequestRequiredCallbackHandle;

    protected static native void nativeDestroy(long handle);
    private static native long nativeCreateWithDataset(long dataset);
    private static native long nativeCreateWithPath(String path);
    private static native long nativeGetDataset(long handle);
    private static native long nativeGetLoadError(long handle);
    private static native int nativeGetLoadStatus(long handle);
    private static native byte[] nativeGetPath(long handle);
    private static native void nativeCancelLoad(long handle);
    private static native void nativeLoad(long handle);
    private static native void nativeRetryLoad(long handle);
    private static native long nativeSetDoneLoadingCallback(long handle, Object listener);
    private static native void nativeDestroyENCCellDoneLoadingCallback(long handle, long callbackHandle);
    private static native long nativeSetLoadStatusChangedCallback(long handle, Object listener);
    private static native void nativeDestroyENCCellLoadStatusChangedCallback(long handle, long callbackHandle);
    private static native long nativeSetRequestRequiredCallback(long handle, Object listener);
    private static native void nativeDestroyENCCellRequestRequiredCallback(long handle, long callbackHandle);
}
