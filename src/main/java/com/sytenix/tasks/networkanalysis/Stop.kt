package com.sytenix.tasks.networkanalysis

import com.sytenix.geometry.Point
import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreStop
import com.sytenix.internal.platformextensions.coreDateTime
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * A stop is a point that the traveler could visit along a route.
 */
public class Stop internal constructor(internal val coreStop: CoreStop) {

    /**
     * The curb approach used when arriving at this stop.
     */
    public val arrivalCurbApproach: CurbApproach
        get() = CurbApproach.Factory.convertToPublic(coreStop.arrivalCurbApproach)

    /**
     * Cache for arrivalTime. Only a non-null value is stored, so while the core reports none, each
     * read asks it again. Once a value is cached, later core changes are not seen through this
     * property.
     */
    private var _arrivalTime: Instant? = null

    /**
     * The arrival time of the stop.
     */
    public val arrivalTime: Instant?
        get() = _arrivalTime ?: run {
            // The safe call skips getInstant when the core has no arrival time.
            coreStop.arrivalTime?.instant.also {
                _arrivalTime = it
            }
        }

    /**
     * The arrival time shift of this stop.
     */
    public val arrivalTimeShift: Double
        get() = coreStop.arrivalTimeShift

    /**
     * Gets the curb approach (the side of the vehicle facing the curb) for this stop.
     */

    public var curbApproach: CurbApproach
        get() = CurbApproach.Factory.convertToPublic(coreStop.curbApproach)
        set(value) {
            coreStop.curbApproach = value.coreCurbApproach
        }

    /**
     * Get or set the current bearing of this stop.
     */
    public var currentBearing: Double
        get() = coreStop.currentBearing
        set(value) {
            coreStop.currentBearing = value
        }

    /**
     * Get or set the current bearing tolerance of this stop.
     */
    public var currentBearingTolerance: Double
        get() = coreStop.currentBearingTolerance
        set(value) {
            coreStop.currentBearingTolerance = value
        }

    /**
     * The curb approach used when departing from this stop.
     */
    public val departureCurbApproach: CurbApproach
        get() = CurbApproach.Factory.convertToPublic(coreStop.departureCurbApproach)

    /**
     * Uses the same non-null-only caching as _arrivalTime.
     */
    private var _departureTime: Instant? = null

    /**
     * The departure time of the stop.
     */
    public val departureTime: Instant?
        get() = _departureTime ?: run {
            coreStop.departureTime?.instant.also {
                _departureTime = it
            }
        }

    /**
     * The departure time shift of this stop.
     */
    public val departureTimeShift: Double
        get() = coreStop.departureTimeShift

    /**
     * The distance between the stop's geometry and its network location.
     */
    public val distanceToNetworkLocation: Double
        get() = coreStop.distanceToNetworkLocation

    /**
     * Get or set the stop's geometry.
     */
    public var geometry: Point? = null
        get() = field ?: Point.Factory.convertToPublic(coreStop.geometry)?.also {
            // The first non-null wrapper is kept, so repeated reads return the same Point object.
            field = it
        }
        set(value) {
            // The field and the core are updated together, so the cached wrapper matches the core.
            // Assigning null clears both, and the next read goes back to the core.
            field = value
            coreStop.geometry = value?.corePoint
        }

    /**
     * Get the location status of this stop.
     */
    public val locationStatus: LocationStatus
        get() = LocationStatus.Factory.convertToPublic(coreStop.locationStatus)

    /**
     * Get or set the stop's name.
     */
    public var name: String
        get() = coreStop.name
        set(value) {
            coreStop.name = value
        }

    /**
     * Gets or sets the navigation latency of this stop.
     */
    public var navigationLatency: Double
        get() = coreStop.navigationLatency
        set(value) {
            coreStop.navigationLatency = value
        }

    /**
     * Gets or sets the navigation speed of this stop.
     */
    public var navigationSpeed: Double
        get() = coreStop.navigationSpeed
        set(value) {
            coreStop.navigationSpeed = value
        }

