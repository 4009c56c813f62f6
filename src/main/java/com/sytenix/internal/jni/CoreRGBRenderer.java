/*
 * Builds a native RGB stretch renderer by passing the handles of Java wrappers, and reads its
 * band, weight and pansharpening settings back through native getters. The private constructor
 * exists only for the static factory that adopts an existing handle. Each of the two public
 * constructors creates a fresh native object.
 */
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

    public CoreRGBRenderer(CoreStretchParameters stretchParameters, CoreVector bandIndexes, CoreVector gammas, boolean estimateStatistics) {
        // Null stretch parameters, band indexes or gammas are sent as handle 0, and the vectors
        // are passed by handle without any conversion on the Java side.
        mHandle = nativeCreateWithStretchParametersBandIndexesGammasEstimateStatistics(stretchParameters != null ? stretchParameters.getHandle() : 0, bandIndexes != null ? bandIndexes.getHandle() : 0, gammas != null ? gammas.getHandle() : 0, estimateStatistics);
    }

    public CoreRGBRenderer(CoreStretchParameters stretchParameters, CoreVector bandIndexes, CoreVector gammas, boolean estimateStatistics, CorePansharpenType pansharpenType, CoreRaster panchromaticRaster, CoreVector weights) {
        // Adds pansharpening inputs to the first constructor's arguments. pansharpenType must not
        // be null, since getValue is called on it, while a null panchromatic raster or weights
        // vector becomes 0.
        mHandle = nativeCreateWithStretchParametersBandIndexesGammasEstimateStatisticsPansharpenTypePanchromaticRasterWeights(stretchParameters != null ? stretchParameters.getHandle() : 0, bandIndexes != null ? bandIndexes.getHandle() : 0, gammas != null ? gammas.getHandle() : 0, estimateStatistics, pansharpenType.getValue(), panchromaticRaster != null ? panchromaticRaster.getHandle() : 0, weights != null ? weights.getHandle() : 0);
    }

    public CoreArray getBandIndexes() {
        return CoreArray.createFromHandle(nativeGetBandIndexes(getHandle()));
    }

    public CoreRaster getPanchromaticRaster() {
        return CoreRaster.createFromHandle(nativeGetPanchromaticRaster(getHandle()));
    }

    public CorePansharpenType getPansharpenType() {
        // The native int goes through CorePansharpenType.fromValue, so its numbering must match
        // the native side.
        return CorePansharpenType.fromValue(nativeGetPansharpenType(getHandle()));
    }

    public CoreArray getWeights() {
        return CoreArray.createFromHandle(nativeGetWeights(getHandle()));
    }

    private static native long nativeCreateWithStretchParametersBandIndexesGammasEstimateStatistics(long stretchParameters, long bandIndexes, long gammas, boolean estimateStatistics);

    private static native long nativeCreateWithStretchParametersBandIndexesGammasEstimateStatisticsPansharpenTypePanchromaticRasterWeights(long stretchParameters, long bandIndexes, long gammas, boolean estimateStatistics, int pansharpenType, long panchromaticRaster, long weights);

    private static native long nativeGetBandIndexes(long handle);

    private static native long nativeGetPanchromaticRaster(long handle);

    private static native int nativeGetPansharpenType(long handle);

    private static native long nativeGetWeights(long handle);

    private static native long nativeCreateWithStretchParametersValueVectorEstimateStatistics(long stretchParameters, long value, long vector, boolean estimateStatistics);
}
