package com.sytenix.tasks.geoprocessing.geoprocessingparameters

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreGeoprocessingMultiValue
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.tasks.geoprocessing.geoprocessingparameters.GeoprocessingParameterType.Factory.convertToPublic

/**
 * Specifies the input or output parameter of a Geoprocessing Service task with
 * a MultiValue list. This is used when a GPMultiValue parameter on a server
 * has a specified type and each task accepts or returns a list of values.
 * It completely describes the parameter's name and type and parameter's values.
 */
public class GeoprocessingMultiValue internal constructor(
    internal val coreGeoprocessingMultiValue: CoreGeoprocessingMultiValue
) : GeoprocessingParameter(coreGeoprocessingMultiValue) {
    /**
     * Holds the public list once it has been built, so values returns the same list instance every
     * time. It stays null until the first read.
     */
    private var _values: MutableListImpl<GeoprocessingParameter>? = null

    /**
     * Creates a parameter holding values of the given type.
     */
    public constructor(
        geoprocessingParameterType: GeoprocessingParameterType,
        values: Iterable<GeoprocessingParameter> = listOf(),
    ) : this(CoreGeoprocessingMultiValue(
            geoprocessingParameterType.coreGeoprocessingParameterType,
            values.createCoreVector(CoreElementType.GEOPROCESSINGPARAMETER)
        )
    )

    /**
     * Gets the parameter type of the value.
     * This type should match the type on the service for the task.
     */
    public val valueParameterType: GeoprocessingParameterType
        get() = coreGeoprocessingMultiValue.valueParameterType
            .convertToPublic()

    /**
     * Gets the list of the values. Because this list is mutable, the values can be added and
     * removed. Clients should take care to note that the values must be of the type
     * specified by the [GeoprocessingMultiValue.valueParameterType] property.
     */
    public val values: List<GeoprocessingParameter>
        get() = _values
            ?: coreGeoprocessingMultiValue.values.convertToPublic<GeoprocessingParameter>().also {
                // Keeps the converted list so later reads reuse it instead of converting the core
                // values again. Additions and removals made through this list are seen by every
                // caller that reads values.
                _values = it
            }

    /**
     * Lets the wrapping layer build a GeoprocessingMultiValue around an existing core object
     * through the internal constructor.
     */
    internal object Factory : WrappingFactory<CoreGeoprocessingMultiValue, GeoprocessingMultiValue>(::GeoprocessingMultiValue)
}
