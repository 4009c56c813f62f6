package com.sytenix.tasks.networkanalysis

import com.sytenix.UnitSystem
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreClosestFacilityTaskInfo
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * Contains information about the capabilities of a closest facility task.
 */
public class ClosestFacilityTaskInfo internal constructor(internal val coreClosestFacilityTaskInfo: CoreClosestFacilityTaskInfo) {

    /**
     * A list of cost attributes that can be used for defining the weighting of accumulation attributes.
     */
    public val accumulateAttributeNames: List<String>
        get() = coreClosestFacilityTaskInfo.accumulateAttributeNames.convertToPublic()

    /**
     * Holds the converted map after the first read of costAttributes, so later reads return the
     * same instance instead of converting the core dictionary again.
     */
    private var _costAttributes: MutableDictionaryImpl<String, CostAttribute>? = null

    /**
     * The set of impedance (or cost) attributes that can be used within the network dataset.
     */
    public val costAttributes: Map<String, CostAttribute>
        get() = _costAttributes ?: coreClosestFacilityTaskInfo.costAttributes.convertToPublic<String, CostAttribute>().also {
            // Assigned inside also, so the map returned on the first read is the one every later
            // read gets.
            _costAttributes = it
        }

    /**
     * Cost values greater than this value will not appear in the output of the closest facility task.
     */
    public val defaultImpedanceCutoff: Double
        get() = coreClosestFacilityTaskInfo.defaultImpedanceCutoff

    /**
     * The default number of facilities to find when the closest facility task is executed.
     */
    public val defaultTargetFacilityCount: Int
        get() = coreClosestFacilityTaskInfo.defaultTargetFacilityCount

    /**
     * The default travel mode name for the [ClosestFacilityParameters.travelMode].
     */
    public val defaultTravelModeName: String
        get() = coreClosestFacilityTaskInfo.defaultTravelModeName

    /**
     * An [UnitSystem] specifying either imperial or metric units.
     */
    public val directionsDistanceUnits: UnitSystem
        get() = UnitSystem.Factory.convertToPublic(coreClosestFacilityTaskInfo.directionsDistanceUnits)

    /**
     * The language to be used for the directions.
     */
    public val directionsLanguage: String
        get() = coreClosestFacilityTaskInfo.directionsLanguage

    /**
     * The format of the output directions.
     */
    public val directionsStyle: DirectionsStyle
        get() = DirectionsStyle.Factory.convertToPublic(coreClosestFacilityTaskInfo.directionsStyle)

    /**
     * Specifies whether directions support is accessible, disabled or unknown.
     */
    public val directionsSupport: NetworkDirectionsSupport
        get() = NetworkDirectionsSupport.Factory.convertToPublic(coreClosestFacilityTaskInfo.directionsSupport)

    /**
     * The maximum distance within which the service can locate incidents for the travel network location to be reachable.
     */
    public val maxLocatingDistance: Double
        get() = coreClosestFacilityTaskInfo.maxLocatingDistance

    /**
     * The name of the network used to solve the task.
     */
    public val networkName: String
        get() = coreClosestFacilityTaskInfo.networkName

    /**
     * Cache for outputSpatialReference. A null result is never kept: the elvis operator treats a
     * null cache as unset, so when the core value converts to null every read converts again.
     */
    private var _outputSpatialReference: SpatialReference? = null

    /**
     * The default spatial reference to be used for the solve result.
     */
    public val outputSpatialReference: SpatialReference?
        get() = _outputSpatialReference ?: SpatialReference.Factory.convertToPublic(coreClosestFacilityTaskInfo.outputSpatialReference).also {
            // Only a non-null result is reused; storing null here sends the next read back to the
            // core object.
            _outputSpatialReference = it
        }

    /**
     * Same caching as _costAttributes: the restriction map is built once and then shared across
     * reads.
     */
    private var _restrictionAttributes: MutableDictionaryImpl<String, RestrictionAttribute>? = null

    /**
     * A map of restriction attributes to satisfy the queries with impedance considerations.
     */
    public val restrictionAttributes: Map<String, RestrictionAttribute>
        get() = _restrictionAttributes ?: coreClosestFacilityTaskInfo.restrictionAttributes.convertToPublic<String, RestrictionAttribute>().also {
            // After this assignment the getter no longer reads the core restrictionAttributes.
            _restrictionAttributes = it
        }

    /**
     * This determines what kind of geometry should be returned with the results.
     */
    public val routeShapeType: RouteShapeType
        get() = RouteShapeType.Factory.convertToPublic(coreClosestFacilityTaskInfo.routeShapeType)

    /**
     * Cache for startTime. When the core start time is null, the safe call skips getInstant and
     * null is stored, so later reads query the core again.
     */
    private var _startTime: Instant? = null

    /**
     * Set the initial value of [ClosestFacilityParameters.timeOfDay] to this value when a
     * [ClosestFacilityParameters] is created by the [ClosestFacilityTask].
     */
    public val startTime: Instant?
        get() = _startTime ?: coreClosestFacilityTaskInfo.startTime?.instant.also {
            _startTime = it
        }

    /**
     * Set the initial value of [ClosestFacilityParameters.timeOfDayUsage] to this value when
     * [ClosestFacilityParameters] is created by the [ClosestFacilityTask].
     */
    public val startTimeUsage: StartTimeUsage
        get() = StartTimeUsage.Factory.convertToPublic(coreClosestFacilityTaskInfo.startTimeUsage)

    /**
     * The list of supported languages for directions strings.
     */
    public val supportedLanguages: List<String>
        get() = coreClosestFacilityTaskInfo.supportedLanguages.convertToPublic()

    /**
     * List of supported values for use with the restriction usage parameters in a [ClosestFacilityParameters].
     */
    public val supportedRestrictionUsageParameterValues: List<String>
        get() = coreClosestFacilityTaskInfo.supportedRestrictionUsageParameterValues.convertToPublic()

    /**
     * The default mode of travel for traversing the network.
     */
    public val travelDirection: TravelDirection
        get() = TravelDirection.Factory.convertToPublic(coreClosestFacilityTaskInfo.travelDirection)

    /**
     * A list of travel modes supported by the task.
     */
    public val travelModes: List<TravelMode>
        get() = coreClosestFacilityTaskInfo.travelModes.convertToPublic()

    /**
     * Wraps a CoreClosestFacilityTaskInfo by passing it to the internal constructor.
     */
    internal object Factory : WrappingFactory<CoreClosestFacilityTaskInfo, ClosestFacilityTaskInfo>(
        ::ClosestFacilityTaskInfo
    )
}
