package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.coreextensions.coreElement
import com.sytenix.internal.jni.CoreAttributeParameterValue
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A class that defines and describes the parameter values that can be adjusted by the user in
 * order to effect a change on features in the analysis result. This is done by attaching the
 * parameter value (and an optional network attribute) to a barrier in a
 * [ClosestFacilityParameters.polylineBarriers], [ClosestFacilityParameters.pointBarriers],
 * [RouteParameters.polylineBarriers], [RouteParameters.pointBarriers],
 * [ServiceAreaParameters.polylineBarriers], or [ServiceAreaParameters.pointBarriers].
 * Such barriers can adjust the cost of passing through network features by scaling, adding, or
 * subtracting elapsed cost per unit length, along with adjusting the final elapsed cost. For
 * example, a polyline barrier may be a construction site where such a percent scale adjustment is
 * applied to increase the cost for passing through every point, weighted by its distance along
 * the line.
 */
public class AttributeParameterValue internal constructor(
    internal val coreAttributeParameterValue: CoreAttributeParameterValue
) {
    /**
     * The related [NetworkAttribute.name] when specifying parameterValue in the context of a
     * NetworkAttributeComparison.
     */
    public var attributeName: String
        get() = coreAttributeParameterValue.attributeName
        set(value) {
            coreAttributeParameterValue.attributeName = value
        }

    /**
     * The parameter name from the analytical network. String that identifies a network parameter
     * as listed in [ConnectedDataset.allParameters]. For example, the following are example values
     * for parameterName: "Total Energy" "Elevation" "Temperature" For convenience, user-created
     * parameters defined by the integer network attributes have user-friendly descriptions in
     * the [NetworkAttribute.usageParameterK1] and
     * [NetworkAttribute.usageParameterK2] properties.
     */
    public var parameterName: String
        get() = coreAttributeParameterValue.parameterName
        set(value) {
            coreAttributeParameterValue.parameterName = value
        }

    /**
     * Caches the public form of parameterValue so reads after the first skip converting the core
     * element and return the same object. Null also means "not cached", so while the value is null
     * every read asks the core again.
     */
    private var _parameterValue: Any? = null

    /**
     * One of the acceptable data types -- NetworkAttribute.DATATYPE constants -- depending on
     * the context: in a barrier, as part of a NetworkAttributeComparison, or a percent along
     * point to specify along-edge points.
     */
    public var parameterValue: Any?
        get() =
            _parameterValue ?: coreAttributeParameterValue.parameterValue
                ?.convertToPublic<Any?>()
                .also { _parameterValue = it }
        set(value) {
            // Keep the caller's own object so the getter returns it as given rather than a fresh
            // conversion from the core.
            _parameterValue = value
            // A null value clears the core value too, instead of leaving the previous one.
            coreAttributeParameterValue.parameterValue = value?.coreElement
        }

    /**
     * Creates a new instance of an [AttributeParameterValue].
     */
    public constructor() : this(CoreAttributeParameterValue())

    /**
     * Wraps an existing core object rather than creating a new one, so changes made through the
     * wrapper reach that same core value.
     */
    internal object Factory : WrappingFactory<CoreAttributeParameterValue, AttributeParameterValue>(
        ::AttributeParameterValue
    )
}

/**
 * Returns the AttributeParameterValue as a CoreElement
 */
internal fun AttributeParameterValue.getCoreElementForAttributeParameterValue(): CoreElement {
    // Lets this value be passed where core code takes a generic CoreElement.
    return CoreElement.fromAttributeParameterValue(coreAttributeParameterValue)
}
