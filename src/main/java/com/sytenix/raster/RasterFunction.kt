package com.sytenix.raster

import com.sytenix.internal.jni.CoreRasterFunction
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A raster function defines the image processing operations to apply to the cell values.
 */
public class RasterFunction(
    internal val coreRasterFunction: CoreRasterFunction
) {

    /**
     * Creates a raster function.
     *
     * @param path The path to use when creating a raster function.
     */
    public constructor(path: String) : this(CoreRasterFunction(path))

    /**
     * This caches the arguments wrapper so that repeated reads return the same object.
     */
    private var _arguments: RasterFunctionArguments? = null

    /**
     * The arguments used by the raster function.
     */
    public val arguments: RasterFunctionArguments?
        get() = _arguments ?: RasterFunctionArguments.Factory.convertToPublic(coreRasterFunction.arguments).also { _arguments = it }

    public object Factory : WrappingFactory<CoreRasterFunction, com.sytenix.raster.RasterFunction>(
        { com.sytenix.raster.RasterFunction(it) }
    )

    public companion object {
        /**
         * Construct the raster function object from a JSON string.
         * @param json json string
         */
        public fun fromJsonOrNull(json: String): RasterFunction? {
            // Any exception thrown while parsing or wrapping is swallowed and returned as null, so
            // callers cannot tell invalid JSON apart from other failures.
            return kotlin.runCatching { Factory.convertToPublic(CoreRasterFunction.fromJSON(json)) }.getOrNull()
        }
    }
}
