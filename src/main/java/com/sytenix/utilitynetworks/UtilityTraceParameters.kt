package com.sytenix.utilitynetworks

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreUtilityTraceParameters
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a class used when running utility traces.
 */
public class UtilityTraceParameters internal constructor(
    internal val coreUtilityTraceParameters: CoreUtilityTraceParameters
) {

    /**
     * Wraps an existing core parameters object through the internal constructor, so the public
     * object shares that core object instead of creating a new one.
     */
    public object Factory : WrappingFactory<CoreUtilityTraceParameters, UtilityTraceParameters>(
        creator = ::UtilityTraceParameters
    )

    //Backing property for [barriers].
    private lateinit var _barriers: MutableListImpl<UtilityElement>

    /**
     * The list of barriers used in a [UtilityTraceConfiguration].
     */
    public val barriers: List<UtilityElement>
        get() {
            /**
             * The core list is converted on first read only. Later reads return the same cached
             * wrapper instead of converting again.
             */
            if (!::_barriers.isInitialized) {
                _barriers = coreUtilityTraceParameters.barriers.convertToPublic()
            }
            return _barriers
        }

    //Backing property for [filterBarriers].
    private lateinit var _filterBarriers: MutableListImpl<UtilityElement>

    /**
     * The list of filter barriers used in a [UtilityTraceConfiguration].
     */
    public val filterBarriers: List<UtilityElement>
        get() {
            // Converted once on first read and cached, like the other list properties.
            if (!::_filterBarriers.isInitialized) {
                _filterBarriers = coreUtilityTraceParameters.filterBarriers.convertToPublic()
            }
            return _filterBarriers
        }

    //Backing property for [resultTypes].
    private lateinit var _resultTypes: MutableListImpl<UtilityTraceResultType>

    /**
     * The list of [UtilityTraceResultTypes][UtilityTraceResultType] that determines the information included in the
     * result of a trace operation, such as [Elements][UtilityTraceResultType.Elements],
     * [FunctionOutputs][UtilityTraceResultType.FunctionOutputs] or [Geometry][UtilityTraceResultType.Geometry].
     */
    public val resultTypes: List<UtilityTraceResultType>
        get() {
            // Converted once on first read and cached. The result types decide which kinds of
            // trace result the trace produces.
            if (!::_resultTypes.isInitialized) {
                _resultTypes = coreUtilityTraceParameters.resultTypes.convertToPublic()
            }
            return _resultTypes
        }

    //Backing property for [startingLocations].
    private lateinit var _startingLocations: MutableListImpl<UtilityElement>

    /**
     * The list of utility elements to be traced in a [UtilityTraceConfiguration].
     */
    public val startingLocations: List<UtilityElement>
        get() {
            // Converted once on first read and cached. The core object gets these starting
            // locations from the constructor argument.
            if (!::_startingLocations.isInitialized) {
                _startingLocations = coreUtilityTraceParameters.startingLocations.convertToPublic()
            }
            return _startingLocations
        }

    //Backing property for [traceConfiguration].
    private var _traceConfiguration: UtilityTraceConfiguration? = null

    /**
     * A set of parameters and options that control the behavior of a trace operation.
     */
    public var traceConfiguration: UtilityTraceConfiguration?
        get() = _traceConfiguration ?: run {
            // Reached whenever the cache holds null. A null conversion result is therefore not
            // remembered, and every read asks the core object again until a non-null configuration
            // is seen.
            val configuration = UtilityTraceConfiguration.Factory.convertToPublic(coreUtilityTraceParameters.traceConfiguration)
            _traceConfiguration = configuration
            configuration
        }
        set(value) {
            // The cache and the core object are updated together so the getter and the core never
            // disagree. Setting null clears the core configuration too.
            _traceConfiguration = value
            coreUtilityTraceParameters.traceConfiguration = value?.coreUtilityTraceConfiguration
        }

    /**
     * The type of utility trace that will be performed.
     */
    public val traceType: UtilityTraceType
        get() = UtilityTraceType.Factory.convertToPublic(coreUtilityTraceParameters.traceType)

    /**
     * Creates an instance of a UtilityTraceParameters using a named trace configuration (`namedTraceConfiguration`) and
     * an Iterable list of `startingLocations` elements.
     *
     * @param namedTraceConfiguration a name trace configuration object to use as the trace configuration
     * @param startingLocations one or more utility elements
     * @see [UtilityNamedTraceConfiguration]
     */
    public constructor(
        namedTraceConfiguration: UtilityNamedTraceConfiguration,
        startingLocations: Iterable<UtilityElement>
    ) : this(CoreUtilityTraceParameters(namedTraceConfiguration.coreUtilityNamedTraceConfiguration, startingLocations.createCoreArray(CoreElementType.UTILITYELEMENT)))

    /**
     * Creates an instance of a UtilityTraceParameters using a trace type and an Iterable list of `startingLocations` elements
     *
     * @param traceType the utility trace task's trace type
     * @param startingLocations a list of utility elements to use as starting locations in a utility trace
     * @see [UtilityTraceType]
     */
    public constructor(
        traceType: UtilityTraceType,
        startingLocations: Iterable<UtilityElement>
    ) : this(CoreUtilityTraceParameters(traceType.coreUtilityTraceType, startingLocations.createCoreVector(CoreElementType.UTILITYELEMENT)))
}
