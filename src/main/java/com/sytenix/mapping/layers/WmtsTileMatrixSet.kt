package com.sytenix.mapping.layers

import com.sytenix.geometry.Envelope
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreWMTSTileMatrixSet
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a web Map Tile service tile matrix set.
 */
public class WmtsTileMatrixSet internal constructor(internal val coreWmtsTileMatrixSet: CoreWMTSTileMatrixSet) {
    /**
     * Null until extent is first read. After that, the same Envelope is returned without
     * converting again.
     */
    private var _extent: Envelope? = null
    /**
     * Null until spatialReference is first read. After that, the cached wrapper is returned.
     */
    private var _spatialReference: SpatialReference? = null

    /**
     * A description of the tile matrix set.
     */
    public val description: String
        get() = coreWmtsTileMatrixSet.description

    /**
     * The extent of the data that correspond to the tile matrix.
     */
    public val extent: Envelope
        get() = _extent ?: Envelope.Factory.convertToPublic(coreWmtsTileMatrixSet.extent).also {
            // Kept so that later reads skip the conversion and return this same instance.
            _extent = it
        }

    /**
     * The identifier of the tile matrix set.
     */
    public val id: String
        get() = coreWmtsTileMatrixSet.id

    /**
     * An array of keywords for the tile matrix set.
     */
    public val keywords: MutableList<String>
        get() = coreWmtsTileMatrixSet.keywords.convertToPublic()

    /**
     * The SpatialReference of the tile matrix set's extent.
     */
    public val spatialReference: SpatialReference
        get() = _spatialReference
            ?: SpatialReference.Factory.convertToPublic(coreWmtsTileMatrixSet.spatialReference)
                .also {
                    // Kept so that later reads return this same instance instead of a new
                    // conversion.
                    _spatialReference = it
                }

    /**
     * A list of tile matrices associated with the tile matrix set.
     */
    public val tileMatrices: MutableList<WmtsTileMatrix>
        get() = coreWmtsTileMatrixSet.tileMatrices.convertToPublic()

    /**
     * A human-readable description (title) of the tile matrix set.
     */
    public val title: String
        get() = coreWmtsTileMatrixSet.title

    /**
     * The well known scale set ID of an associated well known scale
     * set, if any.
     */
    public val wellKnownScaleSetId: String
        get() = coreWmtsTileMatrixSet.wellKnownScaleSetId

    /**
     * Wraps core tile matrix sets for WmtsLayer, WmtsLayerInfo and WmtsServiceInfo. tileMatrices
     * and keywords are not cached, so each read builds a new list.
     */
    internal object Factory :
        WrappingFactory<CoreWMTSTileMatrixSet, WmtsTileMatrixSet>(::WmtsTileMatrixSet)
}
