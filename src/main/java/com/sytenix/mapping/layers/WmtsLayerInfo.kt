package com.sytenix.mapping.layers

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreWMTSLayerInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents information about a given layer within the services info.
 *
 * @see WmtsLayer
 */
public class WmtsLayerInfo internal constructor(internal val coreWmtsLayerInfo: CoreWMTSLayerInfo) {
    /**
     * The description of the layer.
     */
    public val description: String
        get() = coreWmtsLayerInfo.description

    /**
     * The layer's unique identifier.
     */
    public val id: String
        get() = coreWmtsLayerInfo.id

    /**
     * The image formats supported by this layer.
     */
    public val imageFormats: MutableList<TileImageFormat>
        get() = coreWmtsLayerInfo.imageFormats.convertToPublic()

    /**
     * An array of keywords for the layer.
     */
    public val keywords: MutableList<String>
        get() = coreWmtsLayerInfo.keywords.convertToPublic()

    /**
     * The supported styles by this layer.
     */
    public val styles: MutableList<String>
        get() = coreWmtsLayerInfo.styles.convertToPublic()

    /**
     * A list of tile matrix sets that are available to this layer.
     */
    public val tileMatrixSets: MutableList<WmtsTileMatrixSet>
        get() = coreWmtsLayerInfo.tileMatrixSets.convertToPublic()

    /**
     * The title of the layer.
     */
    public val title: String
        get() = coreWmtsLayerInfo.title

    /**
     * WmtsLayer.layerInfo and WmtsServiceInfo.layerInfos wrap core layer infos through this
     * factory. None of the list getters above keep a backing field, so each read converts the core
     * list again.
     */
    internal object Factory :
        WrappingFactory<CoreWMTSLayerInfo, WmtsLayerInfo>(::WmtsLayerInfo)
}