    /**
     * Get or set the network location of this stop.
     */
    public var networkLocation: NetworkLocation? = null
        get() = field ?: NetworkLocation.Factory.convertToPublic(coreStop.networkLocation)?.also {
            // Cached the same way as geometry, so repeated reads return the same NetworkLocation
            // object.
            field = it
        }
        set(value) {
            // Kept in step with the core in the same way as geometry. Null clears both the cache
            // and the core value.
            field = value
            coreStop.networkLocation = value?.coreNetworkLocation
        }

    /**
     * Get or set the stop's route name.
     */
    public var routeName: String
        get() = coreStop.routeName
        set(value) {
            coreStop.routeName = value
        }

    /**
     * The sequence number of the stop in the route.
     */
    public val sequence: Int
        get() = coreStop.sequence

    /**
     * Get or set the ID of the stop.
     */
    public var stopId: Int
        get() = coreStop.stopId
        set(value) {
            coreStop.stopId = value
        }

    /**
     * Get or set the stop's type.
     */
    public var stopType: StopType
        get() = StopType.Factory.convertToPublic(coreStop.stopType)
        set(value) {
            coreStop.stopType = value.coreStopType
        }

    /**
     * The end of the time window before which a stop should be visited.
     */

    public var timeWindowEnd: Instant? = null
        get() = field ?: coreStop.timeWindowEnd?.instant?.also {
            // Once a non-null time is cached, the core is not read again until the setter replaces
            // it.
            field = it
        }
        set(value) {
            // Updates the field first and then the core, as geometry does. Null removes the time
            // window end from both.
            field = value
            coreStop.timeWindowEnd = value?.coreDateTime
        }


    /**
     * The start of the time window after which a stop should be visited.
     */

    public var timeWindowStart: Instant? = null
        get() = field ?: coreStop.timeWindowStart?.instant?.also {
            // Uses the same caching as timeWindowEnd: only a non-null time is kept.
            field = it
        }
        set(value) {
            // Updates the field first and then the core. Null removes the time window start from
            // both.
            field = value
            coreStop.timeWindowStart = value?.coreDateTime
        }


    /**
     * The violation time of this stop.
     */
    public val violationTime: Double
        get() = coreStop.violationTime

    /**
     * The wait time at this stop.
     */
    public val waitTime: Double
        get() = coreStop.waitTime

    /**
     * Create a Stop from a point
     *
     * @param point a point geometry to be used to create the Stop
     */
    public constructor(point: Point) : this(CoreStop(point.corePoint))

    /**
     * Makes a copy of this Stop.
     *
     * @return a copy of the current stop instance
     */
    public fun clone(): Stop = Factory.convertToPublic(coreStop.clone())!!

    /**
     * Get the added cost for the specified attribute, as set with [setAddedCost].
     *
     * @param attributeName the name of the attribute to query.
     *
     * @return the added cost for the specified attribute.
     */
    public fun getAddedCost(attributeName: String): Double = coreStop.getAddedCost(attributeName)

    /**
     * Get the cumulative cost value for the specified attribute.
     *
     * @param attributeName the specified attribute name.
     *
     * @return the cumulative cost value.
     */
    public fun getCumulativeCost(attributeName: String): Double = coreStop.getCumulativeCost(attributeName)

    /**
     * Set the added cost for the specified attribute.
     *
     * @param attributeName the name of the attribute to set
     * @param addedCost the value of the attribute to be set
     */
    public fun setAddedCost(attributeName: String, addedCost: Double): Unit =
        coreStop.setAddedCost(attributeName, addedCost)

    /**
     * Wraps a core stop. The clone method asserts non-null on this factory's result for the cloned
     * core stop, so the new Stop starts with empty caches.
     */
    internal object Factory : WrappingFactory<CoreStop, Stop>({ Stop(it) })

}
