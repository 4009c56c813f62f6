package com.sytenix.tasks.networkanalysis

import com.sytenix.UnitSystem
import com.sytenix.data.ArcGISFeatureTable
import com.sytenix.data.QueryParameters
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreClosestFacilityParameters
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.platformextensions.coreDateTime
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * The parameters needed to run a closest facility analysis.
 *
 * These include the facilities to travel to or
 * from, incidents, point barriers, polyline barriers, and polygon barriers.
 *
 * In addition to barriers and routing direction, there are also options
 * for setting impedance cutoffs, at which point the traverser should stop,
 * choosing the maximum number of facilities to be visited, and how turns are handled.
 */
public class ClosestFacilityParameters(internal val coreClosestFacilityParameters: CoreClosestFacilityParameters) {

    /**
     * Cache for the wrapped attribute-name list. It is filled on the first read and never cleared,
     * because there is no setter, so every later read returns the same list instance.
     */
    private var _accumulateAttributeNames: MutableListImpl<String>? = null

    /**
     * A list of cost attributes to accumulate while traveling.
     */
    public val accumulateAttributeNames: MutableList<String>
        get() {
            // A null cache means the list has not been read yet. Once converted, the core list is
            // not asked for again, so callers always edit the one list they first received.
            return _accumulateAttributeNames ?: run {
                coreClosestFacilityParameters.accumulateAttributeNames.convertToPublic<String>()
                    .also { _accumulateAttributeNames = it }
            }
        }

    /**
     * The default impedance cutoff.
     *
     * Facilities are not reached beyond the cutoff.
     */
    public var defaultImpedanceCutoff: Double
        get() = coreClosestFacilityParameters.defaultImpedanceCutoff
        set(value) {
            // Scalar and enum properties are not cached. Every read and write goes straight to the
            // core object, so nothing here can fall out of step with it.
            coreClosestFacilityParameters.defaultImpedanceCutoff = value
        }

    /**
     * The maximum number of facilities to find per incident.
     */
    public var defaultTargetFacilityCount: Int
        get() = coreClosestFacilityParameters.defaultTargetFacilityCount
        set(value) {
            coreClosestFacilityParameters.defaultTargetFacilityCount = value
        }

    /**
     * The distance units to be used for generating directions.
     */
    public var directionsDistanceUnits: UnitSystem
        get() = UnitSystem.Factory.convertToPublic(coreClosestFacilityParameters.directionsDistanceUnits)
        set(value) {
            // The enum is mapped to its core counterpart on write, and the getter maps it back on
            // every read.
            coreClosestFacilityParameters.directionsDistanceUnits = value.coreUnitSystem
        }

    /**
     * The language to be used for localization of the driving directions.
     */
    public var directionsLanguage: String
        get() = coreClosestFacilityParameters.directionsLanguage
        set(value) {
            coreClosestFacilityParameters.directionsLanguage = value
        }

    /**
     * The style of the driving directions.
     */
    public var directionsStyle: DirectionsStyle
        get() = DirectionsStyle.Factory.convertToPublic(coreClosestFacilityParameters.directionsStyle)
        set(value) {
            coreClosestFacilityParameters.directionsStyle = value.coreDirectionsStyle
        }

    /**
     * Cache for the wrapped spatial reference. A null here means either it has not been read yet
     * or the core value was null.
     */
    private var _outputSpatialReference: SpatialReference? = null

    /**
     * The spatial reference for the result routes.
     *
     * This affects the geometry of the resulting route features.
     */
    public var outputSpatialReference: SpatialReference?
        get() {
            // If the core object has no spatial reference, the cache stays null and the next read
            // asks the core again. Only a non-null result ends those lookups.
            return _outputSpatialReference ?: run {
                SpatialReference.Factory.convertToPublic(coreClosestFacilityParameters.outputSpatialReference)
                    .also { _outputSpatialReference = it }
            }
        }
        set(value) {
            // The cache and the core are written together, so a later read returns this exact
            // instance rather than a new wrapper. Setting null clears both, and the next read
            // falls back to the core value.
            _outputSpatialReference = value
            coreClosestFacilityParameters.outputSpatialReference = value?.coreSpatialReference
        }

