/*
 * Turns a core web tiled layer into its public wrapper, choosing the subclass factory by the core
 * object's layer type; null input or another type gives null.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreLayerType
import com.sytenix.internal.jni.CoreOpenStreetMapLayer
import com.sytenix.internal.jni.CoreWebTiledLayer
import com.sytenix.internal.wrapping.ArcGISFactory

internal open class WebTiledLayerFactory : ArcGISFactory<CoreWebTiledLayer, WebTiledLayer>() {

    override fun convertToPublic(coreObject: CoreWebTiledLayer?) : WebTiledLayer? {
        return if (coreObject == null) {
            null
        } else when(coreObject.objectType) {
            CoreLayerType.OPENSTREETMAPLAYER -> {
                // The cast follows the type check; !! throws if that factory returns null.
                OpenStreetMapLayer.Factory.convertToPublic(coreObject as CoreOpenStreetMapLayer)!!
            }
            CoreLayerType.WEBTILEDLAYER -> {
                CustomWebTiledLayer.Factory.convertToPublic(coreObject)
            }
            else -> null
        }
    }
}
