package com.sytenix.mapping

import com.sytenix.internal.jni.CoreArcGISTiledElevationSource
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.layers.TileCache

/**
 * Represents an ArcGIS tiled elevation source.
 */
public class ArcGISTiledElevationSource internal constructor(
    internal val coreArcGISTiledElevationSource: CoreArcGISTiledElevationSource,
    addToCache: Boolean
) : ElevationSource(coreArcGISTiledElevationSource) {

    /**
     * Only when addToCache is set is this wrapper registered with Factory under the core source,
     * so later conversions of that core can return this instance.
     */
    init {
        if (addToCache) {
            Factory.cache(coreArcGISTiledElevationSource, this)
        }
    }

    /**
     * An ArcGISTiledElevationSource created from [uri].
     *
     * @param uri the URI of the elevation source
     */
    public constructor(uri: String) : this(CoreArcGISTiledElevationSource(uri), true)

    /**
     * An ArcGISTiledElevationSource created from an [item].
     *
     * @param item an item containing elevation tiles
     */
    public constructor(item: Item) : this(CoreArcGISTiledElevationSource(item.coreItem), true) {
        // Keeps the caller's Item so the item property returns that same object.
        _item = item
    }

    /**
     * An ArcGISTiledElevationSource created from a [TileCache].
     *
     * @param tileCache the tile cache containing elevation tiles
     */
    public constructor(tileCache: TileCache) : this(CoreArcGISTiledElevationSource(tileCache.coreTileCache), true) {
        // Keeps the caller's TileCache so the tileCache property returns that same object.
        _tileCache = tileCache
    }

    /**
     * Backing property of [item].
     */
    private var _item: Item? = null

    /**
     * The portal item used to create the elevation source, if any.
     */
    public val item: Item?
        get() = _item ?: run {
            // Only a non-null result is stored. While the core source has no item, each read
            // converts again.
            Item.Factory.convertToPublic(coreArcGISTiledElevationSource.item).also { _item = it }
        }

    /**
     * Backing property for [tileCache].
     */
    private var _tileCache: TileCache? = null

    /**
     * The tile cache used to create the elevation source, if any.
     */
    public val tileCache: TileCache?
        get() = _tileCache ?: run {
            // Only a non-null result is stored, so a missing tile cache is looked up again on
            // every read.
            TileCache.Factory.convertToPublic(coreArcGISTiledElevationSource.tileCache).also { _tileCache = it }
        }


    /**
     * The URI of the elevation source.
     */
    public val uri: String?
        get() = coreArcGISTiledElevationSource.uri

    /**
     * Creates and caches [ArcGISTiledElevationSource] wrappers for core elevation sources.
     */
    public object Factory :
        WrapperCachingFactory<CoreArcGISTiledElevationSource, ArcGISTiledElevationSource>({ core, addToCache ->
            ArcGISTiledElevationSource(core, addToCache)
        })
}
