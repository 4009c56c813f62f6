package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreClosestFacilityResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The result from a [ClosestFacilityTask].
 *
 * This includes facilities, incidents, point barriers, polyline barriers, and polygon barriers
 * that are used in the analysis.
 *
 * It also has the routes from some facilities to some incidents. A facility may have no routes
 * if it is not near any incident, and there are route limits.
 */
public class ClosestFacilityResult(internal val coreClosestFacilityResult: CoreClosestFacilityResult) {

    /**
     * The language of the directions.
     */
    public val directionsLanguage: String
        get() = coreClosestFacilityResult.directionsLanguage

    /**
     * The set of facilities used in the analysis.
     */
    public val facilities: List<Facility>
        get() = coreClosestFacilityResult.facilities.convertToPublic()

    /**
     * The set of incidents used in the analysis.
     */
    public val incidents: List<Incident>
        get() = coreClosestFacilityResult.incidents.convertToPublic()

    /**
     * Any warning, error, or informative messages from the task.
     */
    public val messages: List<String>
        get() = coreClosestFacilityResult.messages.convertToPublic()

    /**
     * Point barriers that affected the analysis and snapped to the network.
     */
    public val pointBarriers: List<PointBarrier>
        get() = coreClosestFacilityResult.pointBarriers.convertToPublic()

    /**
     * Polygon barriers that affected the analysis.
     */
    public val polygonBarriers: List<PolygonBarrier>
        get() = coreClosestFacilityResult.polygonBarriers.convertToPublic()

    /**
     * Polyline barriers that affected the analysis.
     */
    public val polylineBarriers: List<PolylineBarrier>
        get() = coreClosestFacilityResult.polylineBarriers.convertToPublic()

    /**
     * Returns a list of costs for the facility specified by index.
     *
     * @param attributeName name of the cost attributes for which the costs are to be returned.
     * See [NetworkDescription.allCostAttributes] for the list of attribute names that
     * can be queried and used for costing.
     *
     * @param facilityIndex index in the list to get the costs for.
     */
    public fun getFacilityCosts(attributeName: String, facilityIndex: Int): List<Double> {
        // Each call builds a new list from the core. The properties above also convert on every
        // read, so nothing in this class is cached and repeated reads give new list instances.
        return coreClosestFacilityResult.getFacilityCosts(attributeName, facilityIndex).convertToPublic()
    }

    /**
     * A list of ranked facilities for the incident specified by index.
     *
     * The first entry is the closest facility, the second entry is the next closest facility and so on.
     *
     * @param incidentIndex the index in the list to get the ranked facilities for.
     */
    public fun getRankedFacilityIndexes(incidentIndex: Int): List<Int> {
        // The returned values are facility indexes ordered closest first. They are meant to be
        // passed as facilityIndex to getRoute or getFacilityCosts for the same incident.
        return coreClosestFacilityResult.getRankedFacilityIndexes(incidentIndex).convertToPublic()
    }

    /**
     * Returns the route for the specified facility and incident if available.
     *
     * Null if routes were not requested or that route wasn't queried.
     *
     * @param facilityIndex index for the facility to use.
     * @param incidentIndex index for the incident to use.
     */
    public fun getRoute(
        facilityIndex: Int,
        incidentIndex: Int
    ): ClosestFacilityRoute? {
        // The core may have no route for this pair, for example when routes were not requested.
        // The nullable wrapper result is returned as is rather than asserted like in clone.
        return ClosestFacilityRoute.Factory.convertToPublic(
            coreClosestFacilityResult.getRoute(
                facilityIndex,
                incidentIndex
            )
        )
    }

    /**
     * A factory to wrap a [CoreClosestFacilityResult] into a [ClosestFacilityResult] object.
     */
    public companion object Factory : WrappingFactory<CoreClosestFacilityResult, ClosestFacilityResult>(
        ::ClosestFacilityResult
    )
}
