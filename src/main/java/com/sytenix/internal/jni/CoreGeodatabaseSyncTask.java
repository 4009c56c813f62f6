/*
 * Wraps a native geodatabase sync task that generates, syncs, registers and unregisters
 * geodatabases and moves delta files. Each of these operations returns a CoreTask or a job wrapper
 * around a new native handle. The class also carries load state and an API key through its
 * CoreLoadable and CoreAPIKeyResource methods, and it holds three callback registrations: done
 * loading, load status changed and request required. Each registration keeps a native callback
 * handle plus a weak reference to the Java listener, and the on* methods turn native values into
 * wrappers and pass them on. Disposal unregisters all three callbacks before it destroys the
 * native task.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.lang.ref.WeakReference;
import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native GeodatabaseSyncTask handle; the wrapper owns the handle it adopts.
 */
public class CoreGeodatabaseSyncTask implements Closeable, CoreLoadable, CoreAPIKeyResource {

    static {
        // Class initialization runs this before any static native method of the class is called.
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    /**
     * compareAndSet on this flag is what makes a second release a no-op, even when two threads
     * race.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private CoreGeodatabaseSyncTask() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreGeodatabaseSyncTask createCoreGeodatabaseSyncTaskFromHandle(long handle) {
        CoreGeodatabaseSyncTask object = null;
        if (handle != 0) {
            object = new CoreGeodatabaseSyncTask();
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

    public CoreGeodatabaseSyncTask(String text) {
        // Creates a new native task from the given text and takes ownership of the returned
        // handle, which disposal later frees.
        mHandle = nativeCreateWithText(text);
    }

    public CoreTask createDefaultGenerateGeodatabaseParametersAsync(CoreGeometry geometry) {
        // A null geometry is sent as handle 0, and the result is a CoreTask wrapping the native
        // handle, not a parameters object.
        return CoreTask.createCoreTaskFromHandle(nativeCreateDefaultGenerateGeodatabaseParametersAsync(getHandle(), geometry != null ? geometry.getHandle() : 0));
    }

    public CoreTask createDefaultSyncGeodatabaseParametersAsync(CoreGeodatabase geodatabase) {
        return CoreTask.createCoreTaskFromHandle(nativeCreateDefaultSyncGeodatabaseParametersAsync(getHandle(), geodatabase != null ? geodatabase.getHandle() : 0));
    }

    public CoreTask createDefaultSyncGeodatabaseParametersWithSyncDirectionAsync(CoreGeodatabase geodatabase, CoreSyncDirection syncDirection) {
        // syncDirection is converted with getValue(), so passing null throws NullPointerException
        // before any native call; a null geodatabase becomes 0.
        return CoreTask.createCoreTaskFromHandle(nativeCreateDefaultSyncGeodatabaseParametersWithSyncDirectionAsync(getHandle(), geodatabase != null ? geodatabase.getHandle() : 0, syncDirection.getValue()));
    }

    /**
     * This method is static and uses no task handle, only the geodatabase handle (0 when null) and
     * the output path.
     */
    public static CoreTask exportDeltaAsync(CoreGeodatabase geodatabase, String outputPath) {
        return CoreTask.createCoreTaskFromHandle(nativeExportDeltaAsync(geodatabase != null ? geodatabase.getHandle() : 0, outputPath));
    }

    public CoreGenerateGeodatabaseJob generateGeodatabase(CoreGenerateGeodatabaseParameters generateGeodatabaseParameters, String pathToGeodatabaseFile) {
        // Returns a job wrapper around a new native handle rather than a CoreTask, and null
        // parameters are passed as 0.
        return CoreGenerateGeodatabaseJob.createCoreGenerateGeodatabaseJobFromHandle(nativeGenerateGeodatabase(getHandle(), generateGeodatabaseParameters != null ? generateGeodatabaseParameters.getHandle() : 0, pathToGeodatabaseFile));
    }

    public CoreArcGISFeatureServiceInfo getFeatureServiceInfo() {
        return CoreArcGISFeatureServiceInfo.createCoreArcGISFeatureServiceInfoFromHandle(nativeGetFeatureServiceInfo(getHandle()));
    }

    public String getUrl() {
        byte[] bytes = nativeGetUrl(getHandle());
        // A null byte array gives a null String; otherwise the bytes are decoded as UTF-8.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    /**
     * Like exportDeltaAsync, this is static and needs no task instance; the input path is passed
     * through unchanged.
     */
    public static CoreTask importDeltaAsync(CoreGeodatabase geodatabase, String inputPath) {
        return CoreTask.createCoreTaskFromHandle(nativeImportDeltaAsync(geodatabase != null ? geodatabase.getHandle() : 0, inputPath));
    }

    public CoreTask registerSyncEnabledGeodatabaseAsync(CoreGeodatabase geodatabase) {
        return CoreTask.createCoreTaskFromHandle(nativeRegisterSyncEnabledGeodatabaseAsync(getHandle(), geodatabase != null ? geodatabase.getHandle() : 0));
    }

    public CoreSyncGeodatabaseJob syncGeodatabase(CoreSyncGeodatabaseParameters syncGeodatabaseParameters, CoreGeodatabase geodatabase) {
        return CoreSyncGeodatabaseJob.createCoreSyncGeodatabaseJobFromHandle(nativeSyncGeodatabase(getHandle(), syncGeodatabaseParameters != null ? syncGeodatabaseParameters.getHandle() : 0, geodatabase != null ? geodatabase.getHandle() : 0));
    }

    public CoreSyncGeodatabaseJob syncGeodatabaseWithSyncDirection(CoreSyncDirection syncDirection, boolean rollbackOnFailure, CoreGeodatabase geodatabase) {
        // Unlike syncGeodatabase, this overload takes no parameters object. The direction is sent
        // as its int value, so null throws NullPointerException, together with the
        // rollbackOnFailure flag.
        return CoreSyncGeodatabaseJob.createCoreSyncGeodatabaseJobFromHandle(nativeSyncGeodatabaseWithSyncDirection(getHandle(), syncDirection.getValue(), rollbackOnFailure, geodatabase != null ? geodatabase.getHandle() : 0));
    }

    public CoreTask unregisterGeodatabaseAsync(CoreGeodatabase geodatabase) {
        return CoreTask.createCoreTaskFromHandle(nativeUnregisterGeodatabaseAsync(getHandle(), geodatabase != null ? geodatabase.getHandle() : 0));
    }

    public CoreTask unregisterGeodatabaseWithSyncIdAsync(CoreGUID guid) {
        // Unregisters by sync id instead of by geodatabase; a null guid becomes 0.
        return CoreTask.createCoreTaskFromHandle(nativeUnregisterGeodatabaseWithSyncIdAsync(getHandle(), guid != null ? guid.getHandle() : 0));
    }

    public void cancelLoad() {
        nativeCancelLoad(getHandle());
    }

    public CoreError getLoadError() {
        // Each call asks native code again, and no error is cached in Java.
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
        // Dropping any earlier registration first keeps at most one native done-loading callback
        // per task, so passing null just unregisters.
        disposeDoneLoadingCallback();
        if (listener != null) {
            // A weak reference lets the listener be garbage-collected even while it is registered;
            // the wrapper itself, not the listener, is what goes to native code.
            mDoneLoadingCallbackListener = new WeakReference<>(listener);
            // The native callback handle is stored so that disposeDoneLoadingCallback and
            // disposeInner can unregister it later.
            mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, this);
        }
    }

    protected void onDoneLoading(long errorHandle) {
        // If the listener was never set, was cleared or has been collected, listener is null here.
        CoreDoneLoadingCallbackListener listener = mDoneLoadingCallbackListener != null ? mDoneLoadingCallbackListener.get() : null;
        final CoreError value0 = CoreError.createCoreErrorFromHandle(errorHandle);
        if (listener != null) {
            listener.doneLoading(value0);
        } else {
            // With no listener to take the error wrapper, it is disposed here so its native object
            // is released now; when a listener exists, the listener receives it instead.
            if (value0 != null)
                value0.dispose();
        }
    }

    private void disposeDoneLoadingCallback() {
        // The zero check makes repeated calls harmless: after the first call the handle is 0 and
        // nothing is sent to native code.
        if (mDoneLoadingCallbackHandle != 0) {
            nativeDestroyGeodatabaseSyncTaskDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
            mDoneLoadingCallbackHandle = 0;
            // Clearing the listener together with the handle keeps the pair consistent, so
            // onDoneLoading then finds no listener.
            mDoneLoadingCallbackListener = null;
        }
    }

    public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener) {
        // Uses the same replace-then-register order as setDoneLoadingCallback, so a new listener
        // never sits alongside an old native registration.
        disposeLoadStatusChangedCallback();
        if (listener != null) {
            mLoadStatusChangedCallbackListener = new WeakReference<>(listener);
            mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, this);
        }
    }

    protected void onLoadStatusChanged(int status) {
        CoreLoadStatusChangedCallbackListener listener = mLoadStatusChangedCallbackListener != null ? mLoadStatusChangedCallbackListener.get() : null;
        // The status is converted before the listener check; it is an enum value, so nothing needs
        // disposing when no listener is present.
        final CoreLoadStatus value0 = CoreLoadStatus.fromValue(status);
        if (listener != null) {
            listener.loadStatusChanged(value0);
        }
    }

    private void disposeLoadStatusChangedCallback() {
        if (mLoadStatusChangedCallbackHandle != 0) {
            nativeDestroyGeodatabaseSyncTaskLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
            mLoadStatusChangedCallbackHandle = 0;
            mLoadStatusChangedCallbackListener = null;
        }
    }

    public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener) {
        // Like the other two setters, this removes any earlier registration first, so null clears
        // the callback and a new listener replaces the old one.
        disposeRequestRequiredCallback();
        if (listener != null) {
            mRequestRequiredCallbackListener = new WeakReference<>(listener);
            mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, this);
        }
    }

    private void disposeRequestRequiredCallback() {
        if (mRequestRequiredCallbackHandle != 0) {
            nativeDestroyGeodatabaseSyncTaskRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0;
            mRequestRequiredCallbackListener = null;
        }
    }

    protected void onRequestRequired(long requestHandle) {
        CoreRequestRequiredCallbackListener listener = mRequestRequiredCallbackListener != null ? mRequestRequiredCallbackListener.get() : null;
        // The request wrapper goes to the listener, or it is disposed below when there is none, in
        // the same way as the error in onDoneLoading.
        final CoreRequest value0 = CoreRequest.createFromHandle(requestHandle);
        if (listener != null) {
            listener.requestRequired(value0);
        } else {
            if (value0 != null)
                value0.dispose();
        }
    }

    public String getAPIKey() {
        byte[] bytes = nativeGetAPIKey(getHandle());
        // The key comes back as UTF-8 bytes, and null bytes give a null String.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void setAPIKey(String apiKey) {
        // The key String is handed to native code as it is, and null is not converted here.
        nativeSetAPIKey(getHandle(), apiKey);
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            // Exceptions from release are printed and swallowed so they never escape the
            // finalizer, and super.finalize runs regardless.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreGeodatabaseSyncTask.\n" + e.getMessage());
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
            // With a zero handle there is nothing to unregister or destroy, so only the flag
            // changes.
            if (getHandle() != 0) {
                // The three callbacks are unregistered first because each unregister call passes
                // mHandle, which must still name the live native task.
                disposeDoneLoadingCallback();
                disposeLoadStatusChangedCallback();
                disposeRequestRequiredCallback();
                nativeDestroy(getHandle());
            }
            // After this, every getter and native call on this wrapper passes 0.
            mHandle = 0;
        }
    }

    private static native long nativeCreateWithText(String text);
    private static native long nativeCreateDefaultGenerateGeodatabaseParametersAsync(long handle, long geometry);
    private static native long nativeCreateDefaultSyncGeodatabaseParametersAsync(long handle, long geodatabase);
    private static native long nativeCreateDefaultSyncGeodatabaseParametersWithSyncDirectionAsync(long handle, long geodatabase, int syncDirection);
    private static native long nativeExportDeltaAsync(long geodatabase, String outputPath);
    private static native long nativeGenerateGeodatabase(long handle, long generateGeodatabaseParameters, String pathToGeodatabaseFile);
    private static native long nativeGetFeatureServiceInfo(long handle);
    private static native byte[] nativeGetUrl(long handle);
    private static native long nativeImportDeltaAsync(long geodatabase, String inputPath);
    private static native long nativeRegisterSyncEnabledGeodatabaseAsync(long handle, long geodatabase);
    private static native long nativeSyncGeodatabase(long handle, long syncGeodatabaseParameters, long geodatabase);
    private static native long nativeSyncGeodatabaseWithSyncDirection(long handle, int syncDirection, boolean rollbackOnFailure, long geodatabase);
    private static native long nativeUnregisterGeodatabaseAsync(long handle, long geodatabase);
    private static native long nativeUnregisterGeodatabaseWithSyncIdAsync(long handle, long guid);
    protected static native void nativeDestroy(long handle);
    private static native void nativeCancelLoad(long handle);
    private static native long nativeGetLoadError(long handle);
    private static native int nativeGetLoadStatus(long handle);
    private static native void nativeLoad(long handle);
    private static native void nativeRetryLoad(long handle);
    private static native long nativeSetDoneLoadingCallback(long handle, Object wrapper);
    private static native void nativeDestroyGeodatabaseSyncTaskDoneLoadingCallback(long handle, long callbackHandle);
    /**
     * Listener references are weak, so registration alone does not keep a listener alive; each
     * paired long field holds a native callback handle, or 0 when nothing is registered.
     */
    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
    private long mDoneLoadingCallbackHandle;
    private static native long nativeSetLoadStatusChangedCallback(long handle, Object wrapper);
    private static native void nativeDestroyGeodatabaseSyncTaskLoadStatusChangedCallback(long handle, long callbackHandle);
    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
    private long mLoadStatusChangedCallbackHandle;
    private static native long nativeSetRequestRequiredCallback(long handle, Object wrapper);
    private static native void nativeDestroyGeodatabaseSyncTaskRequestRequiredCallback(long handle, long callbackHandle);
    private long mRequestRequiredCallbackHandle;
    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
    private static native byte[] nativeGetAPIKey(long handle);
    private static native void nativeSetAPIKey(long handle, String apiKey);
}
