package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native ExportVectorTilesTask handle; the wrapper owns the handle it adopts.
 */
public class CoreExportVectorTilesTask implements Closeable {

    static {
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private CoreExportVectorTilesTask() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreExportVectorTilesTask createCoreExportVectorTilesTaskFromHandle(long handle) {
        CoreExportVectorTilesTask object = null;
        if (handle != 0) {
            object = new CoreExportVectorTilesTask();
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

    public CoreExportVectorTilesTask(CorePortalItem portalItem) {
        mHandle = nativeCreateWithPortalItem(portalItem != null ? portalItem.getHandle() : 0);
    }

    public CoreExportVectorTilesTask(String text) {
        mHandle = nativeCreateWithText(text);
    }

    public CoreTask createDefaultExportVectorTilesParametersAsync(CoreGeometry geometry, double maxScale) {
        return CoreTask.createCoreTaskFromHandle(nativeCreateDefaultExportVectorTilesParametersAsync(getHandle(), geometry != null ? geometry.getHandle() : 0, maxScale));
    }

    public CoreExportVectorTilesJob exportStyleResourceCache(String itemResourceCachePath) {
        return CoreExportVectorTilesJob.createCoreExportVectorTilesJobFromHandle(nativeExportStyleResourceCache(getHandle(), itemResourceCachePath));
    }

    public CoreExportVectorTilesJob exportVectorTiles(CoreExportVectorTilesParameters exportVectorTilesParameters, String downloadFilePath) {
        return CoreExportVectorTilesJob.createCoreExportVectorTilesJobFromHandle(nativeExportVectorTiles(getHandle(), exportVectorTilesParameters != null ? exportVectorTilesParameters.getHandle() : 0, downloadFilePath));
    }

    public CoreExportVectorTilesJob exportVectorTilesWithItemResourceCache(CoreExportVectorTilesParameters exportVectorTilesParameters, String vectorTileCachePath, String itemResourceCachePath) {
        return CoreExportVectorTilesJob.createCoreExportVectorTilesJobFromHandle(nativeExportVectorTilesWithItemResourceCache(getHandle(), exportVectorTilesParameters != null ? exportVectorTilesParameters.getHandle() : 0, vectorTileCachePath, itemResourceCachePath));
    }

    public boolean getHasStyleResources() {
        return nativeGetHasStyleResources(getHandle());
    }

    public CorePortalItem getPortalItem() {
        return CorePortalItem.createCorePortalItemFromHandle(nativeGetPortalItem(getHandle()));
    }

    public String getUrl() {
        byte[] bytes = nativeGetUrl(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreVectorTileSourceInfo getVectorTileSourceInfo() {
        return CoreVectorTileSourceInfo.createCoreVectorTileSourceInfoFromHandle(nativeGetVectorTileSourceInfo(getHandle()));
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreExportVectorTilesTask.\n" + e.getMessage());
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

    private static native long nativeCreateWithPortalItem(long portalItem);
    private static native long nativeCreateWithText(String text);
    private static native long nativeCreateDefaultExportVectorTilesParametersAsync(long handle, long geometry, double maxScale);
    private static native long nativeExportStyleResourceCache(long handle, String itemResourceCachePath);
    private static native long nativeExportVectorTiles(long handle, long exportVectorTilesParameters, String downloadFilePath);
    private static native long nativeExportVectorTilesWithItemResourceCache(long handle, long exportVectorTilesParameters, String vectorTileCachePath, String itemResourceCachePath);
    private static native boolean nativeGetHasStyleResources(long handle);
    private static native long nativeGetPortalItem(long handle);
    private static native byte[] nativeGetUrl(long handle);
    private static native long nativeGetVectorTileSourceInfo(long handle);
    protected static native void nativeDestroy(long handle);
}
