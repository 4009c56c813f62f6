package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native ClosestFacilityTask handle; the wrapper owns the handle it adopts.
 */
public class CoreClosestFacilityTask implements Closeable {

    static {
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private CoreClosestFacilityTask() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreClosestFacilityTask createCoreClosestFacilityTaskFromHandle(long handle) {
        CoreClosestFacilityTask object = null;
        if (handle != 0) {
            object = new CoreClosestFacilityTask();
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

    public CoreClosestFacilityTask(String text, String text2) {
        mHandle = nativeCreateWithTextText2(text, text2);
    }

    public CoreClosestFacilityTask(CoreTransportationNetworkDataset transportationNetworkDataset) {
        mHandle = nativeCreateWithTransportationNetworkDataset(transportationNetworkDataset != null ? transportationNetworkDataset.getHandle() : 0);
    }

    public CoreClosestFacilityTask(String text) {
        mHandle = nativeCreateWithText(text);
    }

    public CoreTask createDefaultParametersAsync() {
        return CoreTask.createCoreTaskFromHandle(nativeCreateDefaultParametersAsync(getHandle()));
    }

    public CoreClosestFacilityTaskInfo getClosestFacilityTaskInfo() {
        return CoreClosestFacilityTaskInfo.createCoreClosestFacilityTaskInfoFromHandle(nativeGetClosestFacilityTaskInfo(getHandle()));
    }

    public CoreTransportationNetworkDataset getTransportationNetworkDataset() {
        return CoreTransportationNetworkDataset.createCoreTransportationNetworkDatasetFromHandle(nativeGetTransportationNetworkDataset(getHandle()));
    }

    public String getUrl() {
        byte[] bytes = nativeGetUrl(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreTask solveClosestFacilityAsync(CoreClosestFacilityParameters closestFacilityParameters) {
        return CoreTask.createCoreTaskFromHandle(nativeSolveClosestFacilityAsync(getHandle(), closestFacilityParameters != null ? closestFacilityParameters.getHandle() : 0));
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreClosestFacilityTask.\n" + e.getMessage());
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

    private static native long nativeCreateWithTextText2(String text, String text2);
    private static native long nativeCreateWithTransportationNetworkDataset(long transportationNetworkDataset);
    private static native long nativeCreateWithText(String text);
    private static native long nativeCreateDefaultParametersAsync(long handle);
    private static native long nativeGetClosestFacilityTaskInfo(long handle);
    private static native long nativeGetTransportationNetworkDataset(long handle);
    private static native byte[] nativeGetUrl(long handle);
    private static native long nativeSolveClosestFacilityAsync(long handle, long closestFacilityParameters);
    protected static native void nativeDestroy(long handle);
}
