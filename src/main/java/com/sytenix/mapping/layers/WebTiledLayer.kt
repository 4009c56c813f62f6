package com.sytenix.mapping.layers

import com.sytenix.geometry.Envelope
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreWebTiledLayer

/**
 * The base class for a web tiled layer. Use the factory method [create] to create
 * a [CustomWebTiledLayer] from a URL template.
 */
public sealed class WebTiledLayer(
    internal val coreWebTiledLayer: CoreWebTiledLayer
) : ServiceImageTiledLayer(coreWebTiledLayer) {
    /**
     * Used by subclasses that hand over their core layer together with a reference the core layer
     * does not need; only [coreLayer] is kept.
     */
    protected constructor(coreLayer: CoreWebTiledLayer, coreReference: Any?) : this(coreLayer)


    /**
     * Creates a copy of this WebTiledLayer.
     */
    override fun clone(): WebTiledLayer {
        // The cast narrows the core clone's type. Because this class is sealed, the wrapper the
        // factory returns is one of its subclasses.
        return Factory.convertToPublic(coreWebTiledLayer.clone() as CoreWebTiledLayer)!!
    }

    /**
     * Subdomains for accessing web tiles.
     */
    public val subDomains: List<String>
        get() = coreWebTiledLayer.subDomains.convertToPublic()

    /**
     * The template used for the tile urls for this layer.
     */
    public val urlTemplate: String
        get() = coreWebTiledLayer.templateURI

    /** Factory object for wrapping [CoreWebTiledLayer] instances. */
    internal object Factory : WebTiledLayerFactory()

    /**
     * Companion object for the [WebTiledLayer].
     */
    public companion object {
        /**
         * Creates a [CustomWebTiledLayer] from the urlTemplate, subdomains, tileInfo and fullExtent.
         */
        public fun create(
            urlTemplate: String,
            subDomains: List<String> = listOf(),
            tileInfo: TileInfo = ImageTiledLayer.defaultTileInfo,
            fullExtent: Envelope = ImageTiledLayer.defaultFullExtent
        ): WebTiledLayer {
            // This always builds a CustomWebTiledLayer. With only a template given, it uses no
            // subdomains and the default tile info and full extent from ImageTiledLayer.
            return CustomWebTiledLayer(urlTemplate, subDomains, tileInfo, fullExtent)
        }
    }
}
