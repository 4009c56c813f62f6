package com.sytenix.tasks.networkanalysis

import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreServiceAreaTaskInfo
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * Provides information and default values used for generating service areas.
 */
public class ServiceAreaTaskInfo internal constructor(
    internal val coreServiceAreaTaskInfo: CoreServiceAreaTaskInfo
) {

    /**
     * List of String containing names of cost or restriction attributes that can be accumulated.
     */
    public val accumulateAttributeNames: List<String>
        get() = coreServiceAreaTaskInfo.accumulateAttributeNames.convertToPublic()

    /**
     * Filled on the first read of costAttributes. Being lateinit lets the getter check whether the
     * conversion has happened yet.
     */
    private lateinit var _costAttributes: MutableDictionaryImpl<String, CostAttribute>

    /**
     * The cost attributes of the network, keyed by name. The cost attributes returned from
     * this property correspond to the definitions available in the network dataset or
     * transportation service.
     */
    public val costAttributes: Map<String, CostAttribute>
        get() {
            // Converted once and cached on first access
            if (!this::_costAttributes.isInitialized) {
                // This runs at most once per instance, so every later read returns this same map
                // object.
                _costAttributes = coreServiceAreaTaskInfo.costAttributes.convertToPublic()
            }
            return _costAttributes
        }

    /**
     * The default impedance cutoffs.
     */
    public val defaultImpedanceCutoffs: List<Double>
        get() = coreServiceAreaTaskInfo.defaultImpedanceCutoffs.convertToPublic()

    /**
     * The name of the default travel mode, for the network dataset and service area.
     */
    public val defaultTravelModeName: String
        get() = coreServiceAreaTaskInfo.defaultTravelModeName

    /**
     * A property that you can query to determine whether generated service area boundaries will
     * include partial or full edges cut by the service area extent.
     */
    public val geometryAtCutoff: ServiceAreaPolygonCutoffGeometry
        get() = ServiceAreaPolygonCutoffGeometry.Factory.convertToPublic(coreServiceAreaTaskInfo.geometryAtCutoff)

    /**
     * A property that enumerates how overlapping service area geometry is handled.
     */
    public val geometryAtOverlap: ServiceAreaOverlapGeometry
        get() = ServiceAreaOverlapGeometry.Factory.convertToPublic(coreServiceAreaTaskInfo.geometryAtOverlap)

    /**
     * Maximum search tolerance for snapping facilities to the nearest network location.
     * Facilities that are not within this distance from a network location will not be
     * considered during the analysis.
     */
    public val maxLocatingDistance: Double
        get() = coreServiceAreaTaskInfo.maxLocatingDistance

    /**
     * The network dataset name for this service area.
     */
    public val networkName: String
        get() = coreServiceAreaTaskInfo.networkName

    /**
     * Cache for outputSpatialReference. A null result is never stored, so while the core has no
     * spatial reference, each read asks the core again.
     */
    private var _outputSpatialReference: SpatialReference? = null

    /**
     * The spatial reference of the output features.
     */
    public val outputSpatialReference: SpatialReference?
        get() = _outputSpatialReference ?: run {
            // Converted and stored only when the cache is empty. After the first non-null value,
            // the core is no longer consulted by this getter.
            SpatialReference.Factory.convertToPublic(coreServiceAreaTaskInfo.outputSpatialReference).also {
                _outputSpatialReference = it
            }
        }

    /**
     * The polygon buffer distance around lines that will be used in generating polygons.
     */

    public val polygonBufferDistance: Double
        get() = coreServiceAreaTaskInfo.polygonBufferDistance

    /**
     * Service area polygon detail for output polygons.
     */

    public val polygonDetail: ServiceAreaPolygonDetail
        get() = ServiceAreaPolygonDetail.Factory.convertToPublic(coreServiceAreaTaskInfo.polygonDetail)

    /**
     * Uses the same convert-once scheme as _costAttributes.
     */
    private lateinit var _restrictionAttributes: MutableDictionaryImpl<String, RestrictionAttribute>

    /**
     * The restriction attributes of the network, keyed by name. The restriction attributes
     * returned from this property correspond to the definitions available in the network
     * dataset or transportation service.
     */
    public val restrictionAttributes: Map<String, RestrictionAttribute>
        get() {
            // Converted once and cached on first access
            if (!this::_restrictionAttributes.isInitialized) {
                // Runs only on the first read. Later reads return this same map object.
                _restrictionAttributes = coreServiceAreaTaskInfo.restrictionAttributes.convertToPublic()
            }
            return _restrictionAttributes
        }

    /**
     * Specifies whether polygons are returned by default.
     */
    public val returnPolygons: Boolean
        get() = coreServiceAreaTaskInfo.returnPolygons

    /**
     * Specifies whether polylines are returned by default.
     */
    public val returnPolylines: Boolean
        get() = coreServiceAreaTaskInfo.returnPolylines

    /**
     * Cache for startTime. As with _outputSpatialReference, a null start time is not remembered,
     * so it is read from the core again until one is present.
     */
    private var _startTime: Instant? = null

    /**
     * Time for which service areas will be generated.
     */
    public val startTime: Instant?
        get() = _startTime ?: run {
            // The safe call skips getInstant when the core has no start time, which leaves the
            // cache null.
            coreServiceAreaTaskInfo.startTime?.instant.also {
                _startTime = it
            }
        }

    /**
     * List of strings defining the supported restriction usage parameter values.
     */

    public val supportedRestrictionUsageParameterValues: List<String>
        get() = coreServiceAreaTaskInfo.supportedRestrictionUsageParameterValues.convertToPublic()

    /**
     * The travel direction, away from or towards the facility.
     */
    public val travelDirection: TravelDirection
        get() = TravelDirection.Factory.convertToPublic(coreServiceAreaTaskInfo.travelDirection)

    /**
     * A list of TravelMode objects which can be used with this service.
     */
    public val travelModes: List<TravelMode>
        get() = coreServiceAreaTaskInfo.travelModes.convertToPublic()

    /**
     * Turns a CoreServiceAreaTaskInfo into this wrapper by calling the internal constructor.
     */
    internal object Factory : WrappingFactory<CoreServiceAreaTaskInfo, ServiceAreaTaskInfo>(
        { ServiceAreaTaskInfo(it) }
    )
}
