/*
 * Wraps a core marker symbol layer according to its layer type, passing picture and vector marker
 * layers to their own factories; MarkerSymbolLayer.clone wraps its cloned core layer through it.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreMarkerSymbolLayer
import com.sytenix.internal.jni.CorePictureMarkerSymbolLayer
import com.sytenix.internal.jni.CoreSymbolLayerType
import com.sytenix.internal.jni.CoreVectorMarkerSymbolLayer
import com.sytenix.internal.wrapping.WrappingFactory

internal open class MarkerSymbolLayerFactory :
    WrappingFactory<CoreMarkerSymbolLayer, MarkerSymbolLayer>({
        // MarkerSymbolLayer is sealed, so a layer of the base type has no wrapper of its own.
        throw IllegalStateException("Cannot wrap a base MarkerSymbolLayer")
    }) {

    override fun convertToPublic(coreObject: CoreMarkerSymbolLayer?): MarkerSymbolLayer? {
        // A null input or any unlisted type returns null.
        return when (coreObject?.objectType) {
            // A layer that reports the plain base type goes to WrappingFactory's own conversion,
            // which this class builds with a block that throws IllegalStateException.
            CoreSymbolLayerType.MARKERSYMBOLLAYER -> super.convertToPublic(coreObject)
            CoreSymbolLayerType.PICTUREMARKERSYMBOLLAYER -> PictureMarkerSymbolLayer.Factory.convertToPublic(
                coreObject as CorePictureMarkerSymbolLayer
            )!!
            CoreSymbolLayerType.VECTORMARKERSYMBOLLAYER -> VectorMarkerSymbolLayer.Factory.convertToPublic(
                coreObject as CoreVectorMarkerSymbolLayer
            )!!
            else -> null
        }
    }
}
