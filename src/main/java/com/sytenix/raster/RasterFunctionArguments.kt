package com.sytenix.raster

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreRasterFunctionArguments
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a set of [RasterFunction] arguments.
 */
public class RasterFunctionArguments internal constructor(
    internal val coreRasterFunctionArguments: CoreRasterFunctionArguments
) {

    /**
     * Creates a RasterFunctionArguments.
     */
    public constructor() : this(CoreRasterFunctionArguments())

    /**
     * Gets the argument names.
     */
    public val argumentNames: List<String>
        get() = coreRasterFunctionArguments.argumentNames.convertToPublic()

    /**
     * Gets names of rasters.
     */
    public val rasterNames: List<String>
        get() = coreRasterFunctionArguments.rasterNames.convertToPublic()

    /**
     * Sets an argument that can be passed to a function chain. Used for scaler arguments such as double, int, string
     * etc.
     */
    public fun setArgument(name: String, value: String) {
        // Scalar values of any kind travel as text here, so numbers and other scalars must be
        // converted to a string before being set.
        coreRasterFunctionArguments.setArgument(name, value)
    }

    /**
     * Sets a raster argument that can be passed to a function chain. Used for raster function objects.
     */
    public fun setRaster(name: String, raster: Raster) {
        // Only the raster's core object is handed over, not the Kotlin wrapper around it.
        coreRasterFunctionArguments.setRaster(name, raster.coreRaster)
    }

    /**
     * Wraps an existing core object; the primary constructor is internal, so this is how core-side
     * arguments become public instances.
     */
    internal object Factory : WrappingFactory<
        CoreRasterFunctionArguments,
        RasterFunctionArguments
        >({ coreRasterFunctionArgumentsApi ->
        RasterFunctionArguments(coreRasterFunctionArgumentsApi)
    })
}
