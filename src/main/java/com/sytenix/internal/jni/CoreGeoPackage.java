package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native GeoPackage handle and relays native load and request callbacks to Java listeners.
 * Each listener is held weakly, and beside it is kept the native registration handle that must be
 * released.
 */
public class CoreGeoPackage implements CoreInstanceId, CoreLoadable {
    protected long mHandle;

    /**
     * Set once by disposeInner, so the native handle and callbacks are released at most once, even
     * when dispose and the finalizer race.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    /**
     * Volatile so a cached id written by one thread is seen by others. Stays null until the first
     * getInstanceId call.
     */
    private volatile Long mInstanceId;
    /**
     * Nonzero only while a native done-loading callback is registered. Zero means there is nothing
     * to remove.
     */
    private long mDoneLoadingCallbackHandle;
    private long mLoadStatusChangedCallbackHandle;
    private long mRequestRequiredCallbackHandle;
    /**
     * A weak reference, so this object does not keep the listener alive. If the listener is
     * collected, callbacks are silently dropped.
     */
    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
    /**
     * Method to create a runtime representation of a CoreGeoPackage from a handle.
     * Takes ownership of the handle.
     */
    public static CoreGeoPackage createCoreGeoPackageFromHandle(long handle) {
        // A zero handle yields null rather than an object, so callers must check the result.
        CoreGeoPackage runtimeCore = null;
        if (handle != 0) {
            runtimeCore = new CoreGeoPackage();
            // if mHandle was somehow already attached to a runtime object destroy that
            // also use the nativeDestroy so we don't remove listeners and lose ownership of mHandle
            if (runtimeCore.mHandle != 0) {
                nativeDestroy(runtimeCore.mHandle);
            }
            // From here this object owns the handle. dispose or the finalizer destroys it, so the
            // caller must not destroy it as well.
            runtimeCore.mHandle = handle;
        }
        return runtimeCore;
    }

    /**
     * Returns the handle for this object
     */
    public long getHandle() {
        return mHandle;
    }

    /**
     * Gets the feature tables contained in the GeoPackage.
     *
     * @return The feature tables contained in the GeoPackage.
     */
    public CoreArray getGeoPackageFeatureTables() {
        // Each call builds a new CoreArray wrapper around the handle the native side returns.
        return CoreArray.createFromHandle(nativeGetGeoPackageFeatureTables(getHandle()));
    }

    public CoreArray getGeoPackageRasters() {
        return CoreArray.createFromHandle(nativeGetGeoPackageRasters(getHandle()));
    }