    /**
     * Returns or sets a boolean value indicating whether to return driving directions as part of the analysis.
     */
    public var returnDirections: Boolean
        get() = coreClosestFacilityParameters.returnDirections
        set(value) {
            coreClosestFacilityParameters.returnDirections = value
        }

    /**
     * Returns or sets a boolean value indicating whether to return point barriers as part of the analysis.
     */
    public var returnPointBarriers: Boolean
        get() = coreClosestFacilityParameters.returnPointBarriers
        set(value) {
            coreClosestFacilityParameters.returnPointBarriers = value
        }

    /**
     * Returns or sets a boolean value indicating whether to return polygon barriers as part of the analysis.
     */
    public var returnPolygonBarriers: Boolean
        get() = coreClosestFacilityParameters.returnPolygonBarriers
        set(value) {
            coreClosestFacilityParameters.returnPolygonBarriers = value
        }

    /**
     * Returns or sets a boolean value indicating whether to return polyline barriers as part of the analysis.
     */
    public var returnPolylineBarriers: Boolean
        get() = coreClosestFacilityParameters.returnPolylineBarriers
        set(value) {
            coreClosestFacilityParameters.returnPolylineBarriers = value
        }

    /**
     * Returns or sets a boolean value indicating whether to return routes as part of the analysis.
     */
    public var returnRoutes: Boolean
        get() = coreClosestFacilityParameters.returnRoutes
        set(value) {
            coreClosestFacilityParameters.returnRoutes = value
        }

    /**
     * The route shape type.
     */
    public var routeShapeType: RouteShapeType
        get() = RouteShapeType.Factory.convertToPublic(coreClosestFacilityParameters.routeShapeType)
        set(value) {
            coreClosestFacilityParameters.routeShapeType = value.coreRouteShapeType
        }

    /**
     * Cache for the start time. It follows the same rules as the spatial reference cache: the
     * setter writes it and the getter fills it lazily.
     */
    private var _startTime: Instant? = null

    /**
     * The start time when the analysis starts.
     */
    public var startTime: Instant?
        get() {
            return _startTime ?: run {
                // The safe call leaves the result null when the core has no start time. No
                // conversion happens and the cache stays empty, so the next read checks the core
                // again.
                coreClosestFacilityParameters.startTime?.instant.also { _startTime = it }
            }
        }
        set(value) {
            _startTime = value
            // The Instant is converted to the core date-time type on write. The cache keeps the
            // caller's Instant, so a later read returns it unchanged.
            coreClosestFacilityParameters.startTime = value?.coreDateTime
        }

    /**
     * The ways that an analysis can use the start time.
     */
    public var startTimeUsage: StartTimeUsage
        get() = StartTimeUsage.Factory.convertToPublic(coreClosestFacilityParameters.startTimeUsage)
        set(value) {
            coreClosestFacilityParameters.startTimeUsage = value.coreStartTimeUsage
        }

    /**
     * The travel direction of the routing.
     */
    public var travelDirection: TravelDirection
        get() = TravelDirection.Factory.convertToPublic(coreClosestFacilityParameters.travelDirection)
        set(value) {
            coreClosestFacilityParameters.travelDirection = value.coreTravelDirection
        }

    /**
     * Cache for the wrapped travel mode. It follows the same rules as the other cached properties,
     * and null likewise means the core is asked again on the next read.
     */
    private var _travelMode: TravelMode? = null

    /**
     * An object containing travel restriction information.
     */
    public var travelMode: TravelMode?
        get() {
            return _travelMode ?: run {
                TravelMode.Factory.convertToPublic(coreClosestFacilityParameters.travelMode)
                    .also { _travelMode = it }
            }
        }
        set(value) {
            _travelMode = value
            coreClosestFacilityParameters.travelMode = value?.coreTravelMode
        }

    /**
     * Creates a [ClosestFacilityParameters] object from another object.
     */
    public fun clone(): ClosestFacilityParameters {
        // The copy wraps a new core object, so it starts with empty caches and reads its values
        // from that core. The non-null assertion throws if wrapping yields null.
        return Factory.convertToPublic(coreClosestFacilityParameters.clone())!!
    }

