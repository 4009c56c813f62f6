package com.sytenix.tasks.networkanalysis

import com.sytenix.UnitSystem
import com.sytenix.data.ArcGISFeatureTable
import com.sytenix.data.QueryParameters
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreRouteParameters
import com.sytenix.internal.platformextensions.coreDateTime
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * Represents the set of input parameters for a route task.
 *
 * Route parameters represent a demand to solve a vehicle routing problem. If multiple origins and
 * destinations are provided, it's possible to assign their ordering via route parameters.
 */
public class RouteParameters(internal val coreRouteParameters: CoreRouteParameters) {
    
  /**
   * Creates a default RouteParameters.
   */
  public constructor() : this(CoreRouteParameters())

  /**
   * An array of fields in 'fieldName' format, where 'fieldName' is the name of an attribute on
   * network edges or network junctions. Accumulations are the total value of an attribute
   * as you travel along a route.
   */
  public val accumulateAttributeNames: List<String>
    get() = _accumulateAttributeNames
      ?: coreRouteParameters.accumulateAttributeNames.convertToPublic<String>().also { 
          // The first read converts the core collection and keeps the result. Later reads return
          // that same list object without converting again.
          _accumulateAttributeNames = it 
      } 
  /**
   * Null until accumulateAttributeNames is first read. Only that getter assigns it, so once filled
   * it is never reset.
   */
  private var _accumulateAttributeNames: MutableListImpl<String>? = null
  
  /**
   * The units of distance to use for directions.
   */
  public var directionsDistanceUnits: UnitSystem
    get() = UnitSystem.Factory.convertToPublic(coreRouteParameters.directionsDistanceUnits)
    set(newValue) {
      // Enum-style properties like this one are not cached. Each read converts the current core
      // value, so there is no local copy to keep in step with the setter.
      coreRouteParameters.directionsDistanceUnits = newValue.coreUnitSystem
    }
  
  /**
   * The language used for the directions of a [Route]. The route task uses the CLDR for
   * language code identification.
   *
   * @see [Route]
   */
  public var directionsLanguage: String
    get() = coreRouteParameters.directionsLanguage
    set(newValue) {
      coreRouteParameters.directionsLanguage = newValue
    }
  
  /**
   * The [DirectionsStyle] that is being used to compute route results. Different values
   * of [DirectionsStyle] offer different output formatting options.
   *
   * @see [DirectionsStyle]
   */
  public var directionsStyle: DirectionsStyle
    get() = DirectionsStyle.Factory.convertToPublic(coreRouteParameters.directionsStyle)
    set(newValue) {
      coreRouteParameters.directionsStyle = newValue.coreDirectionsStyle
    }
  
  /**
   * When false, all stops are visited in the order they were added to the route parameters.
   * When true, the route task finds the optimal order in which to visit the stops.
   *
   * @see [Route]
   */
  public var findBestSequence: Boolean
    get() = coreRouteParameters.findBestSequence
    set(newValue) {
      coreRouteParameters.findBestSequence = newValue
    }
  
  /**
   * The spatial reference of the routing result. When null, the spatial reference of the
   * underlying network analysis service or network dataset is used.
   */
  public var outputSpatialReference: SpatialReference?
    get() = _outputSpatialReference
      ?: SpatialReference.Factory.convertToPublic(coreRouteParameters.outputSpatialReference).also { 
          // The wrapper is cached on first read. When the core value is null, the cache stays
          // null, so every read asks the core object again until a non-null value turns up.
          _outputSpatialReference = it 
      } 
    set(newValue) {
      // assign to the private variable to avoid an allocation when the property is accessed
      _outputSpatialReference = newValue
      // The cache is written before the core value, so later reads return the exact object passed
      // in. Assigning null clears both the cache and the core value.
      coreRouteParameters.outputSpatialReference = newValue?.coreSpatialReference
    }
  /**
   * Null here means "not cached". A cached null cannot be told apart from this, which is why null
   * values are re-read from the core object.
   */
  private var _outputSpatialReference: SpatialReference? = null
  
  /**
   * When true, the route task will not exclude (filter) the first stop from the routing
   * analysis. When false, the route task will attempt to exclude (filter) the first stop
   * from the routing analysis.
   */
  public var preserveFirstStop: Boolean
    get() = coreRouteParameters.preserveFirstStop
    set(newValue) {
      coreRouteParameters.preserveFirstStop = newValue
    }
  
