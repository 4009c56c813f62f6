package com.sytenix.tasks.networkanalysis

import com.sytenix.geometry.Point
import com.sytenix.internal.jni.CoreFacility
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a facility. This class stores information about a facility read from a solve result. User can also change
 * the value of a facility using methods and properties exposed by this class and pass them into solve methods of
 * the routing tasks.
 */
public class Facility(internal val coreFacility: CoreFacility) {

    /**
     * Public wrapper of the core geometry, built on the first read and reused afterwards. Nothing
     * in this class resets it, so each read returns the same Point object.
     */
    private var _geometry: Point? = null
    /**
     * Cached wrapper of the core network location, filled on the first read and replaced by the
     * setter.
     */
    private var _networkLocation: NetworkLocation? = null


    /**
     * Creates a new core facility at the given point. The caches start empty and are filled on
     * first access.
     */
    public constructor(point: Point) : this(
        coreFacility = CoreFacility(point.corePoint)
    )


    /**
     * The manner in which the facility orients itself on the correct side of the street. See
     * [CurbApproach] for more information on the types of curb approach.
     */
    public var curbApproach: CurbApproach
        get() = CurbApproach.Factory.convertToPublic(coreFacility.curbApproach)
        set(value) {
            coreFacility.curbApproach = value.coreCurbApproach
        }

    /**
     * The direction of travel while traversing the segment of the network corresponding to the
     * location of this location during solve, as an angle in degrees.
     */
    public var currentBearing: Double
        get() = coreFacility.currentBearing
        set(value) {
            coreFacility.currentBearing = value
        }

    /**
     * The maximum deviation from [currentBearing], in degrees.
     */
    public var currentBearingTolerance: Double
        get() = coreFacility.currentBearingTolerance
        set(value) {
            coreFacility.currentBearingTolerance = value
        }


    /**
     * The distance between the geometry and its [NetworkLocation].
     */
    public val distanceToNetworkLocation: Double
        get() = coreFacility.distanceToNetworkLocation

    public var facilityId: Int
        get() = coreFacility.facilityId
        set(value) {
            coreFacility.facilityId = value
        }
    public val geometry: Point?
        get() {
            // If the core returns no geometry, the cache stays null and the next read asks the
            // core again.
            if (_geometry == null) {
                _geometry = Point.Factory.convertToPublic(coreFacility.geometry)
            }
            return _geometry
        }
    public var impedanceCutoff: Double
        get() = coreFacility.impedanceCutoff
        set(value) {
            coreFacility.impedanceCutoff = value
        }
    public val locationStatus: LocationStatus
        get() = LocationStatus.Factory.convertToPublic(coreFacility.locationStatus)
    public var name: String
        get() = coreFacility.name
        set(value) {
            coreFacility.name = value
        }
    public var navigationLatency: Double
        get() = coreFacility.navigationLatency
        set(value) {
            coreFacility.navigationLatency = value
        }
    public var navigationSpeed: Double
        get() = coreFacility.navigationSpeed
        set(value) {
            coreFacility.navigationSpeed = value
        }
    public var networkLocation: NetworkLocation?
        get() {
            // A null conversion leaves the cache empty, so the next read queries the core again.
            if (_networkLocation == null) {
                _networkLocation = NetworkLocation.Factory.convertToPublic(coreFacility.networkLocation)
            }
            return _networkLocation
        }
        set(value) {
            // The cache and the core are updated together, so a read after a set returns the
            // object that was set. Setting null clears both.
            _networkLocation = value
            coreFacility.networkLocation = value?.coreNetworkLocation
        }

    /**
     * This method returns a copy of the facility.
     */
    public fun clone(): Facility {
        // Wraps a newly cloned core facility. The !! throws NullPointerException if the factory
        // returns null.
        return Facility.Factory.convertToPublic(coreFacility.clone())!!
    }

    /**
     * Added costs are stored per network attribute name on the core facility.
     */
    public fun getAddedCost(attributeName: String): Double {
        return coreFacility.getAddedCost(attributeName)
    }

    public fun setAddedCost(attributeName: String, addedCost: Double) {
        coreFacility.setAddedCost(attributeName, addedCost)
    }


    /**
     * Wraps an existing CoreFacility through the primary constructor.
     */
    internal object Factory: WrappingFactory<CoreFacility, Facility>(::Facility)
}
