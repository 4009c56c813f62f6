package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native GeoprocessingDataFile handle; the wrapper owns the handle it adopts.
 */
public class CoreGeoprocessingDataFile implements Closeable {

    static {
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    protected CoreGeoprocessingDataFile() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreGeoprocessingDataFile createCoreGeoprocessingDataFileFromHandle(long handle) {
        CoreGeoprocessingDataFile object = null;
        if (handle != 0) {
            object = new CoreGeoprocessingDataFile();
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

    public CoreTask fetchFileAsync(String filePath) {
        return CoreTask.createCoreTaskFromHandle(nativeFetchFileAsync(getHandle(), filePath));
    }

    public String getInputFilePath() {
        byte[] bytes = nativeGetInputFilePath(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreGeoprocessingDataFileType getObjectType() {
        return CoreGeoprocessingDataFileType.fromValue(nativeGetObjectType(getHandle()));
    }

    public String getUploadId() {
        byte[] bytes = nativeGetUploadId(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public String getUrl() {
        byte[] bytes = nativeGetUrl(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void setUploadId(String value) {
        nativeSetUploadId(getHandle(), value);
    }

    public void setUrl(String value) {
        nativeSetUrl(getHandle(), value);
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreGeoprocessingDataFile.\n" + e.getMessage());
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

    private static native long nativeFetchFileAsync(long handle, String filePath);
    private static native byte[] nativeGetInputFilePath(long handle);
    private static native int nativeGetObjectType(long handle);
    private static native byte[] nativeGetUploadId(long handle);
    private static native byte[] nativeGetUrl(long handle);
    private static native void nativeSetUploadId(long handle, String value);
    private static native void nativeSetUrl(long handle, String value);
    protected static native void nativeDestroy(long handle);
}
