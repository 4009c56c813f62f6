package com.sytenix.mapping.symbology.raster

import com.sytenix.internal.jni.CoreRasterRendererType

/**
 * Different subclasses of RasterRendererType.
 *
 * @property coreRasterRendererType A [CoreRasterRendererType] that is used to construct this object.
 */
public sealed class RasterRendererType(
    internal val coreRasterRendererType: CoreRasterRendererType
) {
    /** The type for the default [RasterRenderer]. */
    public object RasterRenderer : RasterRendererType(CoreRasterRendererType.RASTERRENDERER)

    /** The type for the blend [RasterRenderer]. */
    public object BlendRenderer : RasterRendererType(CoreRasterRendererType.BLENDRENDERER)

    /** The type for the colormap [RasterRenderer]. */
    public object ColormapRenderer : RasterRendererType(CoreRasterRendererType.COLORMAPRENDERER)

    /** The type for the hillshade [RasterRenderer]. */
    public object HillshadeRenderer : RasterRendererType(CoreRasterRendererType.HILLSHADERENDERER)

    /** The type for the RGB [RasterRenderer]. */
    public object RgbRenderer : RasterRendererType(CoreRasterRendererType.RGBRENDERER)

    /** The type for the stretch [RasterRenderer]. */
    public object StretchRenderer : RasterRendererType(CoreRasterRendererType.STRETCHRENDERER)

    /**
     * Returns shared singleton objects, so callers can compare types by identity.
     */
    internal object Factory {

        /**
         * Converts the provided [CoreRasterRendererType], a core value,
         * into the corresponding [RasterRendererType].
         */
        fun convertToPublic(coreRasterRendererType: CoreRasterRendererType): RasterRendererType =
            when (coreRasterRendererType) {
                // Each branch must return the object built with that same core value, or
                // converting back and forth would not round-trip.
                CoreRasterRendererType.RASTERRENDERER -> RasterRenderer
                CoreRasterRendererType.BLENDRENDERER -> BlendRenderer
                CoreRasterRendererType.COLORMAPRENDERER -> ColormapRenderer
                CoreRasterRendererType.HILLSHADERENDERER -> HillshadeRenderer
                CoreRasterRendererType.RGBRENDERER -> RgbRenderer
                CoreRasterRendererType.STRETCHRENDERER -> StretchRenderer
            }
    }
}
