package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native ExportTileCacheTask handle; the wrapper owns the handle it adopts.
 */
public class CoreExportTileCacheTask implements Closeable {

    static {
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private CoreExportTileCacheTask() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreExportTileCacheTask createCoreExportTileCacheTaskFromHandle(long handle) {
        CoreExportTileCacheTask object = null;
        if (handle != 0) {
            object = new CoreExportTileCacheTask();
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

    public CoreExportTileCacheTask(String text) {
        mHandle = nativeCreateWithText(text);
    }

    public CoreTask createDefaultExportTileCacheParametersAsync(CoreGeometry geometry, double minScale, double maxScale) {
        return CoreTask.createCoreTaskFromHandle(nativeCreateDefaultExportTileCacheParametersAsync(getHandle(), geometry != null ? geometry.getHandle() : 0, minScale, maxScale));
    }

    public CoreEstimateTileCacheSizeJob estimateTileCacheSize(CoreExportTileCacheParameters exportTileCacheParameters) {
        return CoreEstimateTileCacheSizeJob.createCoreEstimateTileCacheSizeJobFromHandle(nativeEstimateTileCacheSize(getHandle(), exportTileCacheParameters != null ? exportTileCacheParameters.getHandle() : 0));
    }

    public CoreExportTileCacheJob exportTileCache(CoreExportTileCacheParameters exportTileCacheParameters, String downloadFilePath) {
        return CoreExportTileCacheJob.createCoreExportTileCacheJobFromHandle(nativeExportTileCache(getHandle(), exportTileCacheParameters != null ? exportTileCacheParameters.getHandle() : 0, downloadFilePath));
    }

    public CoreArcGISMapServiceInfo getMapServiceInfo() {
        return CoreArcGISMapServiceInfo.createCoreArcGISMapServiceInfoFromHandle(nativeGetMapServiceInfo(getHandle()));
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
            System.err.println("Error - exception thrown in finalizer of CoreExportTileCacheTask.\n" + e.getMessage());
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
    private static native long nativeCreateDefaultExportTileCacheParametersAsync(long handle, long geometry, double minScale, double maxScale);
    private static native long nativeEstimateTileCacheSize(long handle, long exportTileCacheParameters);
    private static native long nativeExportTileCache(long handle, long exportTileCacheParameters, String downloadFilePath);
    private static native long nativeGetMapServiceInfo(long handle);
    private static native byte[] nativeGetUrl(long handle);
    protected static native void nativeDestroy(long handle);
}
