package com.sytenix.raster

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.jni.CoreLoadable
import com.sytenix.internal.jni.CoreRaster

/**
 * Represents an base raster dataset that is not specific to any particular
 * raster type.
 */
public sealed class Raster(
    internal val coreRaster: CoreRaster
) : Loadable by LoadableImplWithCore(coreRaster as CoreLoadable) {

    /**
     * Both creators build a RasterImpl directly rather than going through Factory.
     */
    public companion object {
        public fun createWithPath(path: String): Raster {
            return com.sytenix.raster.RasterImpl(path)
        }

        public fun createWithRasterFunction(rasterFunction: RasterFunction): Raster {
            return com.sytenix.raster.RasterImpl(rasterFunction)
        }
    }

    /**
     * Factory uses RasterFactory, which picks the wrapper class from the core object's type.
     */
    public object Factory : RasterFactory()

    /**
     * This caches the function wrapper so that repeated reads of function return the same object.
     * Nothing in this class resets it.
     */
    private var _function: RasterFunction? = null

    /**
     * The raster function used on the raster.
     */
    public val function: RasterFunction?
        get() = _function ?: RasterFunction.Factory.convertToPublic(coreRaster.function).also { _function = it }

    /**
     * The type of raster object. This is used to identify whether an object should be
     * cast to ImageServiceRaster/GeoPackageRaster/MosaicDatasetRaster.
     */
    internal val objectType: RasterType
        get() = RasterType.Factory.convertToPublic(coreRaster.objectType)

    /**
     * The path of the raster.
     */
    public val path: String?
        get() = coreRaster.path

    /**
     * Handles a request response.
     *
     * @param requestId An id used to identify the specific requests.
     * @param data The [ByteArray] containing the image.
     * @param userDefinedError The error if the request has encountered an error.
     */
    internal fun handleResponse(requestId: Long, data: ByteArray?, userDefinedError: Any?) {
        // The requestId passes through to the core unchanged, so it must identify the request that
        // this data or error answers.
        coreRaster.handleResponse(requestId, data, userDefinedError)
    }
}
