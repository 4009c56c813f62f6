package com.sytenix.navigation

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreTrackingStatus
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.location.Location
import com.sytenix.tasks.networkanalysis.RouteResult

/**
 * Provides status for a route tracker during navigation.
 */
public class TrackingStatus internal constructor(
    internal val coreTrackingStatus: CoreTrackingStatus,
    addToCache: Boolean
)
{
    /**
     * When addToCache is true, registers this wrapper in Factory's cache under coreTrackingStatus.
     * This runs before any property is read.
     */
    init {
        if (addToCache) {
            Factory.cache(coreTrackingStatus, this)
        }
    }

    /**
     * The destination status. This property indicates, during navigation,
     * what phase of a trip is currently being tracked within the current route.
     */
    public val destinationStatus: DestinationStatus
        get() = DestinationStatus.Factory.convertToPublic(coreTrackingStatus.destinationStatus)

    /** The index of the current maneuver. */
    public val currentManeuverIndex: Int
        get() = coreTrackingStatus.currentManeuverIndex

    /** The current display location. */
    private var _displayLocation: Location? = null
    /**
     * The elvis form converts on the first read only. Later reads return the stored Location even
     * if the core value changes.
     */
    public val displayLocation: Location
        get() = _displayLocation ?: Location.Factory.convertToPublic(coreTrackingStatus.displayLocation)!!.also {
            _displayLocation = it
        }

    /**
     * The location that's closest to the polyline of the route.
     * This is usually the same as the displayLocation property.
     */
    private var _locationOnRoute: Location? = null
    /**
     * Cached separately from displayLocation, even when both describe the same point.
     */
    public val locationOnRoute: Location
        get() = _locationOnRoute ?: Location.Factory.convertToPublic(coreTrackingStatus.locationOnRoute)!!.also {
            _locationOnRoute = it
        }

    /** Indicates that the current location is nearing the final destination. */
    public val isApproachingFinalDestination: Boolean
        get() = coreTrackingStatus.approachingFinalDestination

    /**  Indicates that the current location is on the route. */
    public val isOnRoute: Boolean
        get() = coreTrackingStatus.isOnRoute

    /** The maneuver progress. */
    private var _maneuverProgress: TrackingProgress? = null
    /**
     * The !! throws if the core progress converts to null. The stored wrapper keeps its own nested
     * caches.
     */
    public val maneuverProgress: TrackingProgress
        get() = _maneuverProgress ?: TrackingProgress.Factory.convertToPublic(coreTrackingStatus.maneuverProgress)!!.also {
            _maneuverProgress = it
        }

    /**
     * The destination progress.
     * This property reports the distance and time remaining relative to the route/trip destinations/stops progress (which can differ from the route progress).
     * If there's a single destination in the route, this property returns the same information as the routeProgress property.
     */
    private var _destinationProgress: TrackingProgress? = null
    /**
     * With a single destination this reports the same figures as routeProgress, but it is still a
     * separate cached wrapper.
     */
    public val destinationProgress: TrackingProgress
        get() = _destinationProgress ?: TrackingProgress.Factory.convertToPublic(coreTrackingStatus.destinationProgress)!!.also {
            _destinationProgress = it
        }

    /**
     * The route progress.
     * This property reports cumulative distance and time remaining to the end of the route (including any intermediate stops/destinations there may be).
     */
    private var _routeProgress: TrackingProgress? = null
    /**
     * Converted once per TrackingStatus, then reused.
     */
    public val routeProgress: TrackingProgress
        get() = _routeProgress ?: TrackingProgress.Factory.convertToPublic(coreTrackingStatus.routeProgress)!!.also {
            _routeProgress = it
        }

    /**  Indicates that a new route calculation is in progress. */
    public val isCalculatingRoute: Boolean
        get() = coreTrackingStatus.isRouteCalculating

    /** The current route in a form of a route result. */
    private var _routeResult: RouteResult? = null
    /**
     * Cached after the first conversion. The !! throws if the core route result converts to null.
     */
    public val routeResult: RouteResult
        get() = _routeResult ?: RouteResult.Factory.convertToPublic(coreTrackingStatus.routeResult)!!.also {
            _routeResult = it
        }

    /**
     * The number of remaining destinations ahead.
     * This value does not include the destination that the drive is currently approaching.
     * The destinations remaining can be points of interest or stops in a route.
     */
    public val remainingDestinationCount: Int
        get() = coreTrackingStatus.remainingDestinationCount

    /**
     * The list of indexes of stops at the next destination.
     */
    public val stopIndexesAtNextDestination: List<Int>
        get() = coreTrackingStatus.stopIndexesAtNextDestination.convertToPublic()

    /**
     * The constructor reference takes both the core object and the addToCache flag. The factory
     * chooses whether the new wrapper registers itself.
     */
    internal object Factory: WrapperCachingFactory<CoreTrackingStatus, TrackingStatus>(::TrackingStatus)
}
