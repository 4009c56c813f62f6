/*
 * Turns a Core layer object into the public Layer subclass that wraps it. convertToPublic reads
 * the core object's objectType, casts the object to the Core class for that type and hands it to
 * that subclass's own Factory. Each public layer type keeps its own conversion, and this class
 * only chooses among them. A null core object and any objectType not listed both give null, while
 * a listed type whose subclass factory gives null throws instead. The class is open, so other
 * factories may extend it.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreAnnotationLayer
import com.sytenix.internal.jni.CoreArcGISMapImageLayer
import com.sytenix.internal.jni.CoreArcGISSceneLayer
import com.sytenix.internal.jni.CoreArcGISTiledLayer
import com.sytenix.internal.jni.CoreArcGISVectorTiledLayer
import com.sytenix.internal.jni.CoreBingMapsLayer
import com.sytenix.internal.jni.CoreDimensionLayer
import com.sytenix.internal.jni.CoreENCLayer
import com.sytenix.internal.jni.CoreFeatureCollectionLayer
import com.sytenix.internal.jni.CoreFeatureLayer
import com.sytenix.internal.jni.CoreGroupLayer
import com.sytenix.internal.jni.CoreImageTiledLayer
import com.sytenix.internal.jni.CoreIntegratedMeshLayer
import com.sytenix.internal.jni.CoreKMLLayer
import com.sytenix.internal.jni.CoreLayer
import com.sytenix.internal.jni.CoreLayerType
import com.sytenix.internal.jni.CoreMobileBasemapLayer
import com.sytenix.internal.jni.CoreOpenStreetMapLayer
import com.sytenix.internal.jni.CorePointCloudLayer
import com.sytenix.internal.jni.CoreRasterLayer
import com.sytenix.internal.jni.CoreServiceImageTiledLayer
import com.sytenix.internal.jni.CoreSubtypeFeatureLayer
import com.sytenix.internal.jni.CoreUnknownLayer
import com.sytenix.internal.jni.CoreUnsupportedLayer
import com.sytenix.internal.jni.CoreWMSLayer
import com.sytenix.internal.jni.CoreWMTSLayer
import com.sytenix.internal.jni.CoreWebTiledLayer
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * Layer specific [ArcGISFactory] class that converts a [CoreLayer] state object to
 * a [Layer].
 */
