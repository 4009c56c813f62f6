package com.sytenix.internal.jni;

public class CoreRGBRenderer extends CoreBaseStretchRenderer {
    private CoreRGBRenderer() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreRGBRenderer createCoreRGBRendererFromHandle(long handle) {
        CoreRGBRenderer result = null;
        if (handle != 0) {
            result = new CoreRGBRenderer();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreRGBRenderer(CoreStretchParameters stretchParameters, CoreVector vector, CoreVector vector2, boolean value, CorePansharpenType pansharpenType, CoreRaster raster, CoreVector vector3) {
        mHandle = nativeCreate(stretchParameters != null ? stretchParameters.getHandle() : 0, vector != null ? vector.getHandle() : 0, vector2 != null ? vector2.getHandle() : 0, value, pansharpenType.getValue(), raster != null ? raster.getHandle() : 0, vector3 != null ? vector3.getHandle() : 0);
    }

    public CoreArray getBandIndexes() {
        return CoreArray.createFromHandle(nativeGetBandIndexes(getHandle()));
    }

    public CoreRaster getPanchromaticRaster() {
        return CoreRaster.createFromHandle(nativeGetPanchromaticRaster(getHandle()));
    }

    public CorePansharpenType getPansharpenType() {
        return CorePansharpenType.fromValue(nativeGetPansharpenType(getHandle()));
    }

    public CoreArray getWeights() {
        return CoreArray.createFromHandle(nativeGetWeights(getHandle()));
    }

    public CoreRGBRenderer(CoreStretchParameters stretchParameters, CoreVector value, CoreVector vector, boolean estimateStatistics) {
        mHandle = nativeCreateWithStretchParametersValueVectorEstimateStatistics(stretchParameters != null ? stretchParameters.getHandle() : 0, value != null ? value.getHandle() : 0, vector != null ? vector.getHandle() : 0, estimateStatistics);
    }

    private static native long nativeCreate(long stretchParameters, long vector, long vector2, boolean value, int pansharpenType, long raster, long vector3);

    private static native long nativeGetBandIndexes(long handle);

    private static native long nativeGetPanchromaticRaster(long handle);

    private static native int nativeGetPansharpenType(long handle);

    private static native long nativeGetWeights(long handle);

    private static native long nativeCreateWithStretchParametersValueVectorEstimateStatistics(long stretchParameters, long value, long vector, boolean estimateStatistics);
}
