package com.sytenix.mapping.layers

import android.graphics.drawable.BitmapDrawable

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.arcgisservices.CacheStorageFormat
import com.sytenix.arcgisservices.TileKey
import com.sytenix.geometry.Envelope
import com.sytenix.internal.coreextensions.bitmapDrawable
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreTileCache
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * The tile cache for a tiled layer.
 */
public class TileCache internal constructor(
    internal val coreTileCache: CoreTileCache,
    addToCache: Boolean
) : Loadable by LoadableImplWithCore(coreTileCache) {

    /**
     * Only wrappers built with addToCache register in the factory cache, so a later lookup of the
     * same core cache returns this instance. The public path constructor always passes true.
     */
    init {
        if (addToCache) {
            Factory.cache(coreTileCache, this)
        }
    }

    /**
     * Creates a tile cache with the specified [path].
     */
    public constructor(path: String) : this(CoreTileCache(path), true)

    /**
     * The backing fields stay null until the first read. A null result from the core is fetched
     * again on every later read.
     */
    private var _fullExtent: Envelope? = null
    private var _thumbnail: BitmapDrawable? = null
    private var _tileInfo: TileInfo? = null

    /**
     * True if antialiasing is enabled.
     */
    public val antialiasing: Boolean
        get() = coreTileCache.antialiasing

    /**
     * The storage format for the tiles.
     */
    public val cacheStorageFormat: CacheStorageFormat
        get() = CacheStorageFormat.Factory.convertToPublic(coreTileCache.cacheStorageFormat)

    /**
     * The maximum extent of the tile cache.
     */
    public val fullExtent: Envelope?
        get() {
            if (_fullExtent == null) {
                _fullExtent = Envelope.Factory.convertToPublic(coreTileCache.fullExtent)
            }
            return _fullExtent
        }

    /**
     * The path of the tile cache.
     */
    public val path: String
        get() = coreTileCache.path

    /**
     * The thumbnail for this tile cache.
     */
    public val thumbnail: BitmapDrawable?
        get() {
            if (_thumbnail == null) {
                _thumbnail = coreTileCache.thumbnail?.bitmapDrawable
            }
            return _thumbnail
        }

    /**
     * The tiling scheme of the tile cache.
     */
    public val tileInfo: TileInfo?
        get() {
            if (_tileInfo == null) {
                _tileInfo = TileInfo.Factory.convertToPublic(coreTileCache.tileInfo)
            }
            return _tileInfo
        }

    /**
     * Creates a clone of this TileCache.
     */
    public fun clone(): TileCache {
        // The clone is a new core object and gets its own wrapper through the factory. The !!
        // assumes converting a non-null core clone always yields a wrapper.
        return Factory.convertToPublic(coreTileCache.clone())!!
    }

    /**
     * Two TileCaches are equal if their [coreTileCache]s are equal.
     */
    override fun equals(other: Any?): Boolean {
        // Equality goes by the core object, so two wrappers around the same core cache compare
        // equal.
        return when (other) {
            is TileCache -> coreTileCache == other.coreTileCache
            else -> false
        }
    }

    /**
     * Returns a hash code value for the TileCache.
     */
    override fun hashCode(): Int {
        // Derived from the core hash, so equal cores give equal hash codes, which matches equals.
        return coreTileCache.hash.toInt()
    }

    /**
     * Returns the data of the tile with the given key.
     *
     * @param tileKey The key representing the tile.
     * @return Byte array containing the tile data or null if the tile is not found.
     */
    public fun getTileData(tileKey: TileKey): ByteArray? {
        // A missing tile gives null here and is passed on as null, not as an empty array.
        val tileData = coreTileCache.getTileData(tileKey.coreTileKey)
        return tileData?.byteArray
    }

    /** Factory object for wrapping [CoreTileCache] instances. */
    public object Factory : WrapperCachingFactory<
        CoreTileCache, TileCache>(::TileCache)
}

/** Converts the tile cache to a CoreElement. */
internal fun TileCache.getCoreElementForTileCache() = CoreElement.fromTileCache(coreTileCache)
