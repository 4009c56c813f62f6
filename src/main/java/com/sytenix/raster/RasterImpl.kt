package com.sytenix.raster

import com.sytenix.internal.jni.CoreRaster

/**
 * Internal implementation of Raster.
 */
internal class RasterImpl(coreRaster: CoreRaster) : Raster(coreRaster) {

    /**
     * Creates a raster from a path to a raster file.
     */
    constructor(path: String) : this(
        CoreRaster(path)
    )

    /**
     * Creates a raster from a [RasterFunction].
     */
    constructor(rasterFunction: RasterFunction) : this(
        CoreRaster(rasterFunction.coreRasterFunction)
    )
}
