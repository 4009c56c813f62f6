package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native Job handle; the wrapper owns the handle it adopts.
 */
public class CoreJob implements Closeable, CoreInstanceId {

    static {
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    private volatile Long mInstanceId;
    private WeakReference<CoreJobDoneCallbackListener> mJobDoneCallbackListener;
    private long mJobDoneCallbackHandle;
    private WeakReference<CoreMessageAddedCallbackListener> mMessageAddedCallbackListener;
    private long mMessageAddedCallbackHandle;
    private WeakReference<CoreProgressChangedCallbackListener> mProgressChangedCallbackListener;
    private long mProgressChangedCallbackHandle;
    private WeakReference<CoreJobStatusChangedCallbackListener> mStatusChangedCallbackListener;
    private long mStatusChangedCallbackHandle;

    protected CoreJob() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Asks native code for the object type, so the handle gets the wrapper of its concrete type.
     * A zero handle gives null; a type without a wrapper throws.
     */
    public static CoreJob createFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }
        CoreJobType objectType = CoreJobType.fromValue(nativeGetObjectType(handle));
        switch (objectType) {
            case DOWNLOADPREPLANNEDOFFLINEMAPJOB:
                return CoreDownloadPreplannedOfflineMapJob.createCoreDownloadPreplannedOfflineMapJobFromHandle(handle);
            case ESTIMATETILECACHESIZEJOB:
                return CoreEstimateTileCacheSizeJob.createCoreEstimateTileCacheSizeJobFromHandle(handle);
            case EXPORTTILECACHEJOB:
                return CoreExportTileCacheJob.createCoreExportTileCacheJobFromHandle(handle);
            case EXPORTVECTORTILESJOB:
                return CoreExportVectorTilesJob.createCoreExportVectorTilesJobFromHandle(handle);
            case GENERATEGEODATABASEJOB:
                return CoreGenerateGeodatabaseJob.createCoreGenerateGeodatabaseJobFromHandle(handle);
            case GENERATEOFFLINEMAPJOB:
                return CoreGenerateOfflineMapJob.createCoreGenerateOfflineMapJobFromHandle(handle);
            case GEOPROCESSINGJOB:
                return CoreGeoprocessingJob.createCoreGeoprocessingJobFromHandle(handle);
            default:
                throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + objectType);
        }
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreJob createCoreJobFromHandle(long handle) {
        CoreJob object = null;
        if (handle != 0) {
            object = new CoreJob();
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
            mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    public CoreTask cancelAsync() {
        return CoreTask.createCoreTaskFromHandle(nativeCancelAsync(getHandle()));
    }

    public CoreTask checkStatusAsync() {
        return CoreTask.createCoreTaskFromHandle(nativeCheckStatusAsync(getHandle()));
    }

    public static CoreJob fromJSON(String json) {
        return CoreJob.createFromHandle(nativeFromJSON(json));
    }

    public CoreError getError() {
        return CoreError.createCoreErrorFromHandle(nativeGetError(getHandle()));
    }

    public static CoreJob getFromJSON() {
        return CoreJob.createFromHandle(nativeGetFromJSON());
    }

    public CoreJobType getObjectType() {
        return CoreJobType.fromValue(nativeGetObjectType(getHandle()));
    }

    public CoreArray getProgress() {
        return CoreArray.createFromHandle(nativeGetProgress(getHandle()));
    }

    public String getServerJobId() {
        byte[] bytes = nativeGetServerJobId(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public static String getSetJobDoneCallback() {
        byte[] bytes = nativeGetSetJobDoneCallback();
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public static String getSetMessageAddedCallback() {
        byte[] bytes = nativeGetSetMessageAddedCallback();
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public static String getSetProgressChangedCallback() {
        byte[] bytes = nativeGetSetProgressChangedCallback();
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public static String getSetStatusChangedCallback() {
        byte[] bytes = nativeGetSetStatusChangedCallback();
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreJobStatus getStatus() {
        return CoreJobStatus.fromValue(nativeGetStatus(getHandle()));
    }

    public boolean pause() {
        return nativePause(getHandle());
    }

    /**
     * Called from native code. The listener is held weakly; if it has been collected the event is
     * dropped.
     */
    protected void onJobDone() {
        CoreJobDoneCallbackListener listener = mJobDoneCallbackListener != null ? mJobDoneCallbackListener.get() : null;
        if (listener != null) {
            listener.jobDone();
        }
    }

    /**
     * Any earlier registration is released first, so at most one is active. Passing null only
     * clears it.
     */
    public void setJobDoneCallback(CoreJobDoneCallbackListener listener) {
        disposeJobDoneCallback();
        if (listener != null) {
            mJobDoneCallbackListener = new WeakReference<>(listener);
            // This object, not the listener, is handed to native code.
            mJobDoneCallbackHandle = nativeSetJobDoneCallback(mHandle, this);
        }
    }

    /**
     * Called from native code. The listener is held weakly; if it has been collected the event is
     * dropped.
     */
    protected void onMessageAdded(long jobMessageHandle) {
        CoreJobMessage jobMessage = CoreJobMessage.createCoreJobMessageFromHandle(jobMessageHandle);
        CoreMessageAddedCallbackListener listener = mMessageAddedCallbackListener != null ? mMessageAddedCallbackListener.get() : null;
        if (listener != null) {
            listener.messageAdded(jobMessage);
        } else if (jobMessage != null) {
            jobMessage.dispose();
        }
    }

    /**
     * Any earlier registration is released first, so at most one is active. Passing null only
     * clears it.
     */
    public void setMessageAddedCallback(CoreMessageAddedCallbackListener listener) {
        disposeMessageAddedCallback();
        if (listener != null) {
            mMessageAddedCallbackListener = new WeakReference<>(listener);
            // This object, not the listener, is handed to native code.
            mMessageAddedCallbackHandle = nativeSetMessageAddedCallback(mHandle, this);
        }
    }

    /**
     * Called from native code. The listener is held weakly; if it has been collected the event is
     * dropped.
     */
    protected void onProgressChanged(int value) {
        CoreProgressChangedCallbackListener listener = mProgressChangedCallbackListener != null ? mProgressChangedCallbackListener.get() : null;
        if (listener != null) {
            listener.progressChanged(value);
        }
    }

    /**
     * Any earlier registration is released first, so at most one is active. Passing null only
     * clears it.
     */
    public void setProgressChangedCallback(CoreProgressChangedCallbackListener listener) {
        disposeProgressChangedCallback();
        if (listener != null) {
            mProgressChangedCallbackListener = new WeakReference<>(listener);
            // This object, not the listener, is handed to native code.
            mProgressChangedCallbackHandle = nativeSetProgressChangedCallback(mHandle, this);
        }
    }

    /**
     * Called from native code. The listener is held weakly; if it has been collected the event is
     * dropped.
     */
    protected void onStatusChanged(int status) {
        CoreJobStatusChangedCallbackListener listener = mStatusChangedCallbackListener != null ? mStatusChangedCallbackListener.get() : null;
        if (listener != null) {
            listener.jobStatusChanged(CoreJobStatus.fromValue(status));
        }
    }

    /**
     * Any earlier registration is released first, so at most one is active. Passing null only
     * clears it.
     */
    public void setStatusChangedCallback(CoreJobStatusChangedCallbackListener listener) {
        disposeStatusChangedCallback();
        if (listener != null) {
            mStatusChangedCallbackListener = new WeakReference<>(listener);
            // This object, not the listener, is handed to native code.
            mStatusChangedCallbackHandle = nativeSetStatusChangedCallback(mHandle, this);
        }
    }

    public boolean start() {
        return nativeStart(getHandle());
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreJob.\n" + e.getMessage());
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
            // Callbacks are released first, while the handle is still valid.
            disposeJobDoneCallback();
            disposeMessageAddedCallback();
            disposeProgressChangedCallback();
            disposeStatusChangedCallback();

            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    private void disposeJobDoneCallback() {
        if (mJobDoneCallbackHandle != 0) {
            nativeDestroyJobJobDoneCallback(mHandle, mJobDoneCallbackHandle);
            mJobDoneCallbackHandle = 0;
            mJobDoneCallbackListener = null;
        }
    }

    private void disposeMessageAddedCallback() {
        if (mMessageAddedCallbackHandle != 0) {
            nativeDestroyJobMessageAddedCallback(mHandle, mMessageAddedCallbackHandle);
            mMessageAddedCallbackHandle = 0;
            mMessageAddedCallbackListener = null;
        }
    }

    private void disposeProgressChangedCallback() {
        if (mProgressChangedCallbackHandle != 0) {
            nativeDestroyJobProgressChangedCallback(mHandle, mProgressChangedCallbackHandle);
            mProgressChangedCallbackHandle = 0;
            mProgressChangedCallbackListener = null;
        }
    }

    private void disposeStatusChangedCallback() {
        if (mStatusChangedCallbackHandle != 0) {
            nativeDestroyJobStatusChangedCallback(mHandle, mStatusChangedCallbackHandle);
            mStatusChangedCallbackHandle = 0;
            mStatusChangedCallbackListener = null;
        }
    }

    private static native long nativeCancelAsync(long handle);
    private static native long nativeCheckStatusAsync(long handle);
    private static native long nativeFromJSON(String json);
    private static native long nativeGetError(long handle);
    private static native long nativeGetFromJSON();
    private static native int nativeGetObjectType(long handle);
    private static native long nativeGetProgress(long handle);
    private static native byte[] nativeGetServerJobId(long handle);
    private static native byte[] nativeGetSetJobDoneCallback();
    private static native byte[] nativeGetSetMessageAddedCallback();
    private static native byte[] nativeGetSetProgressChangedCallback();
    private static native byte[] nativeGetSetStatusChangedCallback();
    private static native int nativeGetStatus(long handle);
    private static native boolean nativePause(long handle);
    private static native long nativeSetJobDoneCallback(long handle, Object callback);
    private static native void nativeDestroyJobJobDoneCallback(long handle, long callbackHandle);
    private static native long nativeSetMessageAddedCallback(long handle, Object callback);
    private static native void nativeDestroyJobMessageAddedCallback(long handle, long callbackHandle);
    private static native long nativeSetProgressChangedCallback(long handle, Object callback);
    private static native void nativeDestroyJobProgressChangedCallback(long handle, long callbackHandle);
    private static native long nativeSetStatusChangedCallback(long handle, Object callback);
    private static native void nativeDestroyJobStatusChangedCallback(long handle, long callbackHandle);
    private static native boolean nativeStart(long handle);
    private static native long nativeGetInstanceId(long handle);
    protected static native void nativeDestroy(long handle);
}
