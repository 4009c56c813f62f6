/*
 * Creates offline maps through a native task handle built from either an online CoreMap or a
 * CorePortalItem. Some operations are async calls that return a CoreTask, for default generate or
 * download parameters, parameter overrides, offline capabilities or the preplanned map areas.
 * Others start a generate or preplanned-download job that writes to a download directory. Loading
 * follows CoreLoadable, and four native events reach Java when native code calls the protected
 * on-methods on this wrapper, which forward to weakly held listeners. All callback registrations
 * are released before the task handle, which is freed once by the first of close, dispose or
 * finalize.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreOfflineMapTask implements Closeable, CoreLoadable {
    protected long mHandle;

    protected CoreOfflineMapTask() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreOfflineMapTask createCoreOfflineMapTaskFromHandle(long handle) {
        CoreOfflineMapTask result = null;
        if (handle != 0) {
            result = new CoreOfflineMapTask();
            // The protected constructor sets no handle, so mHandle is still 0 and nothing is
            // destroyed before adoption.
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreOfflineMapTask(CoreMap onlineMap) {
        // A null map passes 0 to native creation; the portal-item constructor below does the same.
        mHandle = nativeCreateWithOnlineMap(onlineMap != null ? onlineMap.getHandle() : 0);
    }

    public CoreOfflineMapTask(CorePortalItem portalItem) {
        mHandle = nativeCreateWithPortalItem(portalItem != null ? portalItem.getHandle() : 0);
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreMap getOnlineMap() {
        // The map is read back from native code and wrapped on each call, not kept in a Java
        // field.
        return CoreMap.createCoreMapFromHandle(nativeGetOnlineMap(getHandle()));
    }

    public CorePortalItem getPortalItem() {
        return CorePortalItem.createCorePortalItemFromHandle(nativeGetPortalItem(getHandle()));
    }

    public CoreTask createDefaultDownloadPreplannedOfflineMapParametersAsync(CorePreplannedMapArea preplannedMapArea) {
        // A null area passes 0; this method returns only the CoreTask wrapper, not any parameters.
        return CoreTask.createCoreTaskFromHandle(nativeCreateDefaultDownloadPreplannedOfflineMapParametersAsync(getHandle(), preplannedMapArea != null ? preplannedMapArea.getHandle() : 0));
    }

    public CoreTask createDefaultGenerateOfflineMapParametersWithAreaOfInterestMinScaleMaxScaleAsync(CoreGeometry areaOfInterest, double minScale, double maxScale) {
        // The area of interest is passed by handle, with 0 for null, and both scales go to native
        // code exactly as given.
        return CoreTask.createCoreTaskFromHandle(nativeCreateDefaultGenerateOfflineMapParametersWithAreaOfInterestMinScaleMaxScaleAsync(getHandle(), areaOfInterest != null ? areaOfInterest.getHandle() : 0, minScale, maxScale));
    }

    public CoreDownloadPreplannedOfflineMapJob downloadPreplannedOfflineMapWithParameters(CoreDownloadPreplannedOfflineMapParameters parameters, String downloadDirectoryPath) {
        // The parameters, with 0 for null, and the download directory path are handed to native
        // code unchanged; the path is not checked in Java.
        return CoreDownloadPreplannedOfflineMapJob.createCoreDownloadPreplannedOfflineMapJobFromHandle(nativeDownloadPreplannedOfflineMapWithParameters(getHandle(), parameters != null ? parameters.getHandle() : 0, downloadDirectoryPath));
    }

    public CoreTask createGenerateOfflineMapParameterOverridesAsync(CoreGenerateOfflineMapParameters parameters) {
        return CoreTask.createCoreTaskFromHandle(nativeCreateGenerateOfflineMapParameterOverridesAsync(getHandle(), parameters != null ? parameters.getHandle() : 0));
    }

    public CoreTask getOfflineMapCapabilitiesAsync(CoreGenerateOfflineMapParameters parameters) {
        return CoreTask.createCoreTaskFromHandle(nativeGetOfflineMapCapabilitiesAsync(getHandle(), parameters != null ? parameters.getHandle() : 0));
    }

    public CoreTask getPreplannedMapAreasAsync() {
        return CoreTask.createCoreTaskFromHandle(nativeGetPreplannedMapAreasAsync(getHandle()));
    }

    public CoreGenerateOfflineMapJob generateOfflineMap(CoreGenerateOfflineMapParameters parameters, String downloadDirectoryPath) {
        // Same shape as the preplanned download, but for a generated offline map: parameters by
        // handle, with 0 for null, and the directory path unchanged.
        return CoreGenerateOfflineMapJob.createCoreGenerateOfflineMapJobFromHandle(nativeGenerateOfflineMap(getHandle(), parameters != null ? parameters.getHandle() : 0, downloadDirectoryPath));
    }

    public CoreGenerateOfflineMapJob generateOfflineMapWithParametersDownloadDirectoryParameterOverrides(CoreGenerateOfflineMapParameters parameters, String downloadDirectoryPath, CoreGenerateOfflineMapParameterOverrides overrides) {
        // This call also passes overrides; a null overrides object is sent as 0 rather than
        // rejected in Java.
        return CoreGenerateOfflineMapJob.createCoreGenerateOfflineMapJobFromHandle(nativeGenerateOfflineMapWithParametersDownloadDirectoryParameterOverrides(getHandle(), parameters != null ? parameters.getHandle() : 0, downloadDirectoryPath, overrides != null ? overrides.getHandle() : 0));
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
        // Each call maps the native int through CoreLoadStatus.fromValue; the status is not
        // cached.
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
    protected void onEnsureOnlineMapHasRequestHandler() {
        // This event carries no argument, so unlike done loading and request required there is
        // nothing to wrap or dispose when no listener is reachable.
        CoreEnsureOnlineMapHasRequestHandlerCallbackListener listener = mEnsureOnlineMapHasRequestHandlerCallbackListener != null ? mEnsureOnlineMapHasRequestHandlerCallbackListener.get() : null;
        if (listener != null) {
            listener.ensureOnlineMapHasRequestHandler();
        }
    }

    /**
     * Any earlier registration is released first; null only clears it.
     */
    public void setEnsureOnlineMapHasRequestHandlerCallback(CoreEnsureOnlineMapHasRequestHandlerCallbackListener listener) {
        disposeEnsureOnlineMapHasRequestHandlerCallback();
        if (listener != null) {
            // Native code is given this wrapper, not the listener; because the listener is only
            // weakly held, the caller must keep a strong reference to it, or events stop once it
            // is collected.
            mEnsureOnlineMapHasRequestHandlerCallbackListener = new WeakReference<>(listener);
            // The native registration handle is kept so
            // disposeEnsureOnlineMapHasRequestHandlerCallback can release exactly this one.
            mEnsureOnlineMapHasRequestHandlerCallbackHandle = nativeSetEnsureOnlineMapHasRequestHandlerCallback(mHandle, this);
        }
    }

    private void disposeEnsureOnlineMapHasRequestHandlerCallback() {
        // A 0 callback handle means nothing is registered, so calling this twice or before any
        // registration does no native work.
        if (mEnsureOnlineMapHasRequestHandlerCallbackHandle != 0) {
            nativeDestroyOfflineMapTaskEnsureOnlineMapHasRequestHandlerCallback(mHandle, mEnsureOnlineMapHasRequestHandlerCallbackHandle);
            mEnsureOnlineMapHasRequestHandlerCallbackHandle = 0;
            mEnsureOnlineMapHasRequestHandlerCallbackListener = null;
        }
    }

    /**
     * Called by native code. The listener is held weakly, so a collected listener drops the event.
     */
    protected void onDoneLoading(long errorHandle) {
        CoreDoneLoadingCallbackListener listener = mDoneLoadingCallbackListener != null ? mDoneLoadingCallbackListener.get() : null;
        // Wrapped before the listener check so that a CoreError no listener receives is disposed
        // below; when a listener receives it, this method does not dispose it.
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
        disposeDoneLoadingCallback();
        if (listener != null) {
            mDoneLoadingCallbackListener = new WeakReference<>(listener);
            mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, this);
        }
    }

    private void disposeDoneLoadingCallback() {
        if (mDoneLoadingCallbackHandle != 0) {
            // Native code needs both the task handle and the callback handle to release the
            // registration.
            nativeDestroyOfflineMapTaskDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
            mDoneLoadingCallbackHandle = 0;
            mDoneLoadingCallbackListener = null;
        }
    }

    /**
     * Called by native code. The listener is held weakly, so a collected listener drops the event.
     */
    protected void onLoadStatusChanged(int status) {
        CoreLoadStatusChangedCallbackListener listener = mLoadStatusChangedCallbackListener != null ? mLoadStatusChangedCallbackListener.get() : null;
        // A status int carries no native object, so nothing is disposed when the listener is gone.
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
            nativeDestroyOfflineMapTaskLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
            mLoadStatusChangedCallbackHandle = 0;
            mLoadStatusChangedCallbackListener = null;
        }
    }

    /**
     * Called by native code. The listener is held weakly, so a collected listener drops the event.
     */
    protected void onRequestRequired(long requestHandle) {
        CoreRequestRequiredCallbackListener listener = mRequestRequiredCallbackListener != null ? mRequestRequiredCallbackListener.get() : null;
        // A CoreRequest that reaches no listener is disposed here; one handed to a listener is not
        // disposed by this method.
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
            nativeDestroyOfflineMapTaskRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0;
            mRequestRequiredCallbackListener = null;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Errors from releasing callbacks or the handle are printed to standard error, not
            // thrown, and super.finalize still runs.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreOfflineMapTask.\n" + e.getMessage());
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
        // All four callback registrations are released while mHandle still holds the task handle,
        // since each native release call takes it along with the callback handle; releasing them
        // after the handle is freed and zeroed would pass 0.
        disposeEnsureOnlineMapHasRequestHandlerCallback();
        disposeDoneLoadingCallback();
        disposeLoadStatusChangedCallback();
        disposeRequestRequiredCallback();
            if (getHandle() != 0)
                nativeDestroy(getHandle());
            // Zeroing makes getHandle report 0 after disposal, so any later call passes 0 to
            // native code.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native long nativeCreateWithOnlineMap(long onlineMap);

    private static native long nativeCreateWithPortalItem(long portalItem);

    private static native long nativeGetOnlineMap(long handle);

    private static native long nativeGetPortalItem(long handle);

    private static native long nativeCreateDefaultDownloadPreplannedOfflineMapParametersAsync(long handle, long preplannedMapArea);

    private static native long nativeCreateDefaultGenerateOfflineMapParametersWithAreaOfInterestMinScaleMaxScaleAsync(long handle, long areaOfInterest, double minScale, double maxScale);

    private static native long nativeDownloadPreplannedOfflineMapWithParameters(long handle, long parameters, String downloadDirectoryPath);

    private static native long nativeCreateGenerateOfflineMapParameterOverridesAsync(long handle, long parameters);

    private static native long nativeGetOfflineMapCapabilitiesAsync(long handle, long parameters);

    private static native long nativeGetPreplannedMapAreasAsync(long handle);

    private static native long nativeGenerateOfflineMap(long handle, long parameters, String downloadDirectoryPath);

    private static native long nativeGenerateOfflineMapWithParametersDownloadDirectoryParameterOverrides(long handle, long parameters, String downloadDirectoryPath, long overrides);

    private static native void nativeCancelLoad(long handle);

    private static native long nativeGetLoadError(long handle);

    private static native int nativeGetLoadStatus(long handle);

    private static native void nativeLoad(long handle);

    private static native void nativeRetryLoad(long handle);

    private static native long nativeSetEnsureOnlineMapHasRequestHandlerCallback(long handle, Object wrapper);

    private static native void nativeDestroyOfflineMapTaskEnsureOnlineMapHasRequestHandlerCallback(long handle, long callbackHandle);

    private static native long nativeSetDoneLoadingCallback(long handle, Object wrapper);

    private static native void nativeDestroyOfflineMapTaskDoneLoadingCallback(long handle, long callbackHandle);

    private static native long nativeSetLoadStatusChangedCallback(long handle, Object wrapper);

    private static native void nativeDestroyOfflineMapTaskLoadStatusChangedCallback(long handle, long callbackHandle);

    private static native long nativeSetRequestRequiredCallback(long handle, Object wrapper);

    private static native void nativeDestroyOfflineMapTaskRequestRequiredCallback(long handle, long callbackHandle);

    /**
     * Weak references let each listener be garbage collected even while native code still holds
     * this wrapper; each pairs with the callback handle declared after it, which is 0 when
     * unregistered.
     */
    private WeakReference<CoreEnsureOnlineMapHasRequestHandlerCallbackListener> mEnsureOnlineMapHasRequestHandlerCallbackListener;
    private long mEnsureOnlineMapHasRequestHandlerCallbackHandle;
    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
    private long mDoneLoadingCallbackHandle;
    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
    private long mLoadStatusChangedCallbackHandle;
    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
    private long mRequestRequiredCallbackHandle;

    /**
     * Set by the first disposal; compareAndSet on it keeps callback release and nativeDestroy from
     * running twice.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs on class initialization, so the environment is set up before any constructor,
        // factory or native method of this class is reached.
        ArcGISEnvironment.initialize();
    }
}
