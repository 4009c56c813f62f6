/*
 * Wraps a core image adjustment layer in the public layer class that matches its runtime type. The
 * core object's objectType picks a branch; the object is cast to that core subtype and handed to
 * the matching layer class's Factory. A null input, or a type with no branch, returns null instead
 * of throwing.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreArcGISMapImageLayer
import com.sytenix.internal.jni.CoreArcGISTiledLayer
import com.sytenix.internal.jni.CoreBingMapsLayer
import com.sytenix.internal.jni.CoreImageAdjustmentLayer
import com.sytenix.internal.jni.CoreImageTiledLayer
import com.sytenix.internal.jni.CoreLayerType
import com.sytenix.internal.jni.CoreOpenStreetMapLayer
import com.sytenix.internal.jni.CoreRasterLayer
import com.sytenix.internal.jni.CoreServiceImageTiledLayer
import com.sytenix.internal.jni.CoreWMSLayer
import com.sytenix.internal.jni.CoreWMTSLayer
import com.sytenix.internal.jni.CoreWebTiledLayer
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * Handles the conversion of core image adjustment layer objects to public layer objects.
 */
public open class ImageAdjustmentLayerFactory : ArcGISFactory<CoreImageAdjustmentLayer, ImageAdjustmentLayer>() {

    /**
     * Returns null when coreObject is null. Otherwise the result comes from the concrete layer's
     * own factory, not from a new wrapper built here.
     */
    override fun convertToPublic(coreObject: CoreImageAdjustmentLayer?): ImageAdjustmentLayer? {
        var layer: ImageAdjustmentLayer? = null

        if (coreObject != null) {
            // The cast in each branch relies on objectType matching the core subtype. For example,
            // WMSLAYER casts to CoreWMSLayer and goes to WmsLayer.Factory.
            when (coreObject.objectType) {
                // The !! in every branch throws NullPointerException if a sub-factory returns null
                // for a non-null input.
                CoreLayerType.IMAGETILEDLAYER -> layer = ImageTiledLayer.Factory.convertToPublic(coreObject as CoreImageTiledLayer)!!
                CoreLayerType.WMSLAYER -> layer = WmsLayer.Factory.convertToPublic(coreObject as CoreWMSLayer)!!
                CoreLayerType.WEBTILEDLAYER -> layer = WebTiledLayer.Factory.convertToPublic(coreObject as CoreWebTiledLayer)!!
                CoreLayerType.WMTSLAYER -> layer = WmtsLayer.Factory.convertToPublic(coreObject as CoreWMTSLayer)!!
                CoreLayerType.ARCGISMAPIMAGELAYER -> layer = ArcGISMapImageLayer.Factory.convertToPublic(coreObject as CoreArcGISMapImageLayer)!!
                CoreLayerType.RASTERLAYER -> layer = RasterLayer.Factory.convertToPublic(coreObject as CoreRasterLayer)!!
                CoreLayerType.ARCGISTILEDLAYER -> layer = ArcGISTiledLayer.Factory.convertToPublic(coreObject as CoreArcGISTiledLayer)!!
                CoreLayerType.BINGMAPSLAYER -> layer = BingMapsLayer.Factory.convertToPublic(coreObject as CoreBingMapsLayer)!!
                CoreLayerType.OPENSTREETMAPLAYER -> layer = OpenStreetMapLayer.Factory.convertToPublic(coreObject as CoreOpenStreetMapLayer)!!
                CoreLayerType.SERVICEIMAGETILEDLAYER -> layer = ServiceImageTiledLayer.Factory.convertToPublic(coreObject as CoreServiceImageTiledLayer)!!
                else -> {
                    // Do Nothing.
                }
            }
        }

        // Still null here for null input or an unmatched objectType.
        return layer
    }
}
