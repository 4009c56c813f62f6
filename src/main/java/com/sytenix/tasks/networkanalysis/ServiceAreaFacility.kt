package com.sytenix.tasks.networkanalysis

import com.sytenix.geometry.Point
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreServiceAreaFacility
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A facility is a business or site used as a starting point (for away from facility problems)
 * or ending point (for toward facility problems) when finding service areas.
 */
public class ServiceAreaFacility internal constructor(
    internal val coreServiceAreaFacility: CoreServiceAreaFacility
) {

    /**
     * Creates a new core facility from the point's core geometry. Any cached state starts empty
     * and is filled on first read.
     */
    public constructor(point: Point) : this(CoreServiceAreaFacility(point.corePoint))

    /**
     * The curb approach to the facility.
     */
    public var curbApproach: CurbApproach
        get() = CurbApproach.Factory.convertToPublic(coreServiceAreaFacility.curbApproach)
        set(value) { coreServiceAreaFacility.curbApproach = value.coreCurbApproach }

    /**
     * Course heading in degrees (direction) of movement for the facility.
     */
    public var currentBearing: Double
        get() = coreServiceAreaFacility.currentBearing
        set(value) { coreServiceAreaFacility.currentBearing = value }

    /**
     * The range of deviation from the specified current bearing of the object (currentBearing)
     * that should be honored when navigating to the facility.
     */
    public var currentBearingTolerance: Double
        get() = coreServiceAreaFacility.currentBearingTolerance
        set(value) { coreServiceAreaFacility.currentBearingTolerance = value }

    /**
     * Distance from the network location to the dynamic facility location, in meters.
     */
    public val distanceToNetworkLocation: Double
        get() = coreServiceAreaFacility.distanceToNetworkLocation

    /**
     * Integer value uniquely identifying this facility.
     */
    public var facilityId: Int
        get() = coreServiceAreaFacility.facilityId
        set(value) { coreServiceAreaFacility.facilityId = value }

    /**
     * Cache for the wrapped geometry. A null core geometry is not stored, so it is looked up again
     * on each read.
     */
    private var _geometry: Point? = null

    /**
     * The geometry of the facility in the coordinate system being used by the solver.
     */
    public val geometry: Point?
        get() = _geometry ?: Point.Factory.convertToPublic(coreServiceAreaFacility.geometry).also {
            _geometry = it
        }

    /**
     * Holds the converted cutoff list so that every read returns the same list instance.
     */
    private var _impedanceCutoffs: MutableListImpl<Double>? = null

    /**
     * The list of maximum accumulated impedance intervals for the service area polygon.
     */
    public val impedanceCutoffs: List<Double>
        get() = _impedanceCutoffs ?: coreServiceAreaFacility.impedanceCutoffs.convertToPublic<Double>().also {
            // Filled only on the first read. Later reads return this stored list and do not
            // convert again.
            _impedanceCutoffs = it
        }

    /**
     * Current status of the locating invoked on the input facility.
     */
    public val locationStatus: LocationStatus
        get() = LocationStatus.Factory.convertToPublic(coreServiceAreaFacility.locationStatus)

    /**
     * Human readable string name that can be assigned to the facility.
     */
    public var name: String
        get() = coreServiceAreaFacility.name
        set(value) { coreServiceAreaFacility.name = value }

    /**
     * Latency of the navigation's global positioning system receivers, in decimal seconds.
     */
    public var navigationLatency: Double
        get() = coreServiceAreaFacility.navigationLatency
        set(value) { coreServiceAreaFacility.navigationLatency = value }

    /**
     * A speed on the network, in kilometers per hour, at which a navigation service expects to entity navigate.
     */
    public var navigationSpeed: Double
        get() = coreServiceAreaFacility.navigationSpeed
        set(value) { coreServiceAreaFacility.navigationSpeed = value }

    /**
     * Kept in step with the core location by the setter below, so a read after a write returns the
     * object that was passed in.
     */
    private var _networkLocation: NetworkLocation? = null

    /**
     * The network location for the facility along the network.
     */
    public var networkLocation: NetworkLocation?
        get() = _networkLocation ?: NetworkLocation.Factory.convertToPublic(coreServiceAreaFacility.networkLocation).also {
            _networkLocation = it
        }
        set(value) {
            // The cache is updated together with the core object. Setting null clears it, so the
            // next read converts whatever the core object then holds.
            _networkLocation = value
            // A null value is passed straight to the core facility.
            coreServiceAreaFacility.networkLocation = value?.coreNetworkLocation
        }

    /**
     * Creates a deep copy of the facility.
     */
    public fun clone(): ServiceAreaFacility {
        // The copy is built from a clone of the core facility, so it shares no cached wrappers
        // with this one. The `!!` throws if the factory returns null.
        return Factory.convertToPublic(coreServiceAreaFacility.clone())!!
    }

    /**
     * Returns an added cost for the specified cost attribute for the facility.
     */
    public fun getAddedCost(attributeName: String ): Double {
        // attributeName is a cost attribute name. The value comes from the core facility.
        return coreServiceAreaFacility.getAddedCost(attributeName)
    }

    /**
     * Sets an added cost for the specified cost attribute for the facility.
     */
    public fun setAddedCost(attributeName: String, addedCost: Double ){
        // The added cost is stored on the core facility, not in this wrapper.
        coreServiceAreaFacility.setAddedCost(attributeName, addedCost)
    }

    /**
     * Wraps an existing core facility, such as one returned by clone.
     */
    public object Factory : WrappingFactory<CoreServiceAreaFacility, ServiceAreaFacility>(::ServiceAreaFacility)
}
