/*
 * Wraps a native vector tile cache opened from a path, exposing its load lifecycle, its metadata
 * and three kinds of native callbacks. A caller builds it from a path or adopts a handle, calls
 * load, and learns the outcome through getLoadStatus and getLoadError or through the done-loading
 * and status-changed listeners. Native code calls back into onDoneLoading, onLoadStatusChanged and
 * onRequestRequired, which forward to listeners held only by weak reference. dispose, close or the
 * finalizer removes the callback registrations before destroying the native object, and the handle
 * is zero afterwards.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreVectorTileCache
        implements Closeable, CoreInstanceId, CoreLoadable
{
    /**
     * Native handle; zero means there is no native object, either because none was set or because
     * disposeInner released it.
     */
    protected long mHandle;
    /**
     * Makes disposal run at most once, even when dispose, close and the finalizer race.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Filled on the first call to getInstanceId; volatile so that other threads see the cached
     * value.
     */
    private volatile Long mInstanceId;

    private static native void nativeCancelLoad(long handle);
    private static native long nativeCreateWithPath(String path);
    private static native void nativeDestroyVectorTileCacheDoneLoadingCallback(long handle, long callbackId);
    private static native void nativeDestroyVectorTileCacheLoadStatusChangedCallback(long handle, long callbackId);
    private static native void nativeDestroyVectorTileCacheRequestRequiredCallback(long handle, long callbackId);
    private static native long nativeGetInstanceId(long handle);
    private static native long nativeGetLoadError(long handle);
    private static native int nativeGetLoadStatus(long handle);
    private static native byte[] nativeGetPath(long handle);
    private static native long nativeGetSourceInfo(long handle);
    private static native long nativeGetThumbnail(long handle);
    private static native void nativeLoad(long handle);
    private static native void nativeRetryLoad(long handle);
    private static native long nativeSetDoneLoadingCallback(long handle, Object consumer);
    private static native long nativeSetLoadStatusChangedCallback(long handle, Object consumer);
    private static native long nativeSetRequestRequiredCallback(long handle, Object consumer);
    protected static native void nativeDestroy(long handle);

    static {
        // Runs when the class loads, so the environment is initialized before any static native
        // method of this class is called.
        ArcGISEnvironment.initialize();
    }

    /**
     * Returns null for a zero handle, otherwise a wrapper that takes over the handle; the
     * protected constructor leaves mHandle at its default zero, so the destroy branch does not run
     * for this class.
     */
    public static CoreVectorTileCache createCoreVectorTileCacheFromHandle(long handle) {
        CoreVectorTileCache instance = null;
        if (handle != 0) {
            instance = new CoreVectorTileCache();
            if (instance.mHandle != 0) {
                nativeDestroy(instance.mHandle);
            }
            instance.mHandle = handle;
        }

        return instance;
    }

    protected CoreVectorTileCache() {
    }

    public CoreVectorTileCache(String path) {
        mHandle = nativeCreateWithPath(path);
    }

    public long getHandle() {
        return mHandle;
    }

    @Override
    public Long getInstanceId() {
        // The id is fetched from native code only on the first call and then served from the
        // field, so a value cached before dispose is still returned after it.
        if (this.mInstanceId == null) {
            this.mInstanceId = new Long(nativeGetInstanceId(this.getHandle()));
        }

        return this.mInstanceId;
    }

    public CoreError getLoadError() {
        return CoreError.createCoreErrorFromHandle(nativeGetLoadError(this.getHandle()));
    }

    public CoreLoadStatus getLoadStatus() {
        return CoreLoadStatus.fromValue(nativeGetLoadStatus(this.getHandle()));
    }

    public String getPath() {
        // Native code returns the path as UTF-8 bytes; a null array becomes a null string.
        final byte[] bytes = nativeGetPath(this.getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreVectorTileSourceInfo getSourceInfo() {
        // Each call wraps the returned handle in a new CoreVectorTileSourceInfo object.
        return CoreVectorTileSourceInfo.createCoreVectorTileSourceInfoFromHandle(nativeGetSourceInfo(this.getHandle()));
    }

    public CoreImage getThumbnail() {
        return CoreImage.createCoreImageFromHandle(nativeGetThumbnail(this.getHandle()));
    }

    public void cancelLoad() {
        nativeCancelLoad(this.getHandle());
    }

    public void load() {
        nativeLoad(this.getHandle());
    }

    /**
     * Called from native code through the object registered in setDoneLoadingCallback; the error
     * handle is wrapped before the listener is looked up.
     */
    protected void onDoneLoading(long errorHandle) {
        CoreError error = CoreError.createCoreErrorFromHandle(errorHandle);
        // Reads the field once into a local, so a concurrent re-registration cannot change it
        // between the null check and get.
        final WeakReference<CoreDoneLoadingCallbackListener> weakCallbackListener = mDoneLoadingCallbackListener;
        CoreDoneLoadingCallbackListener callbackListener = weakCallbackListener != null ? weakCallbackListener.get() : null;
        // When a live listener exists it receives the error; otherwise the error wrapper is
        // disposed here so that its native object is released.
        if (callbackListener != null) {
            callbackListener.doneLoading(error);
        } else if (error != null) {
            error.dispose();
        }
    }

    /**
     * Converts the native ordinal to a CoreLoadStatus; the status is dropped when no listener is
     * alive.
     */
    protected void onLoadStatusChanged(int loadStatusOrdinal) {
        final WeakReference<CoreLoadStatusChangedCallbackListener> weakCallbackListener = mLoadStatusChangedCallbackListener;
        CoreLoadStatusChangedCallbackListener callbackListener = weakCallbackListener != null ? weakCallbackListener.get() : null;
        if (callbackListener != null) {
            callbackListener.loadStatusChanged(CoreLoadStatus.fromValue(loadStatusOrdinal));
        }
    }

    protected void onRequestRequired(long requestHandle) {
        // The request is wrapped before the lookup; it goes to the listener, or is disposed below
        // when the listener is unset or has been collected.
        CoreRequest request = CoreRequest.createFromHandle(requestHandle);
        final WeakReference<CoreRequestRequiredCallbackListener> weakCallbackListener = mRequestRequiredCallbackListener;
        CoreRequestRequiredCallbackListener callbackListener = weakCallbackListener != null ? weakCallbackListener.get() : null;
        if (callbackListener != null) {
            callbackListener.requestRequired(request);
        } else if (request != null) {
            request.dispose();
        }
    }

    public void retryLoad() {
        nativeRetryLoad(this.getHandle());
    }

    /**
     * Weak so that the cache does not keep the listener alive; a caller that drops its own
     * reference stops receiving callbacks, and no error is raised.
     */
    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
    /**
     * Registration id returned by native code; zero means no done-loading registration exists.
     */
    private long mDoneLoadingCallbackHandle;
    public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener callbackListener) {
        // Removes any earlier registration first, so at most one done-loading registration exists;
        // passing null therefore only unregisters.
        disposeDoneLoadingCallback();
        if (callbackListener != null) {
            mDoneLoadingCallbackListener = new WeakReference<>(callbackListener);
            // Passes this object rather than the listener, so native code calls onDoneLoading,
            // which then looks up the weak listener.
            mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(this.mHandle, this);
        }
    }

    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
    private long mLoadStatusChangedCallbackHandle;
    public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener callbackListener) {
        // Follows the same order as setDoneLoadingCallback: unregister the old callback, then
        // register the new one only for a non-null listener.
        disposeLoadStatusChangedCallback();
        if (callbackListener != null) {
            mLoadStatusChangedCallbackListener = new WeakReference<>(callbackListener);
            mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(this.mHandle, this);
        }
    }

    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
    private long mRequestRequiredCallbackHandle;
    public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener callbackListener) {
        // Follows the same unregister-then-register order; a null listener leaves no
        // request-required registration.
        disposeRequestRequiredCallback();
        if (callbackListener != null) {
            mRequestRequiredCallbackListener = new WeakReference<>(callbackListener);
            mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(this.mHandle, this);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Serves as a fallback when the object was never disposed; exceptions are printed
            // instead of propagated, and super.finalize still runs.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreVectorTileCache.\n" + e.getMessage());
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
        this.disposeInner();
    }
    
    private void disposeInner() {
        if (this.mDisposed.compareAndSet(false, true)) {
            // Callbacks are unregistered before nativeDestroy, because each unregister call passes
            // mHandle, which must still refer to the live native object.
            disposeCallbacks();
            if (this.getHandle() != 0) {
                nativeDestroy(this.getHandle());
            }
            
            // Zeroing marks the wrapper as released; later getters pass handle 0 to native code.
            this.mHandle = 0;
        }
    }
    
    private void disposeCallbacks() {
        disposeDoneLoadingCallback();
        disposeLoadStatusChangedCallback();
        disposeRequestRequiredCallback();
    }
    
    private void disposeDoneLoadingCallback() {
        // A zero value means nothing is registered, so a second call does nothing.
        final long callbackHandle = mDoneLoadingCallbackHandle;
        if (callbackHandle != 0) {
            nativeDestroyVectorTileCacheDoneLoadingCallback(this.mHandle, callbackHandle);
            mDoneLoadingCallbackHandle = 0;
            mDoneLoadingCallbackListener = null;
        }
    }
    
    private void disposeLoadStatusChangedCallback() {
        final long callbackHandle = mLoadStatusChangedCallbackHandle;
        if (callbackHandle != 0) {
            nativeDestroyVectorTileCacheLoadStatusChangedCallback(this.mHandle, callbackHandle);
            mLoadStatusChangedCallbackHandle = 0;
            mLoadStatusChangedCallbackListener = null;
        }
    }
    
    private void disposeRequestRequiredCallback() {
        final long callbackHandle = mRequestRequiredCallbackHandle;
        if (callbackHandle != 0) {
            nativeDestroyVectorTileCacheRequestRequiredCallback(this.mHandle, callbackHandle);
            mRequestRequiredCallbackHandle = 0;
            mRequestRequiredCallbackListener = null;
        }
    }
}
