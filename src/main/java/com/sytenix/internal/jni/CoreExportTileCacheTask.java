/*
 * Gives Java code a handle-based view of a native export-tile-cache task. The constructor creates
 * a native object, or the factory adopts one, and keeps its pointer in mHandle. Every other method
 * passes that pointer to a static native method and converts the result: native objects come back
 * as new wrappers, with handle 0 turned into null, and strings come back as UTF-8 bytes. Each of
 * three listener slots pairs a weak listener reference with a native callback handle, and these
 * are released before the task itself. Disposal through close, dispose or the finalizer runs once
 * and leaves mHandle at 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.lang.ref.WeakReference;
import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native ExportTileCacheTask handle; the wrapper owns the handle it adopts.
 */
public class CoreExportTileCacheTask implements Closeable, CoreLoadable, CoreAPIKeyResource {

    static {
        // Runs when the class is initialized, before any of its static native methods can be
        // reached.
        ArcGISEnvironment.initialize();
    }

    /**
     * Native pointer owned by this wrapper; 0 means none, either never set or already released by
     * disposeInner.
     */
    protected long mHandle;
    /**
     * disposeInner flips this once from false to true; the atomic compare-and-set stops a second
     * dispose, close or finalizer call from destroying the handle twice.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Used only by the factory, which fills mHandle right after construction.
     */
    private CoreExportTileCacheTask() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreExportTileCacheTask createCoreExportTileCacheTaskFromHandle(long handle) {
        // Stays null when handle is 0, so callers get null rather than a wrapper around nothing.
        CoreExportTileCacheTask object = null;
        if (handle != 0) {
            object = new CoreExportTileCacheTask();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            // From here the wrapper owns the handle: dispose, close or finalization passes this
            // same value to nativeDestroy.
            object.mHandle = handle;
        }
        return object;
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreExportTileCacheTask(String text) {
        // The wrapper owns the native task created from the given text.
        mHandle = nativeCreateWithText(text);
    }

    public CoreTask createDefaultExportTileCacheParametersAsync(CoreGeometry geometry, double minScale, double maxScale) {
        // A null geometry is sent as handle 0. The result wraps a native task handle, not the
        // parameters themselves, and is null if native code returns 0.
        return CoreTask.createCoreTaskFromHandle(nativeCreateDefaultExportTileCacheParametersAsync(getHandle(), geometry != null ? geometry.getHandle() : 0, minScale, maxScale));
    }

    public CoreEstimateTileCacheSizeJob estimateTileCacheSize(CoreExportTileCacheParameters exportTileCacheParameters) {
        // Null parameters go to native code as 0; the returned job handle is wrapped, and 0 yields
        // null.
        return CoreEstimateTileCacheSizeJob.createCoreEstimateTileCacheSizeJobFromHandle(nativeEstimateTileCacheSize(getHandle(), exportTileCacheParameters != null ? exportTileCacheParameters.getHandle() : 0));
    }

    public CoreExportTileCacheJob exportTileCache(CoreExportTileCacheParameters exportTileCacheParameters, String downloadFilePath) {
        // Uses the same null-to-0 mapping as estimateTileCacheSize; downloadFilePath is passed
        // through as a Java string.
        return CoreExportTileCacheJob.createCoreExportTileCacheJobFromHandle(nativeExportTileCache(getHandle(), exportTileCacheParameters != null ? exportTileCacheParameters.getHandle() : 0, downloadFilePath));
    }

    public CoreArcGISMapServiceInfo getMapServiceInfo() {
        return CoreArcGISMapServiceInfo.createCoreArcGISMapServiceInfoFromHandle(nativeGetMapServiceInfo(getHandle()));
    }

    public String getUrl() {
        // Native code hands back UTF-8 bytes; a null array stays null instead of becoming an empty
        // string.
        byte[] bytes = nativeGetUrl(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void cancelLoad() {
        nativeCancelLoad(getHandle());
    }

    public CoreError getLoadError() {
        // Null when native code returns error handle 0.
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

    public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
        // Any earlier registration is released first, so each task has at most one native
        // done-loading callback, and passing null only unregisters.
        disposeDoneLoadingCallback();
        if (listener != null) {
            // Held weakly, so registering does not keep the listener alive; once it is collected,
            // onDoneLoading finds no listener.
            mDoneLoadingCallbackListener = new WeakReference<>(listener);
            // Passes this wrapper and the task handle to native code; disposeDoneLoadingCallback
            // later returns the resulting callback handle to release it.
            mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, this);
        }
    }

    protected void onDoneLoading(long errorHandle) {
        CoreDoneLoadingCallbackListener listener = mDoneLoadingCallbackListener != null ? mDoneLoadingCallbackListener.get() : null;
        // Wrapped before the listener check; errorHandle 0 gives a null error, which is still
        // delivered to a live listener.
        final CoreError value0 = CoreError.createCoreErrorFromHandle(errorHandle);
        if (listener != null) {
            listener.doneLoading(value0);
        } else {
            // With no live listener, nothing else holds the wrapped error, so it is disposed here
            // at once.
            if (value0 != null)
                value0.dispose();
        }
    }

    private void disposeDoneLoadingCallback() {
        // A 0 callback handle means nothing is registered, so calling this twice or before any set
        // call does nothing.
        if (mDoneLoadingCallbackHandle != 0) {
            // Needs the task handle to be still valid, which is why disposeInner calls this before
            // nativeDestroy.
            nativeDestroyExportTileCacheTaskDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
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
        // Nothing created here needs disposal, so unlike onDoneLoading there is no else branch.
        final CoreLoadStatus value0 = CoreLoadStatus.fromValue(status);
        if (listener != null) {
            listener.loadStatusChanged(value0);
        }
    }

    private void disposeLoadStatusChangedCallback() {
        if (mLoadStatusChangedCallbackHandle != 0) {
            nativeDestroyExportTileCacheTaskLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
            mLoadStatusChangedCallbackHandle = 0;
            mLoadStatusChangedCallbackListener = null;
        }
    }

    public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener) {
        // Follows the same replace-then-register order as setDoneLoadingCallback.
        disposeRequestRequiredCallback();
        if (listener != null) {
            mRequestRequiredCallbackListener = new WeakReference<>(listener);
            mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, this);
        }
    }

    private void disposeRequestRequiredCallback() {
        if (mRequestRequiredCallbackHandle != 0) {
            nativeDestroyExportTileCacheTaskRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0;
            mRequestRequiredCallbackListener = null;
        }
    }

    protected void onRequestRequired(long requestHandle) {
        CoreRequestRequiredCallbackListener listener = mRequestRequiredCallbackListener != null ? mRequestRequiredCallbackListener.get() : null;
        final CoreRequest value0 = CoreRequest.createFromHandle(requestHandle);
        if (listener != null) {
            listener.requestRequired(value0);
        } else {
            // The request wrapper was built even without a listener, so it is disposed here.
            if (value0 != null)
                value0.dispose();
        }
    }

    public String getAPIKey() {
        // Decoded from UTF-8 in the same way as getUrl; null stays null.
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
        // Catches only Exception and logs it with its stack trace to standard error; finally calls
        // super.finalize either way.
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreExportTileCacheTask.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void close() {
        // Delegates to dispose, so the wrapper can be used in try-with-resources.
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // Only the first of close, dispose or the finalizer releases the native object.
        if (mDisposed.compareAndSet(false, true)) {
            // A wrapper whose handle is already 0 makes no native calls but is still marked
            // disposed.
            if (getHandle() != 0) {
                // The callbacks are released before the task because each release call passes the
                // task handle.
                disposeDoneLoadingCallback();
                disposeLoadStatusChangedCallback();
                disposeRequestRequiredCallback();
                nativeDestroy(getHandle());
            }
            // Zeroed after destruction so later getters pass 0 instead of the released pointer.
            mHandle = 0;
        }
    }

    private static native long nativeCreateWithText(String text);
    private static native long nativeCreateDefaultExportTileCacheParametersAsync(long handle, long geometry, double minScale, double maxScale);
    private static native long nativeEstimateTileCacheSize(long handle, long exportTileCacheParameters);
    private static native long nativeExportTileCache(long handle, long exportTileCacheParameters, String downloadFilePath);
    private static native long nativeGetMapServiceInfo(long handle);
    private static native byte[] nativeGetUrl(long handle);
    protected static native void nativeDestroy(long handle);
    private static native void nativeCancelLoad(long handle);
    private static native long nativeGetLoadError(long handle);
    private static native int nativeGetLoadStatus(long handle);
    private static native void nativeLoad(long handle);
    private static native void nativeRetryLoad(long handle);
    private static native void nativeDestroyExportTileCacheTaskDoneLoadingCallback(long handle, long callbackHandle);
    private static native long nativeSetDoneLoadingCallback(long handle, Object wrapper);
    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
    /**
     * Native done-loading callback handle, 0 when unregistered; it and its listener field are
     * cleared together.
     */
    private long mDoneLoadingCallbackHandle;
    private static native long nativeSetLoadStatusChangedCallback(long handle, Object wrapper);
    private static native void nativeDestroyExportTileCacheTaskLoadStatusChangedCallback(long handle, long callbackHandle);
    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
    private long mLoadStatusChangedCallbackHandle;
    private static native long nativeSetRequestRequiredCallback(long handle, Object wrapper);
    private static native void nativeDestroyExportTileCacheTaskRequestRequiredCallback(long handle, long callbackHandle);
    private long mRequestRequiredCallbackHandle;
    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
    private static native byte[] nativeGetAPIKey(long handle);
    private static native void nativeSetAPIKey(long handle, String apiKey);
}
