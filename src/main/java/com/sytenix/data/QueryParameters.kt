package com.sytenix.data

import com.sytenix.geometry.Geometry
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreQueryParameters
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.TimeExtent

/**
 * An input parameter to use for querying a [GeodatabaseFeatureTable].
 */
public class QueryParameters(
    internal val coreQueryParameters: CoreQueryParameters
) {

    /**
     * The no-argument constructor wraps a new core object, so every field starts at the core's own
     * defaults.
     */
    public constructor() : this(CoreQueryParameters())

    /**
     * An object for a geographic area to query.
     */
    public var geometry: Geometry?
        get() = _geometry ?: Geometry.Factory.convertToPublic(coreQueryParameters.geometry).also { _geometry = it }
        set(value) {
            // Keep the caller's object so the getter returns this exact instance instead of
            // wrapping the core geometry again.
            _geometry = value
            // A null geometry clears the core value as well.
            coreQueryParameters.geometry = value?.coreGeometry
        }
    /**
     * Stays null until the first read or write; after that the getter returns this object without
     * asking the core.
     */
    private var _geometry: Geometry? = null

    /**
     * If specified, the function performs the query using the maximum allowable offset.
     */
    public var maxAllowableOffset: Double
        get() = coreQueryParameters.maxAllowableOffset
        set(value) { coreQueryParameters.maxAllowableOffset = value }

    /**
     * An integer that limits the number of features to return for a single query.
     *
     * @see resultOffset
     */
    public var maxFeatures: Int
        get() = coreQueryParameters.maxFeatures
        set(value) { coreQueryParameters.maxFeatures = value }

    /**
     * The IDs of features to filter on.
     */
    public val objectIds: List<Long>
        get() = _objectIds ?: convertToPublic<Long>(coreQueryParameters.objectIds).also { _objectIds = it }
    /**
     * The list wrapper is built on the first read and reused, so later reads return the same list
     * object.
     */
    private var _objectIds: MutableListImpl<Long>? = null

    /**
     * The list of items by which the result is ordered.
     */
    public val orderByFields: List<OrderBy>
        get() = _orderByFields ?: convertToPublic<OrderBy>(coreQueryParameters.orderByFields).also { _orderByFields = it }
    private var _orderByFields: MutableListImpl<OrderBy>? = null

    /**
     * The list of field names for which attribute values will be returned.
     */
    internal val outFields: List<String>
        get() = _outFields ?: convertToPublic<String>(coreQueryParameters.outFields).also { _outFields = it }
    private var _outFields: MutableListImpl<String>? = null

    /**
     * The spatial reference for the returned geometry.
     */
    public var outSpatialReference: SpatialReference?
        get() = _outSpatialReference
            ?: SpatialReference.Factory.convertToPublic(coreQueryParameters.outSpatialReference).also {
                _outSpatialReference = it
            }
        set(spatialReference) {
            // Same pattern as geometry: cache the given instance and pass its core object, or
            // null, to the core.
            _outSpatialReference = spatialReference
            coreQueryParameters.outSpatialReference = spatialReference?.coreSpatialReference
        }
    private var _outSpatialReference: SpatialReference? = null

    /**
     * Sets or gets a record count to omit from the query result.
     *
     * @see maxFeatures
     */
    public var resultOffset: Int
        get() = coreQueryParameters.resultOffset
        set(value) {
            coreQueryParameters.resultOffset = value
        }

    /**
     * Indicates if the query will return the feature's geometry.
     */
    public var returnGeometry: Boolean
        get() = coreQueryParameters.returnGeometry
        set(value) { coreQueryParameters.returnGeometry = value }

    /**
     * The spatial relationship used by the query.
     */
    public var spatialRelationship: SpatialRelationship
        get() = SpatialRelationship.Factory.convertToPublic(coreQueryParameters.spatialRelationship)
        set(spatialRelationship) {
            // Nothing is cached here, so every read converts the core value again.
            coreQueryParameters.spatialRelationship = spatialRelationship.coreSpatialRelationship
        }

    /**
     * The time extent to query.
     */
    public var timeExtent: TimeExtent?
        get() = _timeExtent
            ?: TimeExtent.Factory.convertToPublic(coreQueryParameters.timeExtent).also { _timeExtent = it }
        set(timeExtent) {
            // Cache the given extent and pass its core object, or null, to the core.
            _timeExtent = timeExtent
            coreQueryParameters.timeExtent = timeExtent?.coreTimeExtent
        }
    private var _timeExtent: TimeExtent? = null

    /**
     * A dictionary of URL parameters to include in the query.
     */
    internal val urlParameters: Map<String, String>
        get() = _urlParameters
            ?: convertToPublic<String, String>(coreQueryParameters.urlParameters)
                .also { _urlParameters = it }
    /**
     * Built once on the first read and reused, like the list properties.
     */
    private var _urlParameters: MutableDictionaryImpl<String, String>? = null

    /**
     * Defines an SQL where clause to not include records that don't match the condition.
     */
    public var whereClause: String
        get() = coreQueryParameters.whereClause
        set(value) { coreQueryParameters.whereClause = value }

    /**
     * Builds a QueryParameters around an existing core object.
     */
    public object Factory : WrappingFactory<CoreQueryParameters, QueryParameters>(::QueryParameters)
}
