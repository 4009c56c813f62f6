package com.sytenix.mapping.symbology.raster

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreBlendRenderer
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.raster.Raster
import com.sytenix.raster.SlopeType

/**
 * Specifies how a raster blends color from an additional shaded relief layer with original colors
 * from the input raster.
 */
public class BlendRenderer internal constructor(
    internal val coreBlendRenderer: CoreBlendRenderer
) : HillshadeRenderer(coreBlendRenderer) {

    /**
     * Creates a [BlendRenderer] which specifies how a raster blends color from an elevation
     * raster with input color from an additional shaded relief layer.
     *
     * @param elevationRaster defines the information about the underlying elevation dataset.
     * @param outputMinValues output minimum values for the raster after the rendering has been applied.
     * @param outputMaxValues output maximum values for the raster after the rendering has been applied.
     * @param sourceMinValues input minimum values of the raster after normalization.
     * @param sourceMaxValues input maximum values of the raster after normalization.
     * @param noDataValues no data values for the raster after normalization.
     * @param gammas Gamma values for the raster after normalization.
     * @param colorRamp colorRamp as used to generate a blend colormap to be used for the
     * original color of elevation raster.
     * @param altitude the altitude property for an elevation raster dataset.
     * @param azimuth the azimuth property for an elevation raster dataset.
     * @param slopeType the slopeType property for an elevation raster dataset.
     * @param zFactor the zFactor property for an elevation raster dataset.
     * @param pixelSizeFactor the pixelSizeFactor property for an elevation raster dataset.
     * @param pixelSizePower the pixelSizePower property for an elevation raster dataset.
     * @param outputBitDepth the outputBitDepth of the blend renderer.
     */
    public constructor(
        elevationRaster: Raster?,
        outputMinValues: Iterable<Double>,
        outputMaxValues: Iterable<Double>,
        sourceMinValues: Iterable<Double>,
        sourceMaxValues: Iterable<Double>,
        noDataValues: Iterable<Double>,
        gammas: Iterable<Double>,
        colorRamp: ColorRamp?,
        altitude: Double,
        azimuth: Double,
        slopeType: SlopeType,
        zFactor: Double = 1.0,
        pixelSizeFactor: Double = 1.0,
        pixelSizePower: Double = 1.0,
        outputBitDepth: Int = 8
    ) : this(
        coreBlendRenderer = CoreBlendRenderer(
            elevationRaster?.coreRaster,
            outputMinValues.createCoreVector(CoreElementType.FLOAT64),
            outputMaxValues.createCoreVector(CoreElementType.FLOAT64),
            sourceMinValues.createCoreVector(CoreElementType.FLOAT64),
            sourceMaxValues.createCoreVector(CoreElementType.FLOAT64),
            noDataValues.createCoreVector(CoreElementType.FLOAT64),
            gammas.createCoreVector(CoreElementType.FLOAT64),
            colorRamp?.coreColorRamp,
            altitude,
            azimuth,
            zFactor,
            slopeType.coreSlopeType,
            pixelSizeFactor,
            pixelSizePower,
            outputBitDepth
        )
    ) {
        // Only the elevation raster is seeded here, so elevationRaster returns the caller's
        // instance. colorRamp is not seeded; its first read wraps whatever the core holds. The
        // core constructor takes zFactor before slopeType, which differs from the parameter order
        // of this constructor, so the two lists must not be matched by position. When defaults are
        // used, zFactor, pixelSizeFactor and pixelSizePower are 1.0 and outputBitDepth is 8.
        this._elevationRaster = elevationRaster
    }

    /**
     * The [ColorRamp] used to generate a blend colormap to be used for the original color of
     * elevation raster.
     */
    private var _colorRamp: ColorRamp? = null
    /**
     * Unlike elevationRaster, this property is non-null. The !! makes a read throw when no ramp
     * wrapper is produced, for example after constructing with a null colorRamp if the core then
     * holds none.
     */
    public val colorRamp: ColorRamp
        get() = _colorRamp ?: ColorRamp.Factory.convertToPublic(coreBlendRenderer.colorRamp)!!.also {
                // Caching keeps repeated reads returning the same ColorRamp instance.
                _colorRamp = it
            }

    /**
     * The [Raster] that defines information about the underlying elevation dataset.
     */
    private var _elevationRaster: Raster? = null
    /**
     * If the constructor received null, the cache is empty and the first read asks the core. After
     * a non-null Raster is cached, the core is not consulted again.
     */
    public val elevationRaster: Raster?
        get() = _elevationRaster
            ?: Raster.Factory.convertToPublic(
                coreBlendRenderer.elevationRaster
            ).also {
                // Later reads return this cached Raster rather than wrapping the core value again.
                _elevationRaster = it
            }

    /**
     * The list of gamma values for the raster after normalization.
     */
    public val gammas: List<Double>
        get() = coreBlendRenderer.gammas.convertToPublic()

    /**
     * The list of no data values for the raster after normalization.
     */
    public val noDataValues: List<Double>
        get() = coreBlendRenderer.noDataValues.convertToPublic()

    /**
     * The list of output maximum values for the raster after the [BlendRenderer] has
     * been applied.
     */
    public val outputMaxValues: List<Double>
        get() = coreBlendRenderer.outputMaxValues.convertToPublic()

    /**
     * The list of output minimum values for the raster after the [BlendRenderer] has
     * been applied.
     */
    public val outputMinValues: List<Double>
        get() = coreBlendRenderer.outputMinValues.convertToPublic()

    /**
     * The list of source maximum (input) values of the raster after normalization.
     */
    public val sourceMaxValues: List<Double>
        get() = coreBlendRenderer.sourceMaxValues.convertToPublic()

    /**
     * The list of source minimum (input) values of the raster data after normalization.
     */
    public val sourceMinValues: List<Double>
        get() = coreBlendRenderer.sourceMinValues.convertToPublic()

    /**
     * A factory for creating instances of [BlendRenderer] from their internal
     * implementation type ([CoreBlendRenderer]).
     */
    public object Factory :
        WrappingFactory<CoreBlendRenderer, BlendRenderer>({ BlendRenderer(it) })
}
