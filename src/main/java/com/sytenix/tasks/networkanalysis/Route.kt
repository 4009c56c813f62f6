package com.sytenix.tasks.networkanalysis

import com.sytenix.geometry.Polyline
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreRoute
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * Represents a route result.
 */
public class Route internal constructor(
  /**
   * The underlying route object.
   */
  internal val coreRoute: CoreRoute
) {
  /**
   * The list of [DirectionManeuver] objects, representing the directions for traversing
   * the route.
   */
  public val directionManeuvers: List<DirectionManeuver>
    get() = coreRoute.directionManeuvers.convertToPublic()

  /**
   * The end time of the route.
   */
  private var _endTime: Instant? = null
  /**
   * The end time is converted to an Instant once and cached, and later reads reuse it.
   */
  public val endTime: Instant?
    get() {
      // A null core end time leaves the cache empty, so each read checks the core again.
      if (_endTime == null) { _endTime = coreRoute.endTime?.instant }
      return _endTime
    }

  /**
   * The time shift for the end of the route.
   */
  public val endTimeShift: Double
    get() = coreRoute.endTimeShift

  /**
   * The polyline geometry of the route.
   */
  private var _routeGeometry: Polyline? = null
  /**
   * The route geometry is wrapped once and cached, so repeated reads share one Polyline instance.
   */
  public val routeGeometry: Polyline?
    get() {
      // A null conversion result is not cached, so a later read converts again.
      if (_routeGeometry == null) { _routeGeometry = Polyline.Factory.convertToPublic(coreRoute.routeGeometry) }
      return _routeGeometry
    }

  /**
   * The name of the route.
   */
  public val routeName: String
    get() = coreRoute.routeName

  /**
   * The start time for the traversal.
   */
  private var _startTime: Instant? = null
  /**
   * The start time is converted to an Instant once and cached, and later reads reuse it.
   */
  public val startTime: Instant?
    get() {
      // A null core start time leaves the cache empty, so each read checks the core again.
      if (_startTime == null) { _startTime = coreRoute.startTime?.instant }
      return _startTime
    }

  /**
   * The time shift for the start of the route.
   */
  public val startTimeShift: Double
    get() = coreRoute.startTimeShift

  /**
   * The list of stops of the route.
   */
  public val stops: List<Stop>
    get() = coreRoute.stops.convertToPublic()

  /**
   * The total time of the route including both travel time and wait times at stops.
   */
  public val totalTime: Double
    get() = coreRoute.totalTime

  /**
   * The total length of the route.
   */
  public val totalLength: Double
    get() = coreRoute.totalLength

  /**
   * The total travel time of the route, not including wait times at stops.
   */
  public val travelTime: Double
    get() = coreRoute.travelTime

  /**
   * The total violation time of the route.
   */
  public val violationTime: Double
    get() = coreRoute.violationTime

  /**
   * The total wait time at the stops of the route.
   */
  public val waitTime: Double
    get() = coreRoute.waitTime

  /**
   * Gets the cost for a specified attribute of the route.
   *
   * @param attributeName the name of the attribute to get the cost for
   */
  public fun getCost(attributeName: String): Double =
    coreRoute.getCost(attributeName)

  internal object Factory :
    WrappingFactory<CoreRoute, Route>(::Route)
}
