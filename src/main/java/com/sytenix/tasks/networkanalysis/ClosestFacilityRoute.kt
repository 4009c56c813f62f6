package com.sytenix.tasks.networkanalysis

import com.sytenix.geometry.Polyline
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreClosestFacilityRoute
import com.sytenix.internal.wrapping.WrappingFactory

import java.time.Instant

/**
 * Defines the route calculated for a particular [Incident].
 */
public class ClosestFacilityRoute internal constructor(internal val coreClosestFacilityRoute: CoreClosestFacilityRoute) {

    /**
     * The route curb approach at the Incident stop.
     */
    public val arrivalCurbApproach: CurbApproach
        get() = CurbApproach.Factory.convertToPublic(coreClosestFacilityRoute.arrivalCurbApproach)

    /**
     * The route curb approach at the Facility stop.
     */
    public val departureCurbApproach: CurbApproach
        get() = CurbApproach.Factory.convertToPublic(coreClosestFacilityRoute.departureCurbApproach)

    /**
     * The list of direction maneuvers for the route.
     */
    public val directionManeuvers: List<DirectionManeuver>
        get() = coreClosestFacilityRoute.directionManeuvers.convertToPublic()

    /**
     * The time shift used in [totalTime] and [travelTime] computation.
     */
    public val endTimeShift: Double
        get() = coreClosestFacilityRoute.endTimeShift

    private var _routeGeometry: Polyline? = null

    /**
     * The geographic representation of the route.
     */
    public val routeGeometry: Polyline
        get() = _routeGeometry ?: run {
            // The wrapper is built on first read and then reused, so repeated reads return the
            // same Polyline instance.
            Polyline.Factory.convertToPublic(coreClosestFacilityRoute.routeGeometry).also { _routeGeometry = it }
        }

    /**
     * The time shift used in start time computation.
     */
    public val startTimeShift: Double
        get() = coreClosestFacilityRoute.startTimeShift

    /**
     * The length of the entire route, in the unit specified in the task parameters.
     */
    public val totalLength: Double
        get() = coreClosestFacilityRoute.totalLength

    /**
     * The amount of time required to travel the [totalLength], in minutes.
     */
    public val totalTime: Double
        get() = coreClosestFacilityRoute.totalTime

    /**
     * The total time traveling on the [routeGeometry], in minutes. This value does not include
     * any waiting time.
     */
    public val travelTime: Double
        get() = coreClosestFacilityRoute.travelTime

    private var _startTime: Instant? = null

    /**
     * The departure time for the route based on the arrival time parameter. This field will be
     * null if the arrival time is not set to a valid [Instant].
     */
    public val startTime: Instant?
        get() = _startTime ?: run {
            // A null start time is never stored, since null marks the cache as empty. Each read
            // then asks the core route again until it returns a value.
            coreClosestFacilityRoute.startTime?.instant.also { _startTime = it }
        }

    private var _endTime: Instant? = null

    /**
     * The arrival time for the route based on the departure time parameter. This field will be
     * null if the departure time is not set to a valid [Instant].
     */
    public val endTime: Instant?
        get() = _endTime ?: run {
            // This follows the same rule as the start time: only a non-null end time is cached, so
            // a missing one is looked up on every read.
            coreClosestFacilityRoute.endTime?.instant.also { _endTime = it }
        }

    /**
     * Returns the impedance value of the route for the given cost attribute, in the same unit as
     * cost attributes specified in TransportationNetworkDataset.
     * @param attributeName The name of the attribute.
     */
    public fun getCost(attributeName: String): Double {
        // The attribute name is passed to the core route unchanged and is not checked here.
        return coreClosestFacilityRoute.getCost(attributeName)
    }

    /**
     * Maps a core route to its public wrapper through the shared wrapping factory.
     */
    internal object Factory : WrappingFactory<CoreClosestFacilityRoute, ClosestFacilityRoute>(::ClosestFacilityRoute)
}
