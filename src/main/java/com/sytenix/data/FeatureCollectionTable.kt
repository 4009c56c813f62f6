package com.sytenix.data

import com.sytenix.arcgisservices.ArcGISFeatureLayerInfo
import com.sytenix.geometry.GeometryType
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreFeatureCollectionTable
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.GeoElement
import com.sytenix.mapping.createCoreVector
import com.sytenix.mapping.symbology.Renderer
import com.sytenix.mapping.symbology.Symbol

/**
 * A [FeatureCollectionTable] represents a feature table contained in a [FeatureCollection] or a
 * [FeatureCollectionLayer].
 *
 * @see FeatureCollection
 */
public class FeatureCollectionTable internal constructor(
    internal val coreFeatureCollectionTable: CoreFeatureCollectionTable,
    addToCache: Boolean
) : FeatureTable(coreFeatureCollectionTable, false), FeatureSet by FeatureSetImpl(coreFeatureCollectionTable) {

    /**
     * Tables built by the public constructors register themselves, so the Factory later returns
     * this instance for the same core table. The Factory passes its own flag so that a table it
     * creates is not cached twice.
     */
    init {
        if (addToCache) {
            Factory.cache(coreFeatureCollectionTable, this)
        }
    }

    /**
     * Constructs a [FeatureCollectionTable] from a [FeatureSet].
     *
     * @param featureSet the feature set to create the table from
     */
    public constructor(featureSet: FeatureSet) : this(
        CoreFeatureCollectionTable(featureSet.coreElement),
        true
    )

    /**
     * Constructs a [FeatureCollectionTable] from a geometry type and a list of fields.
     *
     * @param fields the collection of fields to create the table from
     * @param geometryType the geometry type of the table
     * @param spatialReference an optional spatial reference of the table and its features or null
     * @param hasZ whether the geometries have Z values
     * @param hasM whether the geometries have M values
     */
    public constructor(
        fields: Iterable<Field>,
        geometryType: GeometryType,
        spatialReference: SpatialReference? = null,
        hasZ: Boolean = false,
        hasM: Boolean = false,
    ) : this(
        CoreFeatureCollectionTable(
            createCoreVector(fields, CoreElementType.FIELD),
            geometryType.coreGeometryType,
            spatialReference?.coreSpatialReference,
            hasZ,
            hasM
        ),
        true
    )

    /**
     * Constructs a [FeatureCollectionTable].
     *
     * @param geoElements the collection of geoelements
     * @param fields an array of fields, the fields collection must be provided
     * if the add to table flag of a geo element is set to true
     */
    public constructor(geoElements: Iterable<GeoElement>, fields: Iterable<Field>) : this(
        CoreFeatureCollectionTable(
            createCoreVector(geoElements),
            createCoreVector(fields, CoreElementType.FIELD)
        ),
        true
    )

    /**
     * Filled on the first read that finds layer info in the core. A null result is fetched again
     * on each read.
     */
    private var _layerInfo: ArcGISFeatureLayerInfo? = null

    /**
     * The [ArcGISFeatureLayerInfo] associated with the feature collection.
     */
    public val layerInfo: ArcGISFeatureLayerInfo?
        get() {
            if (_layerInfo == null) {
                _layerInfo = ArcGISFeatureLayerInfo.Factory.convertToPublic(coreFeatureCollectionTable.layerInfo)
            }
            return _layerInfo
        }

    /**
     * The renderer of the feature collection, used for the [FeatureCollectionLayer].
     */
    public var renderer: Renderer? = null
        get() {
            // The backing field starts as null, so the first read wraps the core renderer. While
            // the core has none, each read asks the core again.
            if (field == null) {
                field = Renderer.Factory.convertToPublic(coreFeatureCollectionTable.renderer)
            }
            return field
        }
        set(value) {
            // Store the wrapper as well as its core renderer, so the getter returns the instance
            // that was set rather than a new wrapper.
            field = value
            coreFeatureCollectionTable.renderer = field?.coreRenderer
        }

    /**
     * Returns a symbol that overrides the table renderer symbol for the feature.
     */
    public fun getSymbolOverride(feature: Feature): Symbol? =
        Symbol.Factory.convertToPublic(
            coreFeatureCollectionTable.getSymbolOverride(feature.coreFeature)
        )

    /**
     * Sets a symbol that overrides the table renderer symbol for the feature.
     * Set null to remove symbol override.
     *
     * @param feature the feature for which to set symbol override.
     * @param symbol the symbol to set to the feature
     */
    public fun setSymbolOverride(feature: Feature, symbol: Symbol?): Unit =
        coreFeatureCollectionTable.setSymbolOverride(feature.coreFeature, symbol?.coreSymbol)

    /**
     * Creates wrappers for core tables and may cache them. The lambda forwards the cache flag to
     * the internal constructor, whose init block performs the caching.
     */
    public object Factory : WrapperCachingFactory<CoreFeatureCollectionTable, FeatureCollectionTable>(
        { coreFeatureCollectionTable, addToCache -> FeatureCollectionTable(coreFeatureCollectionTable, addToCache) }
    )
}