  /**
   * When true, the route task will not exclude (filter) the last stop from the routing
   * analysis. When false, the route task will attempt to exclude (filter) the last stop
   * from the routing analysis.
   */
  public var preserveLastStop: Boolean
    get() = coreRouteParameters.preserveLastStop
    set(newValue) {
      coreRouteParameters.preserveLastStop = newValue
    }
  
  /**
   * When true, [Route] results include the generated travel directions for each route.
   *
   * @see [Route]
   */
  public var returnDirections: Boolean
    get() = coreRouteParameters.returnDirections
    set(newValue) {
      coreRouteParameters.returnDirections = newValue
    }
  
  /**
   * When true, point barriers interpreted by the underlying network analysis service will be
   * returned in the result set.
   */
  public var returnPointBarriers: Boolean
    get() = coreRouteParameters.returnPointBarriers
    set(newValue) {
      coreRouteParameters.returnPointBarriers = newValue
    }
  
  /**
   * When true, polygon barriers interpreted by the underlying network analysis service will be
   * returned in the result set.
   */
  public var returnPolygonBarriers: Boolean
    get() = coreRouteParameters.returnPolygonBarriers
    set(newValue) {
      coreRouteParameters.returnPolygonBarriers = newValue
    }
  
  /**
   * When true, polyline barriers interpreted by the underlying network analysis service will be
   * returned in the result set.
   */
  public var returnPolylineBarriers: Boolean
    get() = coreRouteParameters.returnPolylineBarriers
    set(newValue) {
      coreRouteParameters.returnPolylineBarriers = newValue
    }
  
  /**
   * When true, the route task returns the route. When false, only the other requested
   * information (directions, for example) is returned.
   */
  public var returnRoutes: Boolean
    get() = coreRouteParameters.returnRoutes
    set(newValue) {
      coreRouteParameters.returnRoutes = newValue
    }
  
  /**
   * When true, the route task will return the stops interpreted by the underlying network
   * analysis service.
   */
  public var returnStops: Boolean
    get() = coreRouteParameters.returnStops
    set(newValue) {
      coreRouteParameters.returnStops = newValue
    }
  
  /**
   * How the route appears on the map.
   *
   * @see [RouteShapeType]
   */
  public var routeShapeType: RouteShapeType
    get() = RouteShapeType.Factory.convertToPublic(coreRouteParameters.routeShapeType)
    set(newValue) {
      coreRouteParameters.routeShapeType = newValue.coreRouteShapeType
    }
  
  /**
   * The time of departure from the first stop. Departures from subsequent stops are determined
   * using the input [startTime] plus travel times between stops.
   */
  public var startTime: Instant?
    get() = _startTime
      ?: coreRouteParameters.startTime?.instant.also { 
          // This uses the same caching as outputSpatialReference. A null start time is never
          // cached, so each read converts from the core object again.
          _startTime = it 
      } 
    set(newValue) {
      // assign to the private variable to avoid an allocation when the property is accessed
      _startTime = newValue
      // The Instant is converted to the core date type only here. Reads then return the stored
      // Instant itself, not a value converted back from the core.
      coreRouteParameters.startTime = newValue?.coreDateTime
    }
  /**
   * Null means either not yet read or no start time set.
   */
  private var _startTime: Instant? = null
  
  /**
   * Represents attributes and restrictions of a travel mode from the [TravelMode] class.
   * When null is supplied for the travel mode, the default travel mode of the underlying
   * network is used.
   *
   * @see [TravelMode]
   */
  public var travelMode: TravelMode?
    get() = _travelMode
      ?: TravelMode.Factory.convertToPublic(coreRouteParameters.travelMode).also { 
          // A null travel mode is never cached, so each read re-queries the core object until a
          // travel mode exists.
          _travelMode = it 
      } 
    set(newValue) {
      // assign to the private variable to avoid an allocation when the property is accessed
      _travelMode = newValue
      // Only the core handle is passed on. The cached TravelMode is what later reads return.
      coreRouteParameters.travelMode = newValue?.coreTravelMode
    }
  /**
   * Null means either not yet read or no travel mode set.
   */
  private var _travelMode: TravelMode? = null
  
  /**
   * Clears all point barriers.
   */
  public fun clearPointBarriers(): Unit {
    // Barriers are held only by the core object. This class keeps no barrier copy that would also
    // need clearing.
    coreRouteParameters.clearPointBarriers()
  }
  
  /**
   * Clears all polygon barriers.
   */
  public fun clearPolygonBarriers(): Unit {
    coreRouteParameters.clearPolygonBarriers()
  }
  
  /**
   * Clears all polyline barriers.
   */
  public fun clearPolylineBarriers(): Unit {
    coreRouteParameters.clearPolylineBarriers()
  }
  
