package com.sytenix.mapping.layers

import com.sytenix.geometry.Envelope
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreWebTiledLayer
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * WebTiledLayer that allows the user to set their own implementation of a WebTiledLayer.
 * CustomWebTiledLayer accepts a template URI that specifies the location of the tiled map service to use and
 * assigns the TileInfo.
 */
public class CustomWebTiledLayer : WebTiledLayer {

    /**
     * Wraps an existing core web tiled layer. Only the public constructor passes addToCache = true
     * and registers the wrapper in the factory cache.
     */
    public constructor(coreWebTiledLayer: CoreWebTiledLayer, addToCache: Boolean) : super(
        coreLayer = coreWebTiledLayer,
        coreReference = null
    ) {
        if (addToCache) {
            Factory.cache(coreWebTiledLayer, this)
        }
    }

    /**
     * Constructs a WebTiledLayer with a template uri and list of subdomains.
     *
     * @param urlTemplate   The location of the tiled map service.
     * @param subDomains    The subdomains used by the WebTiledLayer.
     * @param tileInfo      The tile information.
     * @param fullExtent    The full extent of the layer.
     */
    constructor(urlTemplate: String, subDomains: List<String>, tileInfo: TileInfo, fullExtent: Envelope) : this(
        coreWebTiledLayer = CoreWebTiledLayer(
            urlTemplate,
            createCoreVector(subDomains, CoreElementType.STRING),
            tileInfo.coreTileInfo,
            fullExtent.coreEnvelope
        ),
        addToCache = true
    )

    /**
     * Creates wrappers for uncached core layers with addToCache = false, so the constructor does
     * not call cache for them.
     */
    public companion object Factory : WrapperCachingFactory<CoreWebTiledLayer, CustomWebTiledLayer>(
        creator = { it, _ -> CustomWebTiledLayer(it, false) }
    )
}
