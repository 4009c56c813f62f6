/*
 * Wraps a native mosaic dataset raster as a CoreRaster subtype. It is made either from a database
 * path and name, or through static factories that take a geodatabase or a path plus an optional
 * spatial reference. Static helpers list the names stored in a database and remove one by name,
 * and addRasters starts asynchronous work that it returns as a task wrapper. Null object arguments
 * are sent to native code as handle 0.
 */
package com.sytenix.internal.jni;

public class CoreMosaicDatasetRaster extends CoreRaster {
    private CoreMosaicDatasetRaster() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreMosaicDatasetRaster createCoreMosaicDatasetRasterFromHandle(long handle) {
        CoreMosaicDatasetRaster result = null;
        if (handle != 0) {
            result = new CoreMosaicDatasetRaster();
            // Frees any handle left by the superclass constructor, so only the adopted handle is
            // kept.
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreMosaicDatasetRaster(String databasePath, String name) {
        mHandle = nativeCreate(databasePath, name);
    }

    public CoreTask addRasters(CoreAddRastersParameters parameters) {
        // Null parameters are sent as 0, and the returned native task handle is wrapped.
        return CoreTask.createCoreTaskFromHandle(nativeAddRasters(getHandle(), parameters != null ? parameters.getHandle() : 0));
    }

    public static CoreMosaicDatasetRaster createWithGeodatabaseAndName(CoreGeodatabase geodatabase, String name, CoreSpatialReference spatialReference) {
        // A 0 from native code gives null through the adopting factory. A null geodatabase or
        // spatial reference is sent as 0.
        return CoreMosaicDatasetRaster.createCoreMosaicDatasetRasterFromHandle(nativeCreateWithGeodatabaseAndName(geodatabase != null ? geodatabase.getHandle() : 0, name, spatialReference != null ? spatialReference.getHandle() : 0));
    }

    public static CoreMosaicDatasetRaster createWithDatabasePathAndName(String databasePath, String name, CoreSpatialReference spatialReference) {
        return CoreMosaicDatasetRaster.createCoreMosaicDatasetRasterFromHandle(nativeCreateWithDatabasePathAndName(databasePath, name, spatialReference != null ? spatialReference.getHandle() : 0));
    }

    /**
     * Static, so it reads the names stored at databasePath without needing a raster instance.
     */
    public static CoreArray getNames(String databasePath) {
        return CoreArray.createFromHandle(nativeGetNames(databasePath));
    }

    public static void remove(CoreGeodatabase geodatabase, String name) {
        nativeRemove(geodatabase != null ? geodatabase.getHandle() : 0, name);
    }

    private static native long nativeCreate(String databasePath, String name);

    private static native long nativeAddRasters(long handle, long parameters);

    private static native long nativeCreateWithGeodatabaseAndName(long geodatabase, String name, long spatialReference);

    private static native long nativeCreateWithDatabasePathAndName(String databasePath, String name, long spatialReference);

    private static native long nativeGetNames(String databasePath);

    private static native void nativeRemove(long geodatabase, String name);

}
