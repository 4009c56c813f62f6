package com.sytenix.mapping.layers

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreWMTSLayer
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * Represents a WMTS web service layer.
 */
public class WmtsLayer : ImageTiledLayer {

    /**
     * Null until customParameters is first read. From then on every read returns this same map and
     * does not go back to the core layer.
     */
    private var _customParameters: MutableDictionaryImpl<String, String>? = null
    /**
     * Set either by the info-based constructor or on the first read of layerInfo. Once set, the
     * core layer's layerInfo is never read again.
     */
    private var _layerInfo: WmtsLayerInfo? = null
    /**
     * Null until the info-based constructor is given a tile matrix set, or until tileMatrixSet is
     * first read. After that, the getter returns this wrapper.
     */
    private var _tileMatrixSet: WmtsTileMatrixSet? = null

    internal val coreWmtsLayer: CoreWMTSLayer

    /**
     * Every public constructor passes true. That registers the new core layer with Factory, so
     * later conversions of the same core object return this wrapper, not a second one.
     */
    internal constructor(coreWmtsLayer: CoreWMTSLayer, addToCache: Boolean) : super(coreWmtsLayer, null) {
        this.coreWmtsLayer = coreWmtsLayer
        if (addToCache) Factory.cache(coreWmtsLayer, this)
    }

    /**
     * Creates a WmtsLayer from URL and layer identifier.
     *
     * @param url a url string
     * @param layerId an identifier for the layer to display
     * @param tileMatrixSetId an optional identifier for the tile matrix set to display
     * @param preferredImageFormat the optional preferred tile image format
     */
    public constructor(
        url: String,
        layerId: String,
        tileMatrixSetId: String = "",
        preferredImageFormat: TileImageFormat = TileImageFormat.Unknown
    ) : this(
        CoreWMTSLayer(url, layerId, tileMatrixSetId, preferredImageFormat.coreTileImageFormat),
        true
    )

    /**
     * Creates a WMTS Layer from info and optional preferred tile matrix set and preferred tile image format.
     *
     * @param layerInfo a WMTS layer info
     * @param tileMatrixSet the optional tile matrix set
     * @param preferredImageFormat an optional tile image format
     */
    public constructor(
        layerInfo: WmtsLayerInfo,
        tileMatrixSet: WmtsTileMatrixSet? = null,
        preferredImageFormat: TileImageFormat = TileImageFormat.Unknown
    ) : this(
        if (tileMatrixSet != null)
            CoreWMTSLayer(
                layerInfo.coreWmtsLayerInfo,
                tileMatrixSet.coreWmtsTileMatrixSet,
                preferredImageFormat.coreTileImageFormat
            ) else CoreWMTSLayer(
            layerInfo.coreWmtsLayerInfo,
            preferredImageFormat.coreTileImageFormat
        ),
        true
    ) {
        // Initialize private layerInfo and tileMatrixSet based on constructor parameters
        _layerInfo = layerInfo
        // When no set is passed, the field stays null. The tileMatrixSet getter then wraps
        // whatever set the core layer holds.
        if (tileMatrixSet != null) _tileMatrixSet = tileMatrixSet
    }

    /**
     * The custom parameters of the service, if any.
     */
    public val customParameters: Map<String, String>
        get() = _customParameters ?: coreWmtsLayer.customParameters.convertToPublic<Any?>().also {
            // Kept so that later reads return the same map instance rather than converting again.
            _customParameters = it
        }

    /**
     * The identifier for the layer to display.
     */
    public val layerId: String
        get() = coreWmtsLayer.layerId

    /**
     * The layer info for the layer.
     */
    public val layerInfo: WmtsLayerInfo
        get() = _layerInfo ?: WmtsLayerInfo.Factory.convertToPublic(coreWmtsLayer.layerInfo).also {
            _layerInfo = it
        }

    /**
     * The preferred tile format used when accessing the server.
     */
    public val preferredImageFormat: TileImageFormat
        get() = TileImageFormat.Factory.convertToPublic(coreWmtsLayer.preferredImageFormat)


    /**
     * The currently selected [WmtsTileMatrixSet] for the layer.
     */
    public val tileMatrixSet: WmtsTileMatrixSet
        get() = _tileMatrixSet ?: WmtsTileMatrixSet.Factory.convertToPublic(coreWmtsLayer.tileMatrixSet)
            .also {
                _tileMatrixSet = it
            }

    /**
     * The identifier of the currently selected tile matrix set for the layer.
     */
    public val tileMatrixSetId: String
        get() = coreWmtsLayer.tileMatrixSetId

    /**
     * The url of the service.
     */
    public val url: String
        get() = coreWmtsLayer.url

    /**
     * Creates a copy of this layer.
     */
    public override fun clone(): WmtsLayer =
        Factory.convertToPublic(coreWmtsLayer.clone() as CoreWMTSLayer)!!

    /**
     * clone() wraps through this factory. The !! there makes a null conversion throw instead of
     * returning null.
     */
    internal object Factory : WrapperCachingFactory<CoreWMTSLayer, WmtsLayer>(::WmtsLayer)
}
