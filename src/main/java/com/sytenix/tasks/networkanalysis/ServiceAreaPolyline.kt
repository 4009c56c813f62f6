package com.sytenix.tasks.networkanalysis

import com.sytenix.geometry.Polyline
import com.sytenix.internal.jni.CoreServiceAreaPolyline
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a service area polyline that is returned by a service area task.
 */
public class ServiceAreaPolyline internal constructor(
    internal val coreServiceAreaPolyline: CoreServiceAreaPolyline
) {
    /**
     * Represents the cumulative cost to the service area facility at the from point, for the
     * travel mode setting's attribute.
     *
     * @param attributeName the name of the network attribute to obtain the cost information for.
     */
    public fun getFromCumulativeCost(attributeName: String): Double {
        return coreServiceAreaPolyline.getFromCumulativeCost(attributeName)
    }

    /**
     * Represents the geometry of the service area polyline.
     */
    private var _geometry: Polyline? = null
    /**
     * Wrapped once on first read and cached, so later reads return the same Polyline instance. The
     * !! throws if the core geometry converts to null.
     */
    public val geometry: Polyline
        get() = _geometry ?: Polyline.Factory.convertToPublic(coreServiceAreaPolyline.geometry)!!
            .also { _geometry = it }

    /**
     * Represents the start point of the polyline for the service area.
     */
    private var _fromNetworkLocation: NetworkLocation? = null
    /**
     * A null conversion is not cached, so every read re-queries the core until a location is
     * returned; after that the cached wrapper is reused.
     */
    public val fromNetworkLocation: NetworkLocation?
        get() = _fromNetworkLocation
            ?: NetworkLocation.Factory.convertToPublic(coreServiceAreaPolyline.fromNetworkLocation)
                .also {
                    _fromNetworkLocation = it
                }

    /**
     * Represents the cumulative cost to the service area facility at the to point, for the
     * travel mode setting's attribute.
     *
     * @param attributeName the name of the network attribute to obtain the cost information for.
     */
    public fun getToCumulativeCost(attributeName: String): Double {
        return coreServiceAreaPolyline.getToCumulativeCost(attributeName)
    }

    /**
     * Represents the end point of the polyline for the service area.
     */
    private var _toNetworkLocation: NetworkLocation? = null
    /**
     * Same caching as fromNetworkLocation: null results are re-queried on each read.
     */
    public val toNetworkLocation: NetworkLocation?
        get() = _toNetworkLocation
            ?: NetworkLocation.Factory.convertToPublic(coreServiceAreaPolyline.toNetworkLocation)
                .also {
                    _toNetworkLocation = it
                }

    /**
     * Wraps an existing CoreServiceAreaPolyline through the internal constructor.
     */
    public object Factory :
        WrappingFactory<CoreServiceAreaPolyline, ServiceAreaPolyline>(::ServiceAreaPolyline)
}
