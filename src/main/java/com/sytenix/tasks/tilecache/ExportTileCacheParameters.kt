package com.sytenix.tasks.tilecache

import com.sytenix.geometry.Geometry
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreExportTileCacheParameters
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * The parameters for exporting a tile cache.
 */
public class ExportTileCacheParameters internal constructor(
    internal val coreExportTileCacheParameters: CoreExportTileCacheParameters,
    addToCache: Boolean
) {

    /**
     * The public no-argument constructor always passes true, so instances built that way are
     * always registered.
     */
    init {
        if (addToCache) {
            Factory.cache(
                coreObject = coreExportTileCacheParameters,
                publicObject = this
            )
        }
    }

    /**
     * The getter keeps the first non-null converted geometry. If the core value is null, nothing
     * is kept, so conversion repeats on the next read.
     */
    private var _areaOfInterest: Geometry? = null
    /**
     * The area of interest for the input map. Content from this area will be included in the tile
     * cache.
     */
    public var areaOfInterest: Geometry?
        get() = _areaOfInterest ?: Geometry.Factory.convertToPublic(coreExportTileCacheParameters.areaOfInterest)
            .also { _areaOfInterest = it }
        set(value) {
            // The wrapper is stored alongside the core value, so a later read returns the object
            // that was set.
            _areaOfInterest = value
            coreExportTileCacheParameters.areaOfInterest = value?.coreGeometry
        }

    /**
     * The value of compression quality.
     */
    public var compressionQuality: Float
        get() = coreExportTileCacheParameters.compressionQuality
        set(value) {
            coreExportTileCacheParameters.compressionQuality = value
        }

    /**
     * After the first read, the same converted list instance is returned every time.
     */
    private var _levelIds: MutableListImpl<Int>? = null
    /**
     * Level IDs to be included in the tile cache.
     */
    public val levelIds: MutableList<Int>
        get() = _levelIds ?: coreExportTileCacheParameters.levelIds.convertToPublic<Int>()
            .also { _levelIds = it }

    /**
     * Creates fresh core parameters and registers the new wrapper with Factory.
     */
    public constructor() : this(
        coreExportTileCacheParameters = CoreExportTileCacheParameters(),
        addToCache = true
    )

    /**
     * Create a duplicate of `this` object.
     */
    public fun clone(): ExportTileCacheParameters = Factory.convertToPublic(coreExportTileCacheParameters.clone())!!

    public object Factory : WrapperCachingFactory<
            CoreExportTileCacheParameters,
            ExportTileCacheParameters>(::ExportTileCacheParameters)
}
