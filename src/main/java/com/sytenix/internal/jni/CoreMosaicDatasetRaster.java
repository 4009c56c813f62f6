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
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreMosaicDatasetRaster(String value, String value2) {
        mHandle = nativeCreate(value, value2);
    }

    public CoreTask addRasters(CoreAddRastersParameters addRastersParameters) {
        return CoreTask.createCoreTaskFromHandle(nativeAddRasters(getHandle(), addRastersParameters != null ? addRastersParameters.getHandle() : 0));
    }

    public static CoreMosaicDatasetRaster createWithGeodatabaseAndName(CoreGeodatabase geodatabase, String value, CoreSpatialReference spatialReference) {
        return CoreMosaicDatasetRaster.createCoreMosaicDatasetRasterFromHandle(nativeCreateWithGeodatabaseAndName(geodatabase != null ? geodatabase.getHandle() : 0, value, spatialReference != null ? spatialReference.getHandle() : 0));
    }

    public static CoreMosaicDatasetRaster createWithDatabasePathAndName(String value, String value2, CoreSpatialReference spatialReference) {
        return CoreMosaicDatasetRaster.createCoreMosaicDatasetRasterFromHandle(nativeCreateWithDatabasePathAndName(value, value2, spatialReference != null ? spatialReference.getHandle() : 0));
    }

    public static CoreArray getNames(String value) {
        return CoreArray.createFromHandle(nativeGetNames(value));
    }

    public static void remove(CoreGeodatabase geodatabase, String value) {
        nativeRemove(geodatabase != null ? geodatabase.getHandle() : 0, value);
    }

    private static native long nativeCreate(String value, String value2);

    private static native long nativeAddRasters(long handle, long addRastersParameters);

    private static native long nativeCreateWithGeodatabaseAndName(long geodatabase, String value, long spatialReference);

    private static native long nativeCreateWithDatabasePathAndName(String value, String value2, long spatialReference);

    private static native long nativeGetNames(String value);

    private static native void nativeRemove(long geodatabase, String value);

}