    /**
     * Clears all facilities.
     */
    public fun clearFacilities() {
        coreClosestFacilityParameters.clearFacilities()
    }

    /**
     * Clears all incidents.
     */
    public fun clearIncidents() {
        coreClosestFacilityParameters.clearIncidents()
    }

    /**
     * Clears all point barriers.
     */
    public fun clearPointBarriers() {
        coreClosestFacilityParameters.clearPointBarriers()
    }

    /**
     * Clears all polygon barriers.
     */
    public fun clearPolygonBarriers() {
        coreClosestFacilityParameters.clearPolygonBarriers()
    }

    /**
     * Clears all polyline barriers.
     */
    public fun clearPolylineBarriers() {
        coreClosestFacilityParameters.clearPolylineBarriers()
    }

    /**
     * Returns the SQL `WHERE` clause used to perform a NAServer search for a named input.
     *
     * Empty if no search criteria has been defined. Not applicable when input is set from a constructor.
     *
     * @param sourceName that corresponds to a category in the network data source.
     */
    public fun getSearchWhereClause(sourceName: String): String {
        return coreClosestFacilityParameters.getSearchWhereClause(sourceName)
    }

    /**
     * Sets facilities from the table and associates any fields used.
     *
     * The output result from query will use the same spatial reference as the feature table.
     */
    public fun setFacilities(featureTable: ArcGISFeatureTable, queryParameters: QueryParameters) {
        // There are two ways to supply facilities: this one passes a table and query to the core,
        // and the overload below passes the items themselves.
        coreClosestFacilityParameters.setFacilitiesWithFeatureTable(
            featureTable.coreArcGISFeatureTable,
            queryParameters.coreQueryParameters
        )
    }

    /**
     * Sets the facilities Iterable.
     *
     * If these parameters are used to solve a closest facility analysis, the following applies:
     *
     * - The specified spatial reference of [Facility.geometry] must match the spatial reference specified by [outputSpatialReference].
     *
     * - It is recommended that [Facility] objects come from geocoding results or elements of a service network. You can also
     * create [Facility] objects client-side by using the optional [Facility.networkLocation].
     *
     * - Travel fields for objects will be used if set.
     */
    public fun setFacilities(facilities: Iterable<Facility>) {
        // The element type tag must match the item class so the core vector holds facilities. Each
        // collection setter passes the tag for its own type.
        coreClosestFacilityParameters.setFacilities(
            facilities.createCoreVector(CoreElementType.FACILITY)
        )
    }

    /**
     * Sets incidents from the table and associates any fields used.
     *
     * The output result from query will use the same spatial reference as the feature table.
     */
    public fun setIncidents(featureTable: ArcGISFeatureTable, queryParameters: QueryParameters) {
        coreClosestFacilityParameters.setIncidentsWithFeatureTable(
            featureTable.coreArcGISFeatureTable,
            queryParameters.coreQueryParameters
        )
    }

    /**
     * Sets the incidents Iterable.
     *
     * If these parameters are used to solve a closest facility analysis, the following applies:
     *
     * - The specified spatial reference of [Incident.geometry] must match the
     * spatial reference specified by [outputSpatialReference].
     *
     * - It is recommended that [Incident] objects come from geocoding results or elements of a service network. You can also
     * create [Incident] objects client-side using the optional [Incident.networkLocation]
     *
     * - Travel fields for objects will be used if set.
     */
    public fun setIncidents(incidents: Iterable<Incident>) {
        coreClosestFacilityParameters.setIncidents(
            incidents.createCoreVector(CoreElementType.INCIDENT)
        )
    }

    /**
     * Sets point barriers from the table and associates any fields used.
     *
     * The output result from query will use the same spatial reference as the feature table.
     */
    public fun setPointBarriers(
        featureTable: ArcGISFeatureTable,
        queryParameters: QueryParameters
    ) {
        coreClosestFacilityParameters.setPointBarriersWithFeatureTable(
            featureTable.coreArcGISFeatureTable,
            queryParameters.coreQueryParameters
        )
    }

