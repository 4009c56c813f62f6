package com.sytenix.tasks.networkanalysis

import com.sytenix.UnitSystem
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreRouteTaskInfo
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * Represents routing parameters that are available in a particular network dataset.
 */
class RouteTaskInfo internal constructor(internal val coreRouteTaskInfo: CoreRouteTaskInfo) {
    /**
     * The list of network attributes that are supported for use as accumulators.
     */
    val accumulateAttributeNames: List<String>
        get() = coreRouteTaskInfo.accumulateAttributeNames.convertToPublic()

    /**
     * Holds the converted map after the first read, so later reads return the same instance
     * without converting again; null means not yet read.
     */
    private var _costAttributes: MutableDictionaryImpl<String, CostAttribute>? = null

    /**
     * The list of network attributes that are supported for use as cost attributes.
     */
    val costAttributes: Map<String, CostAttribute>
        get() = _costAttributes ?: coreRouteTaskInfo.costAttributes.convertToPublic<String, CostAttribute>().also {
            // The cache is filled only on the first read. Later changes to the core dictionary
            // reach callers only through this stored wrapper.
            _costAttributes = it
        }

    /**
     * The default travel mode name to use.
     */
    val defaultTravelModeName: String
        get() = coreRouteTaskInfo.defaultTravelModeName

    /**
     * The default distance unit for travel directions strings when saving as text and other cases
     * where a specific unit is not specified.
     */
    val directionsDistanceUnits: UnitSystem
        get() = UnitSystem.Factory.convertToPublic(coreRouteTaskInfo.directionsDistanceUnits)

    /**
     * The default language to use for travel directions strings when saving as text and other cases
     * where a specific language is not specified.
     */
    val directionsLanguage: String
        get() = coreRouteTaskInfo.directionsLanguage

    /**
     * 	The default directions style.
     */
    val directionsStyle: DirectionsStyle
        get() = DirectionsStyle.Factory.convertToPublic(coreRouteTaskInfo.directionsStyle)

    /**
     * The directions support of the network.
     */
    val directionsSupport: NetworkDirectionsSupport
        get() = NetworkDirectionsSupport.Factory.convertToPublic(coreRouteTaskInfo.directionsSupport)

    /**
     * Specifies if the solve operation can reorder the route Stops or not.
     */
    val findBestSequence: Boolean
        get() = coreRouteTaskInfo.findBestSequence

    /**
     * The maximum snapping distance that can be specified to locate an input (Stop, PointBarrier, etc.) on a network location.
     */
    val maxLocatingDistance: Double
        get() = coreRouteTaskInfo.maxLocatingDistance

    /**
     * The name of the associated network data set.
     */
    val networkName: String
        get() = coreRouteTaskInfo.networkName

    /**
     * Cache for the wrapped spatial reference; null until a read converts a non-null value.
     */
    private var _outputSpatialReference: SpatialReference? = null

    /**
     * The spatial reference of the geometries output in directions features and elsewhere.
     */
    val outputSpatialReference: SpatialReference?
        get() = _outputSpatialReference ?: SpatialReference.Factory.convertToPublic(coreRouteTaskInfo.outputSpatialReference).also {
            // A null result leaves the cache empty, so every read of a missing spatial reference
            // asks the core object again.
            _outputSpatialReference = it
        }

    /**
     * Specifies if the solve operation is allowed to move the first stop.
     */
    val preserveFirstStop: Boolean
        get() = coreRouteTaskInfo.preserveFirstStop

    /**
     * Specifies if the solve operation is allowed to move the last stop.
     */
    val preserveLastStop: Boolean
        get() = coreRouteTaskInfo.preserveLastStop

    /**
     * Same lazy caching as costAttributes: the first read converts the core dictionary and stores
     * it for all later reads.
     */
    private var _restrictionAttributes: MutableDictionaryImpl<String, RestrictionAttribute>? = null

    /**
     * The list of restrictions supported by the service.
     */
    val restrictionAttributes: Map<String, RestrictionAttribute>
        get() = _restrictionAttributes ?: coreRouteTaskInfo.restrictionAttributes.convertToPublic<String, RestrictionAttribute>()
            .also {
                // Stored so that repeated reads return one map instance rather than a fresh
                // wrapper each time.
                _restrictionAttributes = it
            }

    /**
     * The shape of the route output.
     */
    val routeShapeType: RouteShapeType
        get() = RouteShapeType.Factory.convertToPublic(coreRouteTaskInfo.routeShapeType)

    /**
     * Cache for the converted start time. A null here means either not yet read or no start time.
     */
    private var _startTime: Instant? = null

    /**
     * The default start time for the analysis.
     */
    val startTime: Instant?
        get() = _startTime ?: coreRouteTaskInfo.startTime?.instant.also {
            // When the core start time is null, the cache stays null and each read repeats the
            // lookup. Once a value is stored, it is never refreshed from the core object.
            _startTime = it
        }

    /**
     * List of ISO code values for languages supported.
     */
    val supportedLanguages: List<String>
        get() = coreRouteTaskInfo.supportedLanguages.convertToPublic()

    /**
     * The list of supported restriction usage parameter values that indicate how a restriction is handled.
     */
    val supportedRestrictionUsageParameterValues: List<String>
        get() = coreRouteTaskInfo.supportedRestrictionUsageParameterValues.convertToPublic()

    /**
     * Specifies if the routing service supports re-routing.
     */
    val supportsRerouting: Boolean
        get() = coreRouteTaskInfo.supportsRerouting

    /**
     * The list of supported travel modes.
     */
    val travelModes: List<TravelMode>
        get() = coreRouteTaskInfo.travelModes.convertToPublic()

    /**
     * Builds a RouteTaskInfo around an existing core object through the internal constructor.
     */
    object Factory : WrappingFactory<CoreRouteTaskInfo, RouteTaskInfo>(::RouteTaskInfo)
}