    @Override
    public Long getInstanceId() {
        // The check and the store are not atomic. Concurrent first calls may each query the native
        // side, and the last store wins.
        if (mInstanceId == null) {
            mInstanceId = new Long(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    /**
     * Gets any load error for this object, or null if no error has occurred.
     *
     * @return Any load error for this object, or null if no error has occurred.
     */
    @Override
    public CoreError getLoadError() {
        return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
    }

    /**
     * Stores the current status of loading data from the ArcGISGeoPackage.
     *
     * @return Current status of loading data from the ArcGISGeoPackage.
     */
    @Override
    public CoreLoadStatus getLoadStatus() {
        return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
    }

    /**
     * Gets the path of the .gpkg file that contains the GeoPackage.
     *
     * @return Path of the .gpkg file that contains the GeoPackage.
     */
    public String getPath() {
        byte[] path = nativeGetPath(getHandle());
        // The native side hands back UTF-8 bytes. A null array stays null instead of becoming an
        // empty string.
        return path != null ? new String(path, StandardCharsets.UTF_8) : null;
    }

    /**
     * Cancels the current load operation and resets to not loaded.
     */
    @Override
    public void cancelLoad() {
        nativeCancelLoad(getHandle());
    }

    /**
     * Closes a geoPackage.
     */
    public void close() {
        // Only asks the native side to close the file. The handle stays owned and still has to be
        // released with dispose.
        nativeClose(getHandle());
    }

    /**
     * Load or reload this object. This method is asynchronous.
     */
    @Override
    public void load() {
        // Returns at once. Completion reaches onDoneLoading only if a done-loading callback is
        // registered.
        nativeLoad(getHandle());
    }

    /**
     * Method to handle callbacks from JNI
     * There should be no need to call this method directly
     *
     * @param error returns any error from loading
     */
    @SuppressWarnings("unused")
    protected void onDoneLoading(long error) {
        // Wrapped before the listener is looked up, so the error handle is owned on every path. It
        // may be null when loading succeeded.
        CoreError coreError = CoreError.createCoreErrorFromHandle(error);
        CoreDoneLoadingCallbackListener l = null;
        if (mDoneLoadingCallbackListener != null) {
            // The listener may already have been collected, in which case get returns null.
            l = mDoneLoadingCallbackListener.get();
        }
        if (l != null) {
            // Ownership of the error passes to the listener.
            l.doneLoading(coreError);
        }
        else {
            // the error is not owned anywhere else so dispose of it
            if (coreError != null) {
                coreError.dispose();
            }
        }
    }

    /**
     * Method to handle callbacks from JNI
     * There should be no need to call this method directly
     *
     * @param status the new load status for this object
     */
    @SuppressWarnings("unused")
    protected void onLoadStatusChanged(int status) {
        // The status is a plain int with nothing to release, so nothing happens when no listener
        // is alive.
        CoreLoadStatusChangedCallbackListener l = null;
        if (mLoadStatusChangedCallbackListener != null) {
            l = mLoadStatusChangedCallbackListener.get();
        }
        if (l != null) {
            l.loadStatusChanged(CoreLoadStatus.fromValue(status));
        }
    }

    /**
     * Method to handle callbacks from JNI
     * There should be no need to call this method directly
     *
     * @param request the request
     */
    @SuppressWarnings("unused")
    protected void onRequestRequired(long request) {
        // Wrapped first so the request handle is owned whether or not a listener is alive.
        CoreRequest coreRequest = CoreRequest.createFromHandle(request);
        CoreRequestRequiredCallbackListener l = null;
        if (mRequestRequiredCallbackListener != null) {
            l = mRequestRequiredCallbackListener.get();
        }
        if (l != null) {
            // Ownership of the request passes to the listener.
            l.requestRequired(coreRequest);
        }
        else {
            // the request is not owned anywhere else so dispose of it
            if (coreRequest != null) {
                coreRequest.dispose();
            }
        }
    }

    /**
     * Retry loading after a previous failure. This method is asynchronous.
     */
    @Override
    public void retryLoad() {
        nativeRetryLoad(getHandle());
    }

    /**
     * Provides a callback to handle the doneLoading method. There should be no
     * need to call request directly. This will be called via asynchronous
     * method load
     *
     * Only one callback will be handled at a time.
     * If the callback is set a second time the old callback will be removed.
     *
     * @param listener returns any error from loading
     */
    @Override
    public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
        // The old native registration is removed before a new one is made, so at most one is
        // active. A null listener just clears it.
        disposeDoneLoadingCallback();
        if (listener != null) {
            // Only held weakly. The caller must keep its own strong reference or callbacks stop
            // arriving.
            mDoneLoadingCallbackListener = new WeakReference<CoreDoneLoadingCallbackListener>(listener);
            // The native side is given this object, not the listener. It calls onDoneLoading,
            // which forwards the call through the weak reference.
            mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, this);
        }
    }

    /**
     * Provides a callback to handle the loadStatusChanged event.
     *
     * Only one callback will be handled at a time.
     * If the callback is set a second time the old callback will be removed.
     *
     * @param listener receives the new load status
     */
    @Override
    public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener) {
        // Same replace-then-register order as the done-loading callback. Null only clears.
        disposeLoadStatusChangedCallback();
        if (listener != null) {
            mLoadStatusChangedCallbackListener = new WeakReference<CoreLoadStatusChangedCallbackListener>(listener);
            mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, this);
        }
    }

    /**
     * Provides a callback to handle the requestRequired method. There should be no
     * need to call request directly. This will be called via an ArcGIS operation
     * that requires some work to get credentials (e.g. a user entering a password)
     *
     * Only one callback will be handled at a time.
     * If the callback is set a second time the old callback will be removed.
     *
     * @param listener get credentials from a user
     */
    @Override
    public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener) {
        // Same replace-then-register order. A null listener leaves no request callback registered.
        disposeRequestRequiredCallback();
        if (listener != null) {
            mRequestRequiredCallbackListener = new WeakReference<CoreRequestRequiredCallbackListener>(listener);
            mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, this);
        }
    }

    /**
     * call dispose to prevent resource leaks
     */
    @Override
    protected void finalize() throws Throwable
    {
        try
        {
            // Fallback for objects never disposed. After dispose it does nothing because of
            // mDisposed.
            disposeInner();
        }
        catch (Exception e)
        {
            // Exceptions are printed and not rethrown, so super.finalize still runs.
            System.err.println("Error - exception thrown in finalizer of CoreGeoPackage.\n" +
                                       e.getMessage());
            e.printStackTrace();
        }
        finally
        {
            super.finalize();
        }
    }

    public void dispose()
    {
        disposeInner();
    }

    private void disposeInner() {
        // Only the first caller gets true and does the release. Later calls return without
        // touching the handle.
        if (mDisposed.compareAndSet(false, true)) {
            // Callbacks are removed first, because their removal passes mHandle to the native
            // side, which must still be live.
            disposeCallbacks();
            if (getHandle() != 0)
                nativeDestroy(getHandle());
            // Zero marks the handle as released. Any later call passes 0 to the native side.
            mHandle = 0;
        }
    }

    private void disposeCallbacks() {
        disposeDoneLoadingCallback();
        disposeLoadStatusChangedCallback();
        disposeRequestRequiredCallback();
    }

    private void disposeDoneLoadingCallback() {
        // Both the handle and the listener are cleared, so a second call, or a set after dispose,
        // does not remove the callback twice.
        if (mDoneLoadingCallbackHandle != 0) {
            nativeDestroyGeoPackageDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
            mDoneLoadingCallbackHandle = 0;
            mDoneLoadingCallbackListener = null;
        }
    }

    private void disposeLoadStatusChangedCallback() {
        if (mLoadStatusChangedCallbackHandle != 0) {
            nativeDestroyGeoPackageLoadStatusChangedCallback(mHandle,
                                                             mLoadStatusChangedCallbackHandle);
            mLoadStatusChangedCallbackHandle = 0;
            mLoadStatusChangedCallbackListener = null;
        }
    }

    private void disposeRequestRequiredCallback() {
        if (mRequestRequiredCallbackHandle != 0) {
            nativeDestroyGeoPackageRequestRequiredCallback(mHandle,
                                                           mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0;
            mRequestRequiredCallbackListener = null;
        }
    }

    // Static initializer - ensure the ArcGIS environment is initialized
    static {
        // Runs before any native method of this class can be reached, so the environment is ready
        // for the JNI calls.
        ArcGISEnvironment.initialize();
    }

    /**
     * Leaves mHandle at 0. Used by the factory, which then assigns the handle.
     */
    protected CoreGeoPackage() {
    }

    /**
     * Constructor for a GeoPackage.
     *
     * @param path The path to a geopackage (*.gpkg) file
     */
    public CoreGeoPackage(java.lang.String path) {
        // The new native object belongs to this instance and is released by dispose or the
        // finalizer.
        mHandle = nativeCreateWithPath(path);
    }

    /**
     * Cancels the current load operation and resets to not loaded.
     * There should be no need to call request directly
     *
     * @param nativeHandle mHandle to native counterpart
     */
    private static native void nativeCancelLoad(long nativeHandle);

    /**
     * Closes a geoPackage.
     * There should be no need to call request directly
     *
     * @param nativeHandle mHandle to native counterpart
     */
    private static native void nativeClose(long nativeHandle);

    /**
     * Constructor for a GeoPackage.
     * There should be no need to call request directly
     *
     * @param path The path to a geopackage (*.gpkg) file
     */
    private static native long nativeCreateWithPath(java.lang.String path);

    /**
     * Native destroy method
     * all fields controlled by the native counterpart are deleted
     * There should be no need to call request directly
     *
     * @param nativeHandle handle to the native counterpart
     */
    protected static native void nativeDestroy(long nativeHandle);

    /**
     * Removes the DoneLoadingCallback listener from an object.
     *
     * @param nativeHandle     handle to native counterpart
     * @param callbackListener the callback handle
     */
    private static native void nativeDestroyGeoPackageDoneLoadingCallback(long nativeHandle,
                                                                 long callbackListener);

    /**
     * There should be no need to call request directly
     *
     * @param nativeHandle     handle to native counterpart
     * @param callbackListener the callback handle
     */
    private static native void nativeDestroyGeoPackageLoadStatusChangedCallback(long nativeHandle,
                                                                        long callbackListener);

    /**
     * There should be no need to call request directly
     *
     * @param nativeHandle     handle to native counterpart
     * @param callbackListener the callback handle
     */
    private static native void nativeDestroyGeoPackageRequestRequiredCallback(long nativeHandle,
                                                                      long callbackListener);

    /**
     * Gets the feature tables contained in the GeoPackage.
     * There should be no need to call request directly
     *
     * @param nativeHandle mHandle to native counterpart
     * @return The feature tables contained in the GeoPackage.
     */
    private static native long nativeGetGeoPackageFeatureTables(long nativeHandle);

    /**
     * There should be no need to call request directly
     *
     * @param nativeHandle mHandle to native counterpart
     */
    private static native long nativeGetGeoPackageRasters(long nativeHandle);

    /**
     * There should be no need to call this method directly.
     *
     * @param nativeHandle handle to native counterpart
     * @return an instance id for CoreInstanceId to track
     */
    private static native long nativeGetInstanceId(long nativeHandle);

    /**
     * Gets any load error for this object, or null if no error has occurred.
     * There should be no need to call request directly
     *
     * @param nativeHandle mHandle to native counterpart
     * @return Any load error for this object, or null if no error has occurred.
     */
    private static native long nativeGetLoadError(long nativeHandle);

    /**
     * Stores the current status of loading data from the ArcGISGeoPackage.
     * There should be no need to call request directly
     *
     * @param nativeHandle mHandle to native counterpart
     * @return Current status of loading data from the ArcGISGeoPackage.
     */
    private static native int nativeGetLoadStatus(long nativeHandle);

    /**
     * Gets the path of the .gpkg file that contains the GeoPackage.
     * There should be no need to call request directly
     *
     * @param nativeHandle mHandle to native counterpart
     * @return Path of the .gpkg file that contains the GeoPackage.
     */
    private static native byte[] nativeGetPath(long nativeHandle);

    /**
     * Load or reload this object. This method is asynchronous.
     * There should be no need to call request directly
     *
     * @param nativeHandle mHandle to native counterpart
     */
    private static native void nativeLoad(long nativeHandle);

    /**
     * Retry loading after a previous failure. This method is asynchronous.
     * @param nativeHandle mHandle to native counterpart
     */
    private static native void nativeRetryLoad(long nativeHandle);

    /**
     * Provides a callback to handle the doneLoading method. There should be no need to call request directly.
     * This will be called via asynchronous method nativeLoad
     * There should be no need to call request directly
     *
     * @param nativeHandle     handle to native counterpart
     * @param listener the callback handle
     */
    private static native long nativeSetDoneLoadingCallback(long nativeHandle, Object listener);

    /**
     * There should be no need to call request directly
     *
     * @param nativeHandle handle to native counterpart
     * @param listener the callback handle
     */
    private static native long nativeSetLoadStatusChangedCallback(long nativeHandle, Object listener);

    /**
     * There should be no need to call request directly
     *
     * @param nativeHandle handle to native counterpart
     * @param listener the callback handle
     */
    private static native long nativeSetRequestRequiredCallback(long nativeHandle, Object listener);
}
