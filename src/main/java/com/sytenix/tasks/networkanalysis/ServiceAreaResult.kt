package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreServiceAreaResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A ServiceAreaResult represents the results for a service area task. It can be retrieved after a
 * service area task is solved, using the [solveServiceArea()][ServiceAreaTask.solveServiceArea]
 * method.
 */
public class ServiceAreaResult internal constructor(
    internal val coreServiceAreaResult: CoreServiceAreaResult
) {
    /**
     * Represents all the facilities that were loaded during the service area task execution.
     */
    public val facilities: List<ServiceAreaFacility>
        get() = coreServiceAreaResult.facilities.convertToPublic()

    /**
     * Represents the error/warning messages from the call.
     */
    public val messages: List<String>
        get() = coreServiceAreaResult.messages.convertToPublic()

    /**
     * Represents the point barriers that were loaded during the service area task execution.
     */
    public val pointBarriers: List<PointBarrier>
        get() = coreServiceAreaResult.pointBarriers.convertToPublic()

    /**
     * Represents the polygon barriers that were loaded during the service area task execution.
     */
    public val polygonBarriers: List<PolygonBarrier>
        get() = coreServiceAreaResult.polygonBarriers.convertToPublic()

    /**
     * Represents the polyline barriers that were loaded during the service area task execution.
     */
    public val polylineBarriers: List<PolylineBarrier>
        get() = coreServiceAreaResult.polylineBarriers.convertToPublic()

    /**
     * Retrieves the service area polygons corresponding to the input facility index.
     *
     * @param facilityIndex the index of required result polygons of all the output polygons
     * corresponding to that index.
     */
    public fun getResultPolygons(facilityIndex: Int): List<ServiceAreaPolygon> {
        // facilityIndex is passed to the core unchanged, with no range check here. Each call
        // builds a new public list and does not cache it.
        return coreServiceAreaResult.getResultPolygons(facilityIndex).convertToPublic()
    }

    /**
     * Retrieves the service area polylines corresponding to the input facility index.
     *
     * @param facilityIndex the index of required result polylines of all the output polylines
     * corresponding to that index.
     */
    public fun getResultPolylines(facilityIndex: Int): List<ServiceAreaPolyline> {
        // Same as getResultPolygons: there is no index check, and each call returns a fresh list.
        return coreServiceAreaResult.getResultPolylines(facilityIndex).convertToPublic()
    }

    /**
     * Wraps an existing CoreServiceAreaResult, such as the element returned by
     * ServiceAreaTask.solveServiceArea.
     */
    public object Factory :
        WrappingFactory<CoreServiceAreaResult, ServiceAreaResult>(::ServiceAreaResult)
}
