/*
 * Turns a core stretch renderer into its public wrapper by reading its renderer type and passing
 * it to the factory of the matching concrete class, either stretch or RGB.
 */
package com.sytenix.mapping.symbology.raster

import com.sytenix.internal.jni.CoreBaseStretchRenderer
import com.sytenix.internal.jni.CoreRGBRenderer
import com.sytenix.internal.jni.CoreRasterRendererType
import com.sytenix.internal.jni.CoreStretchRenderer
import com.sytenix.internal.wrapping.ArcGISFactory

internal open class BaseStretchRendererFactory : ArcGISFactory<CoreBaseStretchRenderer, BaseStretchRenderer>() {

    public override fun convertToPublic(coreObject: CoreBaseStretchRenderer?): BaseStretchRenderer? {
        // A null core object gives null, and so does any renderer type other than the two handled
        // below.
        return coreObject?.let { nonNullCoreObject ->
            when (nonNullCoreObject.objectType) {
                CoreRasterRendererType.STRETCHRENDERER -> {
                    // The cast relies on the reported type matching the core class.
                    StretchRenderer.Factory.convertToPublic(nonNullCoreObject as CoreStretchRenderer)!!
                }
                CoreRasterRendererType.RGBRENDERER -> {
                    RgbRenderer.Factory.convertToPublic(nonNullCoreObject as CoreRGBRenderer)!!
                }
                else -> null
            }
        }
    }
}
