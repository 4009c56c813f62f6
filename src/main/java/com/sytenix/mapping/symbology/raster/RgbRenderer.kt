package com.sytenix.mapping.symbology.raster

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreRGBRenderer
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.raster.Raster

/**
 * Stretches specific bands to Red, Green and Blue channels of the display device.
 * For each channel, you can apply an optional gamma correction.
 *
 * @property coreRgbRenderer A [CoreRGBRenderer] that is used to construct this object.
 */
public class RgbRenderer(internal val coreRgbRenderer: CoreRGBRenderer) :
    BaseStretchRenderer(coreRgbRenderer) {

    /**
     * Creates an RgbRenderer with stretchParameters, bandIndexes,
     * gammas and estimateStatistics
     *
     * @param stretchParameters the stretch parameters
     * @param bandIndexes the list of band indexes
     * @param gammas the list of gamma for each channel
     * @param estimateStatistics whether to estimate statistics
     */
    public constructor(
        stretchParameters: StretchParameters?,
        bandIndexes: Iterable<Int>,
        gammas: Iterable<Double>,
        estimateStatistics: Boolean
    ) : this(
        CoreRGBRenderer(
            stretchParameters?.coreStretchParameters,
            bandIndexes.createCoreVector(CoreElementType.INT32),
            gammas.createCoreVector(CoreElementType.FLOAT64),
            estimateStatistics,
        )
    ) {
        // keep a reference to the provided parameters.
        _stretchParameters = stretchParameters
    }

    /**
     * Creates an RgbRenderer with stretchParameters, bandIndexes,
     * gammas, estimateStatistics, pansharpenType, panchromaticRaster and weights
     *
     * @param stretchParameters the stretch parameters
     * @param bandIndexes the list of band indexes
     * @param gammas the list of gamma for each channel
     * @param estimateStatistics whether to estimate statistics
     * @param pansharpenType the [PansharpenType] to be used for pan-sharpening rendering.
     * @param panchromaticRaster an optional source pan-chromatic [Raster] band.
     * @param weights a list of weight values applied to bands for calculating the
     * pansharpened value.
     */
    public constructor(
        stretchParameters: StretchParameters?,
        bandIndexes: Iterable<Int>,
        gammas: Iterable<Double>,
        estimateStatistics: Boolean,
        pansharpenType: PansharpenType,
        panchromaticRaster: Raster?,
        weights: Iterable<Double>
    ) : this(
        CoreRGBRenderer(
            stretchParameters?.coreStretchParameters,
            bandIndexes.createCoreVector(CoreElementType.INT32),
            gammas.createCoreVector(CoreElementType.FLOAT64),
            estimateStatistics,
            pansharpenType.corePansharpenType,
            panchromaticRaster?.coreRaster,
            weights.createCoreVector(CoreElementType.FLOAT64)
        )
    ) {
        // keep a reference to the provided parameters.
        _stretchParameters = stretchParameters
        // Caching the given instance makes panchromaticRaster return the same Raster the caller
        // passed in, not a new wrapper around the core raster. A null argument leaves the cache
        // empty, so the getter will ask the core renderer instead. The shorter constructor never
        // sets this cache, so renderers built with it always read the raster from the core
        // renderer.
        _panchromaticRaster = panchromaticRaster
    }

    /** The band indexes to display. */
    public val bandIndexes: List<Int>
        get() = coreRgbRenderer.bandIndexes.convertToPublic()

    /**
     * Pan-chromatic [Raster] for performing pan-sharpening rendering. It is cached
     * after it has been provided or first read from the core renderer.
     */
    private var _panchromaticRaster: Raster? = null
    /**
     * The first non-null result is stored and returned on every later read. A null result is
     * stored too, but `?:` treats it as a miss, so the core renderer is asked again on the next
     * read.
     */
    public val panchromaticRaster: Raster?
        get() = _panchromaticRaster ?: Raster.Factory.convertToPublic(coreRgbRenderer.panchromaticRaster).also { _panchromaticRaster = it }

    /**
     * The [PansharpenType] to be used for pan-sharpening rendering.
     *
     * @see com.sytenix.mapping.symbology.raster.PansharpenType
     */
    public val pansharpenType: PansharpenType
        get() = PansharpenType.Factory.convertToPublic(coreRgbRenderer.pansharpenType)

    /**
     * The list of weight values applied to bands for calculating the pansharpened value.
     */
    public val weights: List<Double>
        get() = coreRgbRenderer.weights.convertToPublic()

    /**
     * An internal object that converts a [CoreRGBRenderer]
     * to its [RgbRenderer] counterpart.
     */
    internal object Factory : WrappingFactory<CoreRGBRenderer, RgbRenderer>(::RgbRenderer)
}
