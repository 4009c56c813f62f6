/*
 * Turns a core service image tiled layer into its public wrapper by checking the core layer type
 * and handing the object to the matching subclass factory. ServiceImageTiledLayer.Factory inherits
 * this conversion, so clone on that class goes through here.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreBingMapsLayer
import com.sytenix.internal.jni.CoreLayerType
import com.sytenix.internal.jni.CoreOpenStreetMapLayer
import com.sytenix.internal.jni.CoreServiceImageTiledLayer
import com.sytenix.internal.jni.CoreWebTiledLayer
import com.sytenix.internal.wrapping.ArcGISFactory

internal open class ServiceImageTiledLayerFactory : ArcGISFactory<CoreServiceImageTiledLayer, ServiceImageTiledLayer>() {

    override fun convertToPublic(coreObject: CoreServiceImageTiledLayer?): ServiceImageTiledLayer? {
        return when {
            coreObject != null -> {
                // A null input or any unlisted layer type gives null. A matched branch throws
                // NullPointerException if its subclass factory returns null.
                when (coreObject.objectType) {
                    CoreLayerType.BINGMAPSLAYER -> {
                        BingMapsLayer.Factory.convertToPublic(coreObject as CoreBingMapsLayer)!!
                    }
                    CoreLayerType.OPENSTREETMAPLAYER -> {
                        OpenStreetMapLayer.Factory.convertToPublic(coreObject as CoreOpenStreetMapLayer)!!
                    }
                    CoreLayerType.WEBTILEDLAYER -> {
                        WebTiledLayer.Factory.convertToPublic(coreObject as CoreWebTiledLayer)!!
                    }
                    else -> null
                }
            }
            else -> null
        }
    }
}
