package com.sytenix.raster

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreMosaicRule
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.Viewpoint

/** The MosaicRule defines the rules to create a mosaic dataset. */
public class MosaicRule(
    internal val coreMosaicRule: CoreMosaicRule
) {

    // don't instantiate all of these until they are referenced

    private var _viewpoint: Viewpoint? = null
    /**
     * These wrappers are cached so that repeated reads return the same object. mosaicMethod and
     * mosaicOperation are not cached because they convert to singletons.
     */
    private var _itemRenderingRule: RenderingRule? = null
    private var _rasterIds: MutableListImpl<Long>? = null
    private var _lockRasterIds: MutableListImpl<Long>? = null

    /**
     * Indicates whether the order in which rasters are accessed is ascending or descending.
     */
    public var isAscending: Boolean
        get() = coreMosaicRule.isAscending
        set(value) { coreMosaicRule.isAscending = value }

    /**
     * Gets or sets the rendering rule to apply on each raster item prior
     * to mosaicking.
     */
    public var itemRenderingRule: RenderingRule?
        get() = _itemRenderingRule ?: RenderingRule.Factory
            .convertToPublic(coreMosaicRule.itemRenderingRule).also { _itemRenderingRule = it }
        set(value) {
            // The cache is updated together with the core value so that the next read returns this
            // exact object. Setting null clears the cache, and the next read converts the core
            // value again.
            _itemRenderingRule = value
            coreMosaicRule.itemRenderingRule = value?.coreRenderingRule
        }

    /**
     * Gets a list of the locked raster ids.
     */
    public val lockRasterIds: List<Long>
        get() {
            // The first read wraps the core list and caches the wrapper. Later reads return that
            // same instance without converting again.
            val ids: MutableListImpl<Long> = _lockRasterIds ?: coreMosaicRule.lockRasterIds.convertToPublic()
            _lockRasterIds = ids
            return ids
        }

    /** Gets or sets the method that defines order of the rasters in the mosaic image. */
    public var mosaicMethod: MosaicMethod
        get() = MosaicMethod.Factory.convertToPublic(coreMosaicRule.mosaicMethod)
        set(value) { coreMosaicRule.mosaicMethod = value.coreMosaicMethod }

    /** Gets or sets the method that defines how overlapping cells from different rasters are handled. */
    public var mosaicOperation: MosaicOperation
        get() = MosaicOperation.Factory.convertToPublic(coreMosaicRule.mosaicOperation)
        set(value) { coreMosaicRule.mosaicOperation = value.coreMosaicOperation }

    /**
     * Gets a list of raster IDs that are returned from a catalog query.
     */
    public val rasterIds: List<Long>
        get() {
            // This caches the wrapper in the same way as lockRasterIds, so every read returns one
            // shared instance.
            val ids: MutableListImpl<Long> = _rasterIds ?: coreMosaicRule.rasterIds.convertToPublic()
            _rasterIds = ids
            return ids
        }

    /**
     * Gets or sets the sort field. Determines how sort by attribute works.
     * The available sort fields can be obtained from the mosaic dataset.
     */
    public var sortField: String
        get() = coreMosaicRule.sortField
        set(value) { coreMosaicRule.sortField = value }

    /**
     * Gets or sets the sort value. Determines how sort by attribute works.
     */
    public var sortValue: String
        get() = coreMosaicRule.sortValue
        set(value) { coreMosaicRule.sortValue = value }

    /** Gets or sets the viewpoint representing the camera viewpoint used for computing image order.
     * It is Used in conjunction with MosaicMethod of Viewpoint.
     */
    public var viewpoint: Viewpoint?
        get() = _viewpoint ?: Viewpoint.Factory.convertToPublic(coreMosaicRule.viewpoint).also { _viewpoint = it }
        set(value) {
            // The cache is updated together with the core value so that the next read returns this
            // exact object. Setting null clears the cache, and the next read converts the core
            // value again.
            _viewpoint = value
            coreMosaicRule.viewpoint = value?.coreViewpoint
        }

    /** Gets or sets the WHERE clause to use with the <code>MosaicMethod</code>.
     */
    public var whereClause: String
        get() = coreMosaicRule.whereClause
        set(value) { coreMosaicRule.whereClause = value }

    /**
     * Factory wraps an existing core rule. The no-argument constructor below creates a fresh core
     * rule instead.
     */
    public object Factory : WrappingFactory<CoreMosaicRule, com.sytenix.raster.MosaicRule>({ com.sytenix.raster.MosaicRule(it) })
    public constructor() : this(CoreMosaicRule())
}
