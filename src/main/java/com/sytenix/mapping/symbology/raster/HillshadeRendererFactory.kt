/*
 * Wraps a native hillshade renderer in its public class, chosen by the native object type: blend
 * renderers go to the blend factory, and plain hillshade renderers go through the inherited
 * wrapping into HillshadeRendererImpl.
 */
package com.sytenix.mapping.symbology.raster

import com.sytenix.internal.jni.CoreBlendRenderer
import com.sytenix.internal.jni.CoreHillshadeRenderer
import com.sytenix.internal.jni.CoreRasterRendererType
import com.sytenix.internal.wrapping.WrappingFactory

internal open class HillshadeRendererFactory :
    WrappingFactory<CoreHillshadeRenderer, HillshadeRenderer>(
        { HillshadeRendererImpl(it) }) {

    override fun convertToPublic(coreObject: CoreHillshadeRenderer?): HillshadeRenderer? {
        if (coreObject == null) return null;
        return when (coreObject.objectType) {
            CoreRasterRendererType.BLENDRENDERER -> {
                // The cast happens only after the type check confirms a blend renderer; any other
                // unmatched type gives null.
                BlendRenderer.Factory.convertToPublic(coreObject as CoreBlendRenderer)!!
            }
            CoreRasterRendererType.HILLSHADERENDERER -> {
                super.convertToPublic(coreObject)
            }
            else -> null
        }
    }
}
