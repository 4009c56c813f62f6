/*
 * Wraps a native feature table opened from a shapefile path and exposes its path, info and
 * spatial-index flag through native calls on the handle. close forwards to nativeClose without a
 * disposed flag and without clearing the handle.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

/**
 * The shapefile feature table.
 */
public class CoreShapefileFeatureTable extends CoreFeatureTable {
    /**
     * Returns null for 0; otherwise adopts nativeHandle, destroying any handle the private
     * constructor's super() call set.
     */
    public static CoreShapefileFeatureTable createCoreShapefileFeatureTableFromHandle(final long nativeHandle) {
        if (nativeHandle != 0) {
            CoreShapefileFeatureTable classObject = new CoreShapefileFeatureTable();
            if (classObject.mHandle != 0) {
                nativeDestroy(classObject.mHandle);
            }
            classObject.mHandle = nativeHandle;
            return classObject;
        }
        return null;
    }

    private CoreShapefileFeatureTable() {
		super();
	}
	/**
     * Constructs a ShapefileFeatureTable with an input path.
     */
    public CoreShapefileFeatureTable(String path) {
        mHandle = nativeCreateWithPath(path);
    }

    private static native long nativeCreateWithPath(String path);

    /**
     * Gets the shapefile info.
     */
    public CoreShapefileInfo getInfo() {
        // Wraps whatever handle the native call returns; a 0 result yields null, because the
        // factory returns null for it.
        return CoreShapefileInfo.createCoreShapefileInfoFromHandle(nativeGetInfo(getHandle()));
    }

    private static native long nativeGetInfo(long handle);

    /**
     * Gets the shapefile path.
     */
    public String getPath() {
        byte[] bytes = nativeGetPath(getHandle());
        // The path comes back as UTF-8 bytes, and a null array gives a null string.
        return (bytes != null) ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    private static native byte[] nativeGetPath(long handle);

    /**
     * Gets whether a spatial index is enabled on the shapefile.
     */
    public boolean getSpatialIndexEnabled() {
        return nativeGetSpatialIndexEnabled(getHandle());
    }

    private static native boolean nativeGetSpatialIndexEnabled(long handle);

    @Override
    public void close() {
        nativeClose(getHandle());
    }

    private static native void nativeClose(long handle);
}
