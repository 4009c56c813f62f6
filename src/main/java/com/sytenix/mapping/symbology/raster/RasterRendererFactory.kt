/*
 * Wraps a core raster renderer in the public class that matches its reported renderer type. Each
 * specialised type goes to that subclass's own factory, and the generic type uses the base factory
 * built from the RasterRenderer constructor. A null input or an unmatched type returns null.
 */
package com.sytenix.mapping.symbology.raster

import com.sytenix.internal.jni.CoreBlendRenderer
import com.sytenix.internal.jni.CoreColormapRenderer
import com.sytenix.internal.jni.CoreHillshadeRenderer
import com.sytenix.internal.jni.CoreRGBRenderer
import com.sytenix.internal.jni.CoreRasterRenderer
import com.sytenix.internal.jni.CoreRasterRendererType
import com.sytenix.internal.jni.CoreStretchRenderer
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * An internal factory that converts a [CoreRasterRenderer] to its [RasterRenderer]
 * counterpart.
 */
internal open class RasterRendererFactory :
    WrappingFactory<CoreRasterRenderer, RasterRenderer>(::RasterRenderer) {

    override fun convertToPublic(coreObject: CoreRasterRenderer?): RasterRenderer? {
        // A null coreObject makes the subject null, which falls through to the else branch.
        return when (coreObject?.objectType) {
            // Each cast relies on objectType naming the concrete core class. The !! throws instead
            // of returning null if the subtype factory gives nothing.
            CoreRasterRendererType.BLENDRENDERER -> BlendRenderer.Factory.convertToPublic(coreObject as CoreBlendRenderer)!!
            CoreRasterRendererType.COLORMAPRENDERER -> ColormapRenderer.Factory.convertToPublic(coreObject as CoreColormapRenderer)!!
            CoreRasterRendererType.HILLSHADERENDERER -> HillshadeRenderer.Factory.convertToPublic(coreObject as CoreHillshadeRenderer)!!
            CoreRasterRendererType.RASTERRENDERER -> super.convertToPublic(coreObject)
            CoreRasterRendererType.RGBRENDERER -> RgbRenderer.Factory.convertToPublic(coreObject as CoreRGBRenderer)!!
            CoreRasterRendererType.STRETCHRENDERER -> StretchRenderer.Factory.convertToPublic(coreObject as CoreStretchRenderer)!!
            else -> null
        }
    }
}