    /**
     * Sets the point barriers Iterable.
     *
     * If these parameters are used to solve a closest facility analysis, the following applies:
     *
     * - The specified spatial reference of [PointBarrier.geometry] must match the
     * spatial reference specified by [outputSpatialReference].
     * - It is recommended that point barrier objects come from geocoding results or elements of a service network. You can also
     * create point barrier objects client-side using the optional network location. If you do this, you
     * must be careful to use a point not part of a road polyline. Points on road polylines can disconnect
     * junctions making the entire road element disconnected from the network.
     *
     * - Travel fields for objects will be used if set.
     */
    public fun setPointBarriers(pointBarriers: Iterable<PointBarrier>) {
        // The POINTBARRIER tag matches the PointBarrier items. Using another type's tag would
        // build a vector of the wrong element kind.
        coreClosestFacilityParameters.setPointBarriers(
            pointBarriers.createCoreVector(CoreElementType.POINTBARRIER)
        )
    }

    /**
     * Sets polygon barriers from the table and associates any fields used.
     *
     * The output result from query will use the same spatial reference as the feature table.
     */
    public fun setPolygonBarriers(
        featureTable: ArcGISFeatureTable,
        queryParameters: QueryParameters
    ) {
        coreClosestFacilityParameters.setPolygonBarriersWithFeatureTable(
            featureTable.coreArcGISFeatureTable,
            queryParameters.coreQueryParameters
        )
    }

    /**
     * Sets the polygon barriers Iterable.
     *
     * If these parameters are used to solve a closest facility analysis, the following applies:
     *
     * - The specified spatial reference of [PolygonBarrier.geometry] must match the
     * spatial reference specified by [outputSpatialReference].
     *
     * - Travel fields for objects will be used if set.
     */
    public fun setPolygonBarriers(polygonBarriers: Iterable<PolygonBarrier>) {
        coreClosestFacilityParameters.setPolygonBarriers(
            polygonBarriers.createCoreVector(CoreElementType.POLYGONBARRIER)
        )
    }

    /**
     * Sets polyline barriers from the table and associates any fields used.
     *
     * The output result from query will use the same spatial reference as the feature table.
     */
    public fun setPolylineBarriers(
        featureTable: ArcGISFeatureTable,
        queryParameters: QueryParameters
    ) {
        coreClosestFacilityParameters.setPolylineBarriersWithFeatureTable(
            featureTable.coreArcGISFeatureTable,
            queryParameters.coreQueryParameters
        )
    }

    /**
     * Sets the polyline barriers Iterable.
     *
     * If these parameters are used to solve a closest facility analysis, the following applies:
     *
     * - The specified spatial reference of [PolylineBarrier.geometry] must match the
     * spatial reference specified by [outputSpatialReference].
     *
     * - Travel fields for objects will be used if set.
     */
    public fun setPolylineBarriers(lineBarriers: Iterable<PolylineBarrier>) {
        coreClosestFacilityParameters.setPolylineBarriers(
            lineBarriers.createCoreVector(CoreElementType.POLYLINEBARRIER)
        )
    }

    /**
     * Sets the SQL `WHERE` clause used to perform a NAServer search for a named input category.
     *
     * Must be set before solve despite having a default to trigger a search. The default is to not search.
     * Set to this empty string `""` after solve to clear results.
     *
     * Not applicable when input is set from a constructor.
     *
     * @param sourceName corresponds to a category in the network data source.
     * @param searchWhereClause SQL `WHERE` clause.
     */
    public fun setSearchWhereClause(sourceName: String, searchWhereClause: String) {
        // The clause applies only to the category named by sourceName. An empty string clears the
        // results after solve, as described above.
        coreClosestFacilityParameters.setSearchWhereClause(sourceName, searchWhereClause)
    }

    /**
     * A factory to wrap a [CoreClosestFacilityParameters] into a [ClosestFacilityParameters] object.
     */
    public companion object Factory : WrappingFactory<CoreClosestFacilityParameters, ClosestFacilityParameters>(
        ::ClosestFacilityParameters
    )
}
