package com.sytenix.navigation

import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreRouteTrackerLogger
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Wraps a core route tracker logger. The internal constructor lets Factory wrap a core object that
 * already exists instead of creating a new one.
 */
public class RouteTrackerLogger internal constructor(
    internal val coreRouteTrackerLogger: CoreRouteTrackerLogger
) {
    /**
     * Creates a new core logger bound to the tracker's core object. Log output goes under the
     * given folder.
     */
    public constructor(routeTracker: RouteTracker, folder: String) :
        this(CoreRouteTrackerLogger(routeTracker.coreRouteTracker, folder))

    /**
     * The path to a baseline database where location updates can be compared as they occur.
     */
    internal var baselineDatabasePath: String
        get() = coreRouteTrackerLogger.baselineDatabasePath
        set(value) {
            coreRouteTrackerLogger.baselineDatabasePath = value
        }

    /** The buffer created from the cache features, representing the different tiles that have already been queried */
    internal val featureBuffer: List<com.sytenix.geometry.Polygon>
        get() = coreRouteTrackerLogger.featureBuffer.convertToPublic()

    /** The previously cached features */
    internal val featureCache: List<com.sytenix.geometry.Polyline>
        get() = coreRouteTrackerLogger.featureCache.convertToPublic()

    /** Boolean indicating if the network query for the feature data is currently in progress */
    internal val isFeatureQueryInProgress: Boolean
        get() = coreRouteTrackerLogger.isFeatureQueryInProgress

    /** Boolean indicating if rerouting task is currently in progress */
    internal val isRerouteTaskInProgress: Boolean
        get() = coreRouteTrackerLogger.isRerouteTaskInProgress

    /**
     * Holds the wrapper for the spatial reference so repeated reads return the same instance.
     * Stays null until the first read or write.
     */
    private var _locationsSpatialReference: com.sytenix.geometry.SpatialReference? = null
    /** The spatial reference of the locations that the tracker generates */
    internal var locationsSpatialReference: com.sytenix.geometry.SpatialReference
        get() {
            _locationsSpatialReference?.let { return it }

            // On the first read, converts the core value and keeps it. The !! throws if the
            // conversion yields null.
            return SpatialReference.Factory.convertToPublic(coreRouteTrackerLogger.locationsSpatialReference)!!.also {
                _locationsSpatialReference = it
            }
        }
        set(value) {
            // The cache is set before the core value, so later reads return this exact instance
            // without converting the core value again.
            _locationsSpatialReference = value
            coreRouteTrackerLogger.locationsSpatialReference = value.coreSpatialReference
        }

    /** A session name used to identify between multiple runs of the Route Tracker Logger */
    internal var sessionName: String
        get() = coreRouteTrackerLogger.sessionName
        set(value) {
            coreRouteTrackerLogger.sessionName = value
        }

    /**
     * Starts saving the log to the GDB
     */
    public fun startGeodatabaseLogging()
    {
        coreRouteTrackerLogger.startGeodatabaseLogging()
    }

    /**
     * Stops saving the log to the GDB
     */
    public fun stopGeodatabaseLogging()
    {
        coreRouteTrackerLogger.stopGeodatabaseLogging()
    }

    /**
     * Wraps core logger objects through the internal constructor.
     */
    internal object Factory: WrappingFactory<CoreRouteTrackerLogger, RouteTrackerLogger>(
        ::RouteTrackerLogger
    )
}