internal open class LayerFactory: ArcGISFactory<CoreLayer, Layer>() {
    /**
     * Takes a nullable core object, so a missing core layer maps to a missing Layer without a null
     * check at the call site.
     */
    override fun convertToPublic(coreObject: CoreLayer?): Layer? {
        if (coreObject == null) return null
        // The branch is chosen by objectType, not by the object's Kotlin class. Each cast below
        // therefore holds only while objectType matches the runtime class; if they disagree, the
        // cast throws ClassCastException.
        return when (coreObject.objectType) {
            CoreLayerType.ANNOTATIONLAYER -> {
                // Example: objectType ANNOTATIONLAYER casts to CoreAnnotationLayer, and
                // AnnotationLayer.Factory builds the AnnotationLayer returned here.
                val coreLayer = coreObject as CoreAnnotationLayer
                // The !! turns a null from the subclass factory into a NullPointerException. This
                // keeps a null result meaning only a null input or an unlisted type.
                AnnotationLayer.Factory.convertToPublic(coreLayer)!!
            }
            CoreLayerType.ARCGISMAPIMAGELAYER -> {
                val coreLayer = coreObject as CoreArcGISMapImageLayer
                ArcGISMapImageLayer.Factory.convertToPublic(coreLayer)!!
            }
            CoreLayerType.ARCGISSCENELAYER -> {
                val coreLayer = coreObject as CoreArcGISSceneLayer
                ArcGISSceneLayer.Factory.convertToPublic(coreLayer)!!
            }
            CoreLayerType.ARCGISTILEDLAYER -> {
                val coreLayer = coreObject as CoreArcGISTiledLayer
                ArcGISTiledLayer.Factory.convertToPublic(coreLayer)!!
            }
            CoreLayerType.ARCGISVECTORTILEDLAYER -> {
                val coreLayer = coreObject as CoreArcGISVectorTiledLayer
                ArcGISVectorTiledLayer.Factory.convertToPublic(coreLayer)!!
            }
            CoreLayerType.BINGMAPSLAYER -> {
                val coreLayer = coreObject as CoreBingMapsLayer
                BingMapsLayer.Factory.convertToPublic(coreLayer)!!
            }
            CoreLayerType.DIMENSIONLAYER -> {
                val coreLayer = coreObject as CoreDimensionLayer
                DimensionLayer.Factory.convertToPublic(coreLayer)!!
            }
            CoreLayerType.ENCLAYER -> {
                val coreLayer = coreObject as CoreENCLayer
                EncLayer.Factory.convertToPublic(coreLayer)!!
            }
            CoreLayerType.FEATURECOLLECTIONLAYER -> {
                val coreLayer = coreObject as CoreFeatureCollectionLayer
                FeatureCollectionLayer.Factory.convertToPublic(coreLayer)!!
            }
            CoreLayerType.FEATURELAYER -> {
                val coreLayer = coreObject as CoreFeatureLayer
                FeatureLayer.Factory.convertToPublic(coreLayer)!!
            }
            // Each branch repeats the same steps: match the type, cast to its Core class, then
            // delegate. A new branch must pair the Core class and the public Factory for the same
            // type.
            CoreLayerType.GROUPLAYER -> {
                val coreLayer = coreObject as CoreGroupLayer
                GroupLayer.Factory.convertToPublic(coreLayer)!!
            }
            CoreLayerType.IMAGETILEDLAYER -> {
                val coreLayer = coreObject as CoreImageTiledLayer
                ImageTiledLayer.Factory.convertToPublic(coreLayer)!!
            }
            CoreLayerType.INTEGRATEDMESHLAYER -> {
                val coreLayer = coreObject as CoreIntegratedMeshLayer
                IntegratedMeshLayer.Factory.convertToPublic(coreLayer)!!
            }
            CoreLayerType.KMLLAYER -> {
                val coreLayer = coreObject as CoreKMLLayer
                KmlLayer.Factory.convertToPublic(coreLayer)!!
            }
            CoreLayerType.MOBILEBASEMAPLAYER -> {
                val coreLayer = coreObject as CoreMobileBasemapLayer
                MobileBasemapLayer.Factory.convertToPublic(coreLayer)!!
            }
            CoreLayerType.OPENSTREETMAPLAYER -> {
                val coreLayer = coreObject as CoreOpenStreetMapLayer
                OpenStreetMapLayer.Factory.convertToPublic(coreLayer)!!
            }
            CoreLayerType.POINTCLOUDLAYER -> {
                val coreLayer = coreObject as CorePointCloudLayer
                PointCloudLayer.Factory.convertToPublic(coreLayer)!!
            }
            CoreLayerType.RASTERLAYER -> {
                val coreLayer = coreObject as CoreRasterLayer
                RasterLayer.Factory.convertToPublic(coreLayer)!!
            }
            CoreLayerType.SERVICEIMAGETILEDLAYER -> {
                val coreLayer = coreObject as CoreServiceImageTiledLayer
                ServiceImageTiledLayer.Factory.convertToPublic(coreLayer)!!
            }
            CoreLayerType.SUBTYPEFEATURELAYER -> {
                val coreLayer = coreObject as CoreSubtypeFeatureLayer
                SubtypeFeatureLayer.Factory.convertToPublic(coreLayer)!!
            }
            // UNKNOWNLAYER and UNSUPPORTEDLAYER still yield a Layer, built by UnknownLayer.Factory
            // and UnsupportedLayer.Factory. Only types missing from this when give null.
            CoreLayerType.UNKNOWNLAYER -> {
                val coreLayer = coreObject as CoreUnknownLayer
                UnknownLayer.Factory.convertToPublic(coreLayer)!!
            }
            CoreLayerType.UNSUPPORTEDLAYER -> {
                val coreLayer = coreObject as CoreUnsupportedLayer
                UnsupportedLayer.Factory.convertToPublic(coreLayer)!!
            }
            CoreLayerType.WEBTILEDLAYER -> {
                val coreLayer = coreObject as CoreWebTiledLayer
                WebTiledLayer.Factory.convertToPublic(coreLayer)!!
            }
            CoreLayerType.WMSLAYER -> {
                val coreLayer = coreObject as CoreWMSLayer
                WmsLayer.Factory.convertToPublic(coreLayer)!!
            }
            // Any CoreLayerType not listed reaches the else and returns null. A newly added layer
            // type needs a branch here, or its objects convert to null.
            CoreLayerType.WMTSLAYER -> {
                val coreLayer = coreObject as CoreWMTSLayer
                WmtsLayer.Factory.convertToPublic(coreLayer)!!
            }
            else -> null
        }
    }
}
