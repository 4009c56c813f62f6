/*
 * Turns a core image-tiled layer into its public wrapper by reading the core object's type and
 * passing the object, cast to that concrete core class, to the matching subtype factory. Null
 * input gives null, as does any type without a branch; ImageTiledLayer.clone relies on this when
 * wrapping a cloned core layer.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreArcGISTiledLayer
import com.sytenix.internal.jni.CoreBingMapsLayer
import com.sytenix.internal.jni.CoreImageTiledLayer
import com.sytenix.internal.jni.CoreLayerType
import com.sytenix.internal.jni.CoreOpenStreetMapLayer
import com.sytenix.internal.jni.CoreServiceImageTiledLayer
import com.sytenix.internal.jni.CoreWMTSLayer
import com.sytenix.internal.jni.CoreWebTiledLayer
import com.sytenix.internal.wrapping.ArcGISFactory

internal open class ImageTiledLayerFactory : ArcGISFactory<CoreImageTiledLayer, ImageTiledLayer>() {

    override fun convertToPublic(coreObject: CoreImageTiledLayer?): ImageTiledLayer? {
        return if (coreObject == null) {
            null
        } else when (coreObject.objectType) {
            CoreLayerType.ARCGISTILEDLAYER -> {
                // Each cast depends on objectType matching the core object's real class; if they
                // disagree, the cast throws ClassCastException.
                ArcGISTiledLayer.Factory.convertToPublic(coreObject as CoreArcGISTiledLayer)!!
            }

            CoreLayerType.SERVICEIMAGETILEDLAYER -> {
                ServiceImageTiledLayer.Factory.convertToPublic(coreObject as CoreServiceImageTiledLayer)!!
            }

            CoreLayerType.WEBTILEDLAYER -> {
                WebTiledLayer.Factory.convertToPublic(coreObject as CoreWebTiledLayer)!!
            }

            CoreLayerType.OPENSTREETMAPLAYER -> {
                OpenStreetMapLayer.Factory.convertToPublic(coreObject as CoreOpenStreetMapLayer)!!
            }

            CoreLayerType.WMTSLAYER -> {
                WmtsLayer.Factory.convertToPublic(coreObject as CoreWMTSLayer)!!
            }

            CoreLayerType.BINGMAPSLAYER -> {
                BingMapsLayer.Factory.convertToPublic(coreObject as CoreBingMapsLayer)!!
            }

            // The plain image-tiled type has no concrete core subclass, so the base object goes to
            // the custom tiled layer factory uncast, and its result is returned without a non-null
            // assertion.
            CoreLayerType.IMAGETILEDLAYER -> {
                CustomTiledLayer.Factory.convertToPublic(coreObject)
            }

            else -> null
        }
    }
}