  /**
   * Resets the collection of stops stored in route parameters to empty.
   */
  public fun clearStops(): Unit {
    // Stops are held only by the core object, so no local state needs resetting here.
    coreRouteParameters.clearStops()
  }
  
  /**
   * Create a clone of this.
   */
  public fun clone(): RouteParameters = Factory.convertToPublic(coreRouteParameters.clone())!!
  
  /**
   * Gets the where clause used to query features for [sourceName]
   *
   * @param sourceName: name of route layer used as input
   */
  public fun getSearchWhereClause(sourceName: String): String = coreRouteParameters.getSearchWhereClause(
      sourceName)
  
  /**
   * Sets [PointBarrier]s from the provided [featureTable] and [queryParameters].
   */
  public fun setPointBarriers(featureTable: ArcGISFeatureTable, queryParameters: QueryParameters): Unit {
    // This overload gives the table and query to the core object, which selects the barrier
    // features itself. The Iterable overload passes explicit barrier objects instead.
    coreRouteParameters.setPointBarriersWithFeatureTable(featureTable.coreArcGISFeatureTable,
        queryParameters.coreQueryParameters)
  }
  
  /**
   * Sets a collection of point barriers.
   */
  public fun setPointBarriers(pointBarriers: Iterable<PointBarrier>): Unit {
    // Each setter tags the core vector with the element type of its list: POINTBARRIER here, and
    // POLYGONBARRIER, POLYLINEBARRIER and STOP below.
    coreRouteParameters.setPointBarriers(createCoreVector(pointBarriers, CoreElementType.POINTBARRIER))
  }
  
  /**
   * Sets [PolygonBarrier]s from the provided [featureTable] and [queryParameters].
   */
  public fun setPolygonBarriers(featureTable: ArcGISFeatureTable, queryParameters: QueryParameters): Unit {
    coreRouteParameters.setPolygonBarriersWithFeatureTable(featureTable.coreArcGISFeatureTable,
        queryParameters.coreQueryParameters)
  }
  
  /**
   * Sets a collection of polygon barriers.
   */
  public fun setPolygonBarriers(polygonBarriers: Iterable<PolygonBarrier>): Unit {
    coreRouteParameters.setPolygonBarriers(createCoreVector(polygonBarriers, CoreElementType.POLYGONBARRIER))
  }
  
  /**
   * Sets [PolylineBarrier]s from the provided [featureTable] and [queryParameters].
   */
  public fun setPolylineBarriers(featureTable: ArcGISFeatureTable, queryParameters: QueryParameters): Unit {
    coreRouteParameters.setPolylineBarriersWithFeatureTable(featureTable.coreArcGISFeatureTable,
        queryParameters.coreQueryParameters)
  }
  
  /**
   * Sets a collection of polyline barriers.
   */
  public fun setPolylineBarriers(lineBarriers: Iterable<PolylineBarrier>): Unit {
    coreRouteParameters.setPolylineBarriers(createCoreVector(lineBarriers, CoreElementType.POLYLINEBARRIER))
  }
  
  /**
   * Sets the where clause used to query features for [sourceName].
   *
   * @param sourceName: name of route layer used as input
   * @param searchWhereClause: a where clause string
   */
  public fun setSearchWhereClause(sourceName: String, searchWhereClause: String): Unit {
    // Clauses are stored per sourceName. getSearchWhereClause reads back the clause set for the
    // same name.
    coreRouteParameters.setSearchWhereClause(sourceName, searchWhereClause)
  }
  
  /**
   * Sets [Stop]s from the provided [featureTable] and [queryParameters].
   */
  public fun setStops(featureTable: ArcGISFeatureTable, queryParameters: QueryParameters): Unit {
    coreRouteParameters.setStopsWithFeatureTable(featureTable.coreArcGISFeatureTable,
        queryParameters.coreQueryParameters)
  }
  
  /**
   * Sets the [Stop]s for the Route analysis.
   */
  public fun setStops(stops: Iterable<Stop>): Unit {
    coreRouteParameters.setStops(createCoreVector(stops, CoreElementType.STOP))
  }
  
  /**
   * This wraps an existing core object. clone() relies on it and asserts non-null with !! because
   * convertToPublic returns a nullable type.
   */
  public object Factory : WrappingFactory<CoreRouteParameters, RouteParameters>(::RouteParameters)
}

/**
 * Returns the internal core element representing this [RouteParameters].
 */
internal val RouteParameters.coreElementForRouteParameters: CoreElement
  get() = CoreElement.fromRouteParameters(coreRouteParameters)
