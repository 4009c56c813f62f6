package com.sytenix.mapping.symbology.raster

import com.sytenix.internal.jni.CoreRasterRenderer

/**
 * A RasterRenderer is the base class for objects that define the rendering of a raster.
 */
public open class RasterRenderer(internal val coreRasterRenderer: CoreRasterRenderer) {

    /**
     * The object type of the raster renderer.
     */
    internal val objectType: RasterRendererType
        get() = RasterRendererType.Factory.convertToPublic(coreRasterRenderer.objectType)

    /**
     * RasterRenderer is sealed and cannot be constructed directly, so wrapping goes through
     * RasterRendererFactory.
     */
    internal object Factory : RasterRendererFactory()
}
