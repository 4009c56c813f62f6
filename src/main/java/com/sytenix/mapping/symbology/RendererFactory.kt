/*
 * Turns a core renderer handle into the matching public Renderer subclass by reading the core
 * object's reported type, casting it to that core subtype and handing it to that subclass's own
 * Factory. Renderer.Factory extends this class, so Renderer.fromJsonOrNull goes through this
 * dispatch.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreClassBreaksRenderer
import com.sytenix.internal.jni.CoreDictionaryRenderer
import com.sytenix.internal.jni.CoreHeatmapRenderer
import com.sytenix.internal.jni.CoreRenderer
import com.sytenix.internal.jni.CoreRendererType
import com.sytenix.internal.jni.CoreSimpleRenderer
import com.sytenix.internal.jni.CoreUniqueValueRenderer
import com.sytenix.internal.jni.CoreUnsupportedRenderer
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * @hide
 * @suppress
 */
internal open class RendererFactory : ArcGISFactory<CoreRenderer, Renderer>() {
    /**
     * A null input returns null, and so does any type not listed in the when.
     */
    override fun convertToPublic(coreObject: CoreRenderer?): Renderer? {
        return coreObject?.let {
            when (coreObject.objectType) {
                // Each cast relies on objectType matching the core object's actual class, and a
                // mismatch throws ClassCastException; the !! throws if the subclass factory
                // returns null.
                CoreRendererType.CLASSBREAKSRENDERER -> ClassBreaksRenderer.Factory.convertToPublic(coreObject as CoreClassBreaksRenderer)!!
                CoreRendererType.DICTIONARYRENDERER -> DictionaryRenderer.Factory.convertToPublic(coreObject as CoreDictionaryRenderer)!!
                CoreRendererType.HEATMAPRENDERER -> HeatmapRenderer.Factory.convertToPublic(coreObject as CoreHeatmapRenderer)!!
                CoreRendererType.SIMPLERENDERER -> SimpleRenderer.Factory.convertToPublic(coreObject as CoreSimpleRenderer)!!
                CoreRendererType.UNIQUEVALUERENDERER -> UniqueValueRenderer.Factory.convertToPublic(coreObject as CoreUniqueValueRenderer)!!
                CoreRendererType.UNSUPPORTEDRENDERER -> UnsupportedRenderer.Factory.convertToPublic(coreObject as CoreUnsupportedRenderer)!!
                else -> null
            }
        }
    }
}
