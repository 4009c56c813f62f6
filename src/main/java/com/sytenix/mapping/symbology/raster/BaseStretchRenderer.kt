package com.sytenix.mapping.symbology.raster

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreBaseStretchRenderer

/**
 * A base class that derives from a [RasterRenderer] and defines properties found on all
 * stretch renderers.
 */
public sealed class BaseStretchRenderer(
    internal val coreBaseStretchRenderer: CoreBaseStretchRenderer
) : RasterRenderer(coreBaseStretchRenderer) {

    /**
     * Specifies whether the renderer will estimate statistics when determining the minimum and maximum
     * pixel values in order to perform stretching.
     */
    public val estimateStatistics: Boolean
        get() = coreBaseStretchRenderer.estimateStatistics

    /**
     * The list of gamma values to be applied to each band in the output raster after stretching.
     */
    public val gammas: List<Double>
        get() = coreBaseStretchRenderer.gammas.convertToPublic()

    /**
     * The stretch parameters of this renderer.
     *
     * @see [StretchParameters]
     */
    internal var _stretchParameters: StretchParameters? = null
    /**
     * The wrapper is cached on first read. Once it is non-null, the core is not queried again, and
     * later core changes do not show through this property.
     */
    public val stretchParameters: StretchParameters?
        get() = _stretchParameters ?: StretchParameters.Factory.convertToPublic(
            coreBaseStretchRenderer.stretchParameters
        ).also {
            _stretchParameters = it
        }

    /**
     * A factory for creating instances of [BaseStretchRenderer] from their internal
     * implementation type ([CoreBaseStretchRenderer]).
     */
    internal object Factory : BaseStretchRendererFactory()

}
