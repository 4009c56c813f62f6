package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreLayerType

/**
 * Layer types define static types of Layer objects in ArcGIS Maps SDK.
 */
public sealed class LayerType(
    internal val coreLayerType: CoreLayerType
) {
    /**
     * Image tiled layers are defined by a reference to a server end point hosting WMS or WMTS
     * services.
     */
    public object ImageTiledLayer : LayerType(CoreLayerType.IMAGETILEDLAYER)

    /**
     * Service image tiled layer is defined by a reference to a server end point hosting WMS, WMTS
     * or image service.
     */
    public object ServiceImageTiledLayer : LayerType(CoreLayerType.SERVICEIMAGETILEDLAYER)

    /**
     * ArcGIS Map Image Layers are image layers hosted on a server.
     */
    public object ArcGISMapImageLayer : LayerType(CoreLayerType.ARCGISMAPIMAGELAYER)

    /**
     * Arc GIS Tiled Layers are hosted on a server as tile caches.
     */
    public object ArcGISTiledLayer : LayerType(CoreLayerType.ARCGISTILEDLAYER)

    /**
     * Feature collections are used to display or edit local data.
     */
    public object FeatureCollectionLayer : LayerType(CoreLayerType.FEATURECOLLECTIONLAYER)

    /**
     * Feature Layer collection is used to present features on a map, which can be retrieved from a
     * feature service or a SQLite service.
     */
    public object FeatureLayer : LayerType(CoreLayerType.FEATURELAYER)

    /**
     * Kml layers are used to visualize geographic data in KML.
     */
    public object KmlLayer : LayerType(CoreLayerType.KMLLAYER)

    /**
     * Raster layers are used to display raster data.
     */
    public object RasterLayer : LayerType(CoreLayerType.RASTERLAYER)

    /**
     * The layer type is not supported.
     */
    public object UnsupportedLayer : LayerType(CoreLayerType.UNSUPPORTEDLAYER)

    /**
     * Mobile basemap tiled layer is defined by a reference to a mobile layer package (.mlpk).
     */
    public object MobileBasemapLayer : LayerType(CoreLayerType.MOBILEBASEMAPLAYER)

    /**
     * Vector Tiled Layers are pre-rendered vector tile packages that can be hosted on a server or available as local datasets.
     */
    public object ArcGISVectorTiledLayer : LayerType(CoreLayerType.ARCGISVECTORTILEDLAYER)

    /**
     * Arc GIS Scene Layers are hosted on a server.
     */
    public object ArcGISSceneLayer : LayerType(CoreLayerType.ARCGISSCENELAYER)

    /**
     * Web Map Tile Server Services are used to read tiled data that follows the WMTS specification.
     */
    public object WmtsLayer : LayerType(CoreLayerType.WMTSLAYER)

    /**
     * Open Street Map Layer allows you to view the open source maps that are supplied by the Open Street Maps Project.
     */
    public object OpenStreetMapLayer : LayerType(CoreLayerType.OPENSTREETMAPLAYER)

    /**
     * Web tiled layers display tiles from a web tile service.
     */
    public object WebTiledLayer : LayerType(CoreLayerType.WEBTILEDLAYER)

    /**
     * Bing Maps layer allows you to view maps and imagery provided by Microsoft.
     */
    public object BingMapsLayer : LayerType(CoreLayerType.BINGMAPSLAYER)

    /**
     * Used to visualize ENC files.
     */
    public object EncLayer : LayerType(CoreLayerType.ENCLAYER)

    /**
     * A layer that displays data from a WMS service.
     */
    public object WmsLayer : LayerType(CoreLayerType.WMSLAYER)

    /**
     * Integrated mesh layers are defined by a reference to a server end point hosting Integrated Mesh service.
     */
    public object IntegratedMeshLayer : LayerType(CoreLayerType.INTEGRATEDMESHLAYER)

    /**
     * Point cloud layers are defined by a reference to a server end point hosting Point Cloud service.
     */
    public object PointCloudLayer : LayerType(CoreLayerType.POINTCLOUDLAYER)

    /**
     * Used to contain other layers.
     */
    public object GroupLayer : LayerType(CoreLayerType.GROUPLAYER)

    /**
     * Class representing an annotation layer.
     */
    public object AnnotationLayer : LayerType(CoreLayerType.ANNOTATIONLAYER)

    /**
     * Class representing a subtype feature layer.
     */
    public object SubtypeFeatureLayer : LayerType(CoreLayerType.SUBTYPEFEATURELAYER)

    /**
     * Dimension layer is used to visualize dimension features as lines and labels.
     */
    public object DimensionLayer : LayerType(CoreLayerType.DIMENSIONLAYER)

    /**
     * The layer type was not recognized.
     */
    public object UnknownLayer : LayerType(CoreLayerType.UNKNOWNLAYER)


    /**
     * Maps core layer type values back to the public singletons. Each object's own coreLayerType
     * is the inverse, so a round trip returns the same value for every case that does not throw.
     */
    internal object Factory {
        // Returns the shared object, so results can be compared with == or matched in a when over
        // the sealed class.
        fun convertToPublic(
            coreLayerType: CoreLayerType
        ): LayerType =
            when (coreLayerType) {
                // The when is an expression with no else branch, so it must list every
                // CoreLayerType value. A new core value stops compilation until it is mapped here
                // or added to the throwing branch.
                CoreLayerType.IMAGETILEDLAYER -> ImageTiledLayer
                CoreLayerType.SERVICEIMAGETILEDLAYER -> ServiceImageTiledLayer
                CoreLayerType.ARCGISMAPIMAGELAYER -> ArcGISMapImageLayer
                CoreLayerType.ARCGISTILEDLAYER -> ArcGISTiledLayer
                CoreLayerType.FEATURECOLLECTIONLAYER -> FeatureCollectionLayer
                CoreLayerType.FEATURELAYER -> FeatureLayer
                CoreLayerType.KMLLAYER -> KmlLayer
                CoreLayerType.RASTERLAYER -> RasterLayer
                // UNSUPPORTEDLAYER and UNKNOWNLAYER stay distinct. Each maps to its own object,
                // and neither is a fallback for other values.
                CoreLayerType.UNSUPPORTEDLAYER -> UnsupportedLayer
                CoreLayerType.MOBILEBASEMAPLAYER -> MobileBasemapLayer
                CoreLayerType.ARCGISVECTORTILEDLAYER -> ArcGISVectorTiledLayer
                CoreLayerType.ARCGISSCENELAYER -> ArcGISSceneLayer
                CoreLayerType.WMTSLAYER -> WmtsLayer
                CoreLayerType.OPENSTREETMAPLAYER -> OpenStreetMapLayer
                CoreLayerType.WEBTILEDLAYER -> WebTiledLayer
                // BINGMAPSLAYER is the value that maps to BingMapsLayer. The similarly named
                // BINGMAPLAYER below has no public object.
                CoreLayerType.BINGMAPSLAYER -> BingMapsLayer
                CoreLayerType.ENCLAYER -> EncLayer
                CoreLayerType.WMSLAYER -> WmsLayer
                CoreLayerType.INTEGRATEDMESHLAYER -> IntegratedMeshLayer
                CoreLayerType.POINTCLOUDLAYER -> PointCloudLayer
                CoreLayerType.GROUPLAYER -> GroupLayer
                CoreLayerType.ANNOTATIONLAYER -> AnnotationLayer
                CoreLayerType.SUBTYPEFEATURELAYER -> SubtypeFeatureLayer
                CoreLayerType.DIMENSIONLAYER -> DimensionLayer
                CoreLayerType.UNKNOWNLAYER -> UnknownLayer
                // These core values have no public object, so converting them throws
                // IllegalArgumentException rather than returning UnsupportedLayer or UnknownLayer.
                // Callers that may receive them must handle the exception.
                CoreLayerType.BINGMAPLAYER, CoreLayerType.DYNAMICENTITYLAYER ->
                    throw IllegalArgumentException("Could not convert internal LayerType value to public type.")
            }
    }
}
