package com.sytenix.tasks.geoprocessing

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreGeoprocessingParameterInfo
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.tasks.geoprocessing.geoprocessingparameters.GeoprocessingParameter
import com.sytenix.tasks.geoprocessing.geoprocessingparameters.GeoprocessingParameterType

/**
 * The information about the ArcGIS Server geoprocessing service's or ArcGIS Portal geoprocessing model's input and output parameters.
 */
public class GeoprocessingParameterInfo internal constructor(
    internal val coreGeoprocessingParameterInfo: CoreGeoprocessingParameterInfo
) {

    /**
     * The category, or group, name into which the parameter is organized when the parameter
     * appears in a user interface.
     */
    public val category: String
        get() = coreGeoprocessingParameterInfo.category

    /**
     * The list of valid values for a choice-list parameter (e.g. multi-value). For a 
     * choice-list parameter, these are the values that the parameter accepts.
     */
    public val choiceList: List<String>
        get() = coreGeoprocessingParameterInfo.choiceList.convertToPublic()

    /**
     * The data type of the parameter.
     */
    public val dataType: GeoprocessingParameterType
        get() = GeoprocessingParameterType.Factory.convertToPublic(coreGeoprocessingParameterInfo.dataType)

    /**
     * Holds the first non-null wrapper built from the core default parameter, so repeated reads
     * return the same instance.
     */
    private var _defaultParameter: GeoprocessingParameter? = null

    /**
     * The default geoprocessing parameter values.
     */
    public val defaultParameter: GeoprocessingParameter?
        get() = _defaultParameter ?: GeoprocessingParameter.Factory.convertToPublic(
            coreGeoprocessingParameterInfo.defaultParameter
        ).also {
            // Only a non-null result is cached. While the core value is null, every read converts
            // again and returns null.
            _defaultParameter = it
        }

    /**
     * The description of the parameter.
     */
    public val description: String
        get() = coreGeoprocessingParameterInfo.description

    /**
     * The direction of the parameter (input or output).
     */
    public val direction: GeoprocessingParameterDirection
        get() = GeoprocessingParameterDirection.Factory.convertToPublic(coreGeoprocessingParameterInfo.direction)

    /**
     * The display name for the parameter as set when the geoprocessing service was authored.
     */
    public val displayName: String
        get() = coreGeoprocessingParameterInfo.displayName

    /**
     * Indicates whether geometry is required in the input or output features of the geoprocessing service.
     */
    public val featuresRequireGeometry: Boolean
        get() = coreGeoprocessingParameterInfo.featuresRequireGeometry

    /**
     * `True` if the parameter is required to have a value before the task can be executed.
     *
     * `False` if the parameter is not required.
     */
    public val isRequired: Boolean
        get() = coreGeoprocessingParameterInfo.isRequired

    /**
     * The multi-value parameter data type.
     */
    public val multiValueDataType: GeoprocessingParameterType
        get() = GeoprocessingParameterType.Factory.convertToPublic(coreGeoprocessingParameterInfo.multiValueDataType)

    /**
     * The name of the parameter.
     */
    public val name: String
        get() = coreGeoprocessingParameterInfo.name

    /**
     * Wraps a core parameter info in a new GeoprocessingParameterInfo through the internal
     * constructor.
     */
    internal object Factory :
        WrappingFactory<CoreGeoprocessingParameterInfo, GeoprocessingParameterInfo>(
            { GeoprocessingParameterInfo(it) }
        )
}

/**
 * Wraps the same underlying core object as a generic CoreElement. Only the core object goes in, so
 * any cached wrapper state such as the default parameter is not carried along.
 */
internal val GeoprocessingParameterInfo.coreElementForGeoprocessingParameterInfo: CoreElement
    get() = CoreElement.fromGeoprocessingParameterInfo(coreGeoprocessingParameterInfo)
