package com.sytenix.tasks.networkanalysis

import com.sytenix.geometry.Point
import com.sytenix.internal.jni.CoreIncident
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents an incident.
 * This class stores information about an incident read from a solve result. User can also change
 * the value of an incident using methods and properties exposed by this class and pass them into
 * the solve methods of closest facility solve.
 */
public class Incident(
    internal val coreIncident: CoreIncident
) {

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
     * Creates a new core incident at the given point. The caches start empty.
     */
    public constructor(point: Point) : this(coreIncident = CoreIncident(point.corePoint))

    /**
     * The manner in which the incident orients itself on the correct side of the street. See
     * [CurbApproach] for more information on the types of curb approach.
     */
    public var curbApproach: CurbApproach
        get() = CurbApproach.Factory.convertToPublic(coreIncident.curbApproach)
        set(value) {
            coreIncident.curbApproach = value.coreCurbApproach
        }

    /**
     * The travel direction while traversing the segment of the network corresponding to the
     * location of this location during solve, as an angle (in degrees).
     */
    public var currentBearing: Double
        get() = coreIncident.currentBearing
        set(value) {
            coreIncident.currentBearing = value
        }

    /**
     * The maximum deviation from [currentBearing], in degrees.
     */
    public var currentBearingTolerance: Double
        get() = coreIncident.currentBearingTolerance
        set(value) {
            coreIncident.currentBearingTolerance = value
        }


    /**
     * The distance between the geometry and its [NetworkLocation].
     */
    public val distanceToNetworkLocation: Double
        get() = coreIncident.distanceToNetworkLocation

    public val geometry: Point?
        get() {
            // If the core returns no geometry, the cache stays null and the next read asks the
            // core again.
            if (_geometry == null) {
                _geometry = Point.Factory.convertToPublic(coreIncident.geometry)
            }
            return _geometry
        }
    public var impedanceCutoff: Double
        get() = coreIncident.impedanceCutoff
        set(value) {
            coreIncident.impedanceCutoff = value
        }
    public var incidentId: Int
        get() = coreIncident.incidentId
        set(value) {
            coreIncident.incidentId = value
        }
    public val locationStatus: LocationStatus
        get() = LocationStatus.Factory.convertToPublic(coreIncident.locationStatus)
    public var name: String
        get() = coreIncident.name
        set(value) {
            coreIncident.name = value
        }
    public var navigationLatency: Double
        get() = coreIncident.navigationLatency
        set(value) {
            coreIncident.navigationLatency = value
        }
    public var navigationSpeed: Double
        get() = coreIncident.navigationSpeed
        set(value) {
            coreIncident.navigationSpeed = value
        }
    public var networkLocation: NetworkLocation?
        get() {
            // A null conversion leaves the cache empty, so the next read queries the core again.
            if (_networkLocation == null) {
                _networkLocation = NetworkLocation.Factory.convertToPublic(coreIncident.networkLocation)
            }
            return _networkLocation
        }
        set(value) {
            // The cache and the core are updated together, so a read after a set returns the
            // object that was set. Setting null clears both.
            _networkLocation = value
            coreIncident.networkLocation = value?.coreNetworkLocation
        }

    /**
     * The number of closest facilities to be searched for.
     */
    public var targetFacilityCount: Int
        get() = coreIncident.targetFacilityCount
        set(value) {
            coreIncident.targetFacilityCount = value
        }

    /**
     * This method returns a copy of the incident
     */
    public fun clone(): Incident {
        // Wraps a newly cloned core incident. The !! throws NullPointerException if the factory
        // returns null.
        return Factory.convertToPublic(coreIncident.clone())!!
    }

    /**
     * Added costs are stored per network attribute name on the core incident.
     */
    public fun getAddedCost(attributeName: String): Double {
        return coreIncident.getAddedCost(attributeName)
    }

    public fun setAddedCost(attributeName: String, addedCost: Double) {
        coreIncident.setAddedCost(attributeName, addedCost)
    }


    /**
     * Wraps an existing CoreIncident through the primary constructor.
     */
    internal object Factory : WrappingFactory<CoreIncident, Incident>(::Incident)
}
