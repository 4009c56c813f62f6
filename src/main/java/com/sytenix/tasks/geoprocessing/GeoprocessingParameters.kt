package com.sytenix.tasks.geoprocessing

import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreGeoprocessingParameters
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.tasks.geoprocessing.geoprocessingparameters.GeoprocessingParameter

/**
 * The execution information for a geoprocessing task. This object is used to prepare the
 * input parameters that are required for a [GeoprocessingJob].
 */
public class GeoprocessingParameters internal constructor(
    internal val coreGeoprocessingParameters: CoreGeoprocessingParameters
) {

    /**
     * Creates an instance that holds geoprocessing parameters for the given execution type.
     */
    public constructor(geoprocessingExecutionType: GeoprocessingExecutionType):
            this(CoreGeoprocessingParameters(geoprocessingExecutionType.coreGeoprocessingExecutionType))

    /**
     * Specifies the type of execution for a [GeoprocessingTask] for an instance of a [GeoprocessingParameters].
     */
    public val executionType: GeoprocessingExecutionType
        get() = GeoprocessingExecutionType.Factory.convertToPublic(coreGeoprocessingParameters.executionType)

    //region inputs

    private var _inputs: MutableDictionaryImpl<String, GeoprocessingParameter>? = null

    /**
     * The geoprocessing parameters used to run the geoprocessing task, as a map of parameter names and parameter values.
     * The valid input parameter names can be found in [GeoprocessingTaskInfo.getInputParameters].
     */
    public val inputs: MutableMap<String, GeoprocessingParameter>
        get() = _inputs ?: coreGeoprocessingParameters.inputs.convertToPublic<String, GeoprocessingParameter>().also {
            // Caching the converted map makes every read return the same map instance, rather than
            // a new conversion of the core inputs each time.
            _inputs = it
        }

    //endregion

    //region outputSpatialReference

    private var _outputSpatialReference: SpatialReference? = null

    /**
     * A [SpatialReference] for the output geometries that are returned from the
     * geoprocessing service.
     */
    public var outputSpatialReference: SpatialReference?
        get() = _outputSpatialReference
            ?: SpatialReference.Factory.convertToPublic(coreGeoprocessingParameters.outputSpatialReference).also {
                // Cached only when non-null. A null core reference is read and converted again on
                // every access.
                _outputSpatialReference = it
            }
        set(value) {
            // The cache is written first so the getter hands back the caller's own instance rather
            // than a fresh wrapper of the core value. Setting null also clears the cache, so the
            // next read goes back to the core.
            _outputSpatialReference = value
            // A null value clears the core reference instead of leaving the previous one in place.
            coreGeoprocessingParameters.outputSpatialReference = value?.coreSpatialReference
        }

    //endregion

    //region processSpatialReference

    private var _processSpatialReference: SpatialReference? = null

    /**
     * The processing spatial reference for geoprocessing tasks.
     *
     * A [SpatialReference] used during processing.
     */
    public var processSpatialReference: SpatialReference?
        get() = _processSpatialReference
            ?: SpatialReference.Factory.convertToPublic(coreGeoprocessingParameters.processSpatialReference).also {
                _processSpatialReference = it
            }
        set(value) {
            // Same order as the output reference: the cache keeps the caller's instance, and null
            // clears both the cache and the core value.
            _processSpatialReference = value
            coreGeoprocessingParameters.processSpatialReference = value?.coreSpatialReference
        }

    //endregion

    //region returnM

    /**
     * True if the output geometries will contain information about the M coordinate.
     */
    public var returnM: Boolean
        get() = coreGeoprocessingParameters.returnM
        set(value) {
            // There is no Kotlin-side cache here, so the core holds the only state and reads
            // always reflect the latest write.
            coreGeoprocessingParameters.returnM = value
        }

    //endregion

    //region returnZ

    /**
     * True if the output geometries will contain information about the Z coordinate.
     */
    public var returnZ: Boolean
        get() = coreGeoprocessingParameters.returnZ
        set(value) {
            coreGeoprocessingParameters.returnZ = value
        }

    //endregion

    internal object Factory :
        WrappingFactory<CoreGeoprocessingParameters, GeoprocessingParameters>(
            { GeoprocessingParameters(it) }
        )
}

/**
 * Builds a generic CoreElement from the same core parameters object that jobs are created from.
 */
internal val GeoprocessingParameters.coreElementForGeoprocessingParameters: CoreElement
    get() = CoreElement.fromGeoprocessingParameters(coreGeoprocessingParameters)
