package com.sytenix.tasks.exportvectortiles

import com.sytenix.internal.jni.CoreExportVectorTilesResult
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.layers.vectortiles.VectorTileCache

/**
 *The result for ExportVectorTiles job.
 */
public class ExportVectorTilesResult internal constructor(coreExportVectorTilesResult: CoreExportVectorTilesResult){

    internal val coreExportVectorTilesResult: CoreExportVectorTilesResult = coreExportVectorTilesResult

    /**
     * The first converted wrapper is kept, so repeated reads return the same ItemResourceCache.
     */
    private var _itemResourceCache: ItemResourceCache? = null
    /** The item resource cache which contains the item resources (e.g. the item's style file) and its vector tile cache. */
    public val itemResourceCache: ItemResourceCache
    get() {
        val cache = _itemResourceCache
        if (cache == null) {
            val fresh = ItemResourceCache.Factory.convertToPublic(coreExportVectorTilesResult.itemResourceCache)
            _itemResourceCache = fresh
            return fresh
        } else {
            return cache
        }
    }

    /**
     * A null result is not stored, so every read queries core again until a vector tile cache
     * exists.
     */
    private var _vectorTileCache: VectorTileCache? = null
    /** The vector tile cache created from the portal item or tpk file. */
    public val vectorTileCache: VectorTileCache?
    get() {
        val cache = _vectorTileCache
        if (cache == null) {
            val fresh = VectorTileCache.Factory.convertToPublic(coreExportVectorTilesResult.vectorTileCache)
            _vectorTileCache = fresh
            return fresh
        } else {
            return cache
        }
    }


    /**
     * Unlike the job and parameters, this uses WrappingFactory, and the constructor takes no
     * addToCache flag.
     */
    internal object Factory : WrappingFactory<CoreExportVectorTilesResult, ExportVectorTilesResult>(::ExportVectorTilesResult)
}
