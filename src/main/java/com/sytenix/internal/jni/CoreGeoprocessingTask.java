package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native GeoprocessingTask handle; the wrapper owns the handle it adopts.
 */
public class CoreGeoprocessingTask implements Closeable {

    static {
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private CoreGeoprocessingTask() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreGeoprocessingTask createCoreGeoprocessingTaskFromHandle(long handle) {
        CoreGeoprocessingTask object = null;
        if (handle != 0) {
            object = new CoreGeoprocessingTask();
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

    public CoreGeoprocessingTask(String text) {
        mHandle = nativeCreateWithText(text);
    }

    public CoreTask createDefaultParametersAsync() {
        return CoreTask.createCoreTaskFromHandle(nativeCreateDefaultParametersAsync(getHandle()));
    }

    public CoreGeoprocessingJob createJob(CoreGeoprocessingParameters geoprocessingParameters) {
        return CoreGeoprocessingJob.createCoreGeoprocessingJobFromHandle(nativeCreateJob(getHandle(), geoprocessingParameters != null ? geoprocessingParameters.getHandle() : 0));
    }

    public CoreGeoprocessingTaskInfo getGeoprocessingTaskInfo() {
        return CoreGeoprocessingTaskInfo.createCoreGeoprocessingTaskInfoFromHandle(nativeGetGeoprocessingTaskInfo(getHandle()));
    }

    public String getUrl() {
        byte[] bytes = nativeGetUrl(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreGeoprocessingTask.\n" + e.getMessage());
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
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    private static native long nativeCreateWithText(String text);
    private static native long nativeCreateDefaultParametersAsync(long handle);
    private static native long nativeCreateJob(long handle, long geoprocessingParameters);
    private static native long nativeGetGeoprocessingTaskInfo(long handle);
    private static native byte[] nativeGetUrl(long handle);
    protected static native void nativeDestroy(long handle);
}
