package com.sytenix.mapping.layers.vectortiles

import android.graphics.drawable.BitmapDrawable

import com.sytenix.LoadStatus
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.coreextensions.bitmapDrawable
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreVectorTileCache
import com.sytenix.internal.wrapping.WrapperCachingFactory

import kotlinx.coroutines.flow.StateFlow

/**
 * Provides access to a vector tile cache.
 */
public class VectorTileCache internal constructor(
    internal val coreVectorTileCache: CoreVectorTileCache,
    addToCache: Boolean
) : Loadable {

    /**
     * Load state and load calls all go through this helper, which wraps the same core cache this
     * class holds.
     */
    private val loadableImpl = LoadableImplWithCore(coreVectorTileCache)

    init {
        if (addToCache) {
            // Registers this wrapper for its core cache with Factory. The public path constructor
            // always passes true.
            Factory.cache(coreVectorTileCache, this)
        }
    }

    /**
     * Constructs a vector tile cache for the given path.
     *
     * @param path the path to the vector tile cache.
     */
    public constructor(path: String) : this(CoreVectorTileCache(path), true)

    /**
     * Returns the path of this vector tile cache.
     */
    public val path: String
        get() = coreVectorTileCache.path

    /**
     * Holds the wrapped source info after the first read. If the conversion gives null, null is
     * stored, so every read converts again.
     */
    private var _sourceInfo: VectorTileSourceInfo? = null

    /**
     * Returns a set of information about the vector tile source.
     */
    public val sourceInfo: VectorTileSourceInfo?
        get() = _sourceInfo ?: VectorTileSourceInfo.Factory.convertToPublic(coreVectorTileCache.sourceInfo)
            .also { _sourceInfo = it }

    /**
     * Thumbnail is held after the first read. A cache with no thumbnail stores null, so each read
     * asks the core cache again.
     */
    private var _thumbnail: BitmapDrawable? = null

    /**
     * Returns the thumbnail for a cache or null if no thumbnail exists.
     */
    public val thumbnail: BitmapDrawable?
        get() = _thumbnail ?: coreVectorTileCache.thumbnail?.bitmapDrawable
            .also { _thumbnail = it }

    /**
     * Creates [VectorTileCache] wrappers for core vector tile caches and caches them.
     */
    public object Factory :
        WrapperCachingFactory<CoreVectorTileCache, VectorTileCache>(::VectorTileCache)

    /**
     * Load calls and load status all forward to loadableImpl.
     */
    override fun cancelLoad() {
        loadableImpl.cancelLoad()
    }

    override val loadStatus: StateFlow<LoadStatus>
        get() = loadableImpl.loadStatus

    override suspend fun load(): Result<Unit> {
        return loadableImpl.load()
    }

    override suspend fun retryLoad(): Result<Unit> {
        return loadableImpl.retryLoad()
    }
}

/**
 * Returns the CoreElement for the vector tile cache.
 */
@Suppress("unused")
internal val VectorTileCache.coreElementForVectorTileCache: CoreElement
    get() = CoreElement.fromVectorTileCache(coreVectorTileCache)
