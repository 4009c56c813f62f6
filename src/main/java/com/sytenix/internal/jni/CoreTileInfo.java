/*
 * Wraps a native tiling scheme held by a long handle. The public constructor builds it from dpi,
 * image format, levels of detail, origin, spatial reference and tile size. Each getter passes the
 * handle to a static native method: object results come back as handles wrapped by the matching
 * factory methods, and the format int is mapped through CoreTileImageFormat.fromValue. The handle
 * is freed once, by dispose, close or finalize.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreTileInfo implements Closeable {
    protected long mHandle;

    protected CoreTileInfo() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreTileInfo createCoreTileInfoFromHandle(long handle) {
        CoreTileInfo result = null;
        if (handle != 0) {
            result = new CoreTileInfo();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreTileInfo(int dpi, CoreTileImageFormat format, CoreArray levelsOfDetail, CorePoint origin, CoreSpatialReference spatialReference, int tileHeight, int tileWidth) {
        // Optional object arguments are sent as handle 0 when null, but format must not be null
        // because getValue is called on it directly.
        mHandle = nativeCreate(dpi, format.getValue(), levelsOfDetail != null ? levelsOfDetail.getHandle() : 0, origin != null ? origin.getHandle() : 0, spatialReference != null ? spatialReference.getHandle() : 0, tileHeight, tileWidth);
    }

    public long getHandle() {
        return mHandle;
    }

    public float getCompressionQuality() {
        return nativeGetCompressionQuality(getHandle());
    }

    public int getDpi() {
        return nativeGetDpi(getHandle());
    }

    public CoreTileImageFormat getFormat() {
        // Throws UnsupportedOperationException if native code returns an int with no
        // CoreTileImageFormat constant, for example 7.
        return CoreTileImageFormat.fromValue(nativeGetFormat(getHandle()));
    }

    public CoreArray getLevelsOfDetail() {
        return CoreArray.createFromHandle(nativeGetLevelsOfDetail(getHandle()));
    }

    public CorePoint getOrigin() {
        return CorePoint.createCorePointFromHandle(nativeGetOrigin(getHandle()));
    }

    public CoreSpatialReference getSpatialReference() {
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetSpatialReference(getHandle()));
    }

    public int getTileHeight() {
        return nativeGetTileHeight(getHandle());
    }

    public int getTileWidth() {
        return nativeGetTileWidth(getHandle());
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Exceptions from disposal are printed, not rethrown, so super.finalize still runs.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreTileInfo.\n" + e.getMessage());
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
            // A handle of 0 only marks the wrapper disposed; afterwards every getter passes 0 to
            // native code.
            if (getHandle() != 0)
                nativeDestroy(getHandle());
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native long nativeCreate(int dpi, int format, long levelsOfDetail, long origin, long spatialReference, int tileHeight, int tileWidth);

    private static native float nativeGetCompressionQuality(long handle);

    private static native int nativeGetDpi(long handle);

    private static native int nativeGetFormat(long handle);

    private static native long nativeGetLevelsOfDetail(long handle);

    private static native long nativeGetOrigin(long handle);

    private static native long nativeGetSpatialReference(long handle);

    private static native int nativeGetTileHeight(long handle);

    private static native int nativeGetTileWidth(long handle);

    /**
     * compareAndSet on this flag limits freeing to a single call, even if close and finalize race.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs at class initialization, before any native method of this class is reached.
        ArcGISEnvironment.initialize();
    }
}
