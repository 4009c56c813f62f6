package com.sytenix.raster

import com.sytenix.internal.jni.CoreMosaicOperation

/**
 * Mosaic operations are used to create a mosaic dataset.
 */
public sealed class MosaicOperation(internal val coreMosaicOperation: CoreMosaicOperation) {

    /**
     * Gets the priority of rasters from lowest resolution raster to the highest resolution rasters.
     * This is the same as the mosaic operation.
     */
    public object First : MosaicOperation(CoreMosaicOperation.FIRST)

    /**
     * Gets the priority of rasters from lowest resolution raster to the highest resolution rasters.
     * This is the same as choosing an overlay mosaic operation.
     */
    public object Last : MosaicOperation(CoreMosaicOperation.LAST)

    /** Gets the value that is the minimum of all raster values. */
    public object Min : MosaicOperation(CoreMosaicOperation.MIN)

    /** Gets the value that is the maximum of all raster values. */
    public object Max : MosaicOperation(CoreMosaicOperation.MAX)

    /** Gets the value that is the average of all rasters. */
    public object Mean : MosaicOperation(CoreMosaicOperation.MEAN)

    /** Gets the blended value of all rasters which makes the seamline less visible. */
    public object Blend : MosaicOperation(CoreMosaicOperation.BLEND)

    /** Gets the addition of all raster values. */
    public object Sum : MosaicOperation(CoreMosaicOperation.SUM)

    /**
     * Maps a core value back to the matching singleton object, so repeated conversions of the same
     * value return the same instance.
     */
    public object Factory {
        public fun convertToPublic(coreMosaicOperation: CoreMosaicOperation): MosaicOperation {
            // This `when` is an expression with no else branch, so every CoreMosaicOperation value
            // needs its own case here or the file will not compile.
            return when(coreMosaicOperation) {
                CoreMosaicOperation.FIRST -> First
                CoreMosaicOperation.LAST -> Last
                CoreMosaicOperation.MIN -> Min
                CoreMosaicOperation.MAX -> Max
                CoreMosaicOperation.MEAN -> Mean
                CoreMosaicOperation.BLEND -> Blend
                CoreMosaicOperation.SUM -> Sum
            }
        }
    }
}
