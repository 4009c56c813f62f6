package com.sytenix.location

import com.sytenix.internal.jni.CoreRouteTrackerLocationDataSource
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.navigation.RouteTracker

/**
 * A Live location data source class used for a route tracker.
 * [RouteTracker.startLiveLocationTracking][com.sytenix.navigation.RouteTracker.startLiveLocationTracking]
 * must be called at some point after the constructor but before [LocationDataSource.start] is called.
 * This class is not intended to be subclassed
 */
public class RouteTrackerLocationDataSource internal constructor(
  internal val coreRouteTrackerLocationDataSource: CoreRouteTrackerLocationDataSource,
  addToCache: Boolean
) : LocationDataSource(coreRouteTrackerLocationDataSource) {

  // Keeps the wrapped location data source referenced
  private var _locationDataSource: LocationDataSource? = null

  /**
   * Runs before the secondary constructor body, so this object is cached before
   * _locationDataSource is set.
   */
  init {
    if (addToCache) {
      Factory.cache(coreRouteTrackerLocationDataSource, this)
    }
  }

  /**
   * Creates a route tracker location data source.
   *
   * @param routeTracker a routeTracker
   * @param locationDataSource the LocationDataSource
   */
  public constructor(
    routeTracker: RouteTracker,
    locationDataSource: LocationDataSource = SystemLocationDataSource()
  ) : this(
    CoreRouteTrackerLocationDataSource(
      routeTracker.coreRouteTracker,
      locationDataSource.coreLocationDataSource
    ),
    true
  ) {
    // Holding the wrapped source keeps it reachable for as long as this object, because the core
    // receives only its core handle. Factory-built instances leave this null.
    _locationDataSource = locationDataSource
  }

  /**
   * Stop the RouteLocationDataSource.
   */
  override suspend fun onStop() {}

  /**
   * The RouteLocationDataSource started successfully by default.
   */
  override suspend fun onStart(): Result<Unit> {
    // Nothing is started here. RouteTracker.startLiveLocationTracking must already have been
    // called before start.
    return Result.success(Unit)
  }

  /**
   * Creates a RouteTrackerLocationDataSource from a CoreRouteTrackerLocationDataSource.
   * Not for public use.
   *
   * @suppress
   */
  public object Factory : WrapperCachingFactory<CoreRouteTrackerLocationDataSource,
    RouteTrackerLocationDataSource>(
    ::RouteTrackerLocationDataSource
  )
}
