package com.sytenix.data

import com.sytenix.geometry.Geometry
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreStatisticsQueryParameters
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.TimeExtent

/**
 * Defines the input parameters for a statistics query.
 */
public class StatisticsQueryParameters internal constructor(
    internal val coreStatisticsQueryParameters: CoreStatisticsQueryParameters
) {
    /**
     * Creates a StatisticsQueryParameters with the specified parameters.
     */
    public constructor(
        statisticDefinitions: Iterable<StatisticDefinition>
    ) : this(
        coreStatisticsQueryParameters = CoreStatisticsQueryParameters(
            createCoreVector(
                statisticDefinitions, CoreElementType.STATISTICDEFINITION
            )
        )
    )

    /**
     * Caches the wrapper last set or read, so the getter returns the same object rather than
     * converting on each read. A null cache means the core is asked again on every read.
     */
    private var _geometry: Geometry? = null
    private var _timeExtent: TimeExtent? = null

    /**
     * An optional geometry used to filter the data being queried.
     */
    public var geometry : Geometry?
        get() = _geometry
            ?: Geometry.Factory.convertToPublic(coreStatisticsQueryParameters.getGeometry()).also { _geometry = it }
        set(value) {
            // The cache is updated before the core. Setting null clears both, so the next read
            // goes back to the core.
            _geometry = value
            coreStatisticsQueryParameters.setGeometry(value?.coreGeometry)
        }
    /**
     * An optional parameter used to group the statistics records by unique
     * combinations of these field names and values.
     */
    public val groupByFieldNames: MutableList<String> by lazy {
        // Converted once on first read; later reads return this same list object.
        convertToPublic(coreStatisticsQueryParameters.getGroupByFieldNames())
    }
    /**
     * An optional parameter used to order the resulting statistics groups
     * according to the values in these filed names.
     */
    public val orderByFields: MutableList<OrderBy> by lazy {
        convertToPublic(coreStatisticsQueryParameters.getOrderByFields())
    }
    /**
     * The SpatialRelationship between the geometry and the feature.
     */
    public var spatialRelationship : SpatialRelationship
        get() = SpatialRelationship.Factory.convertToPublic(coreStatisticsQueryParameters.getSpatialRelationship())
        set(value) {
            // No cache here, unlike geometry and time extent; each read converts the core value
            // again.
            coreStatisticsQueryParameters.setSpatialRelationship(value.coreSpatialRelationship)
        }
    /**
     * The list of statistics for calculation.
     */
    public val statisticDefinitions: MutableList<StatisticDefinition> by lazy {
        // Holds the definitions given to the constructor, converted once on first read.
        convertToPublic(coreStatisticsQueryParameters.getStatisticDefinitions())
    }
    /**
     * The optional time extent to query data within.
     */
    public var timeExtent : TimeExtent?
        get() = _timeExtent
            ?: TimeExtent.Factory.convertToPublic(coreStatisticsQueryParameters.getTimeExtent()).also { _timeExtent = it }
        set(value) {
            // Same order as geometry: cache first, then core, with null clearing the core time
            // extent.
            _timeExtent = value
            coreStatisticsQueryParameters.setTimeExtent(value?.coreTimeExtent)
        }
    /**
     * The WHERE clause used to filter data being queried.
     */
    public var whereClause : String
        get() = coreStatisticsQueryParameters.getWhereClause()
        set(value) {
            coreStatisticsQueryParameters.setWhereClause(value)
        }

    /**
     * Wraps core statistics query parameters in their public type.
     */
    internal object Factory : WrappingFactory<CoreStatisticsQueryParameters, StatisticsQueryParameters>(
        { StatisticsQueryParameters(it) }
    )
}
