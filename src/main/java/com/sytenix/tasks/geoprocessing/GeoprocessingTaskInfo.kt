package com.sytenix.tasks.geoprocessing

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreGeoprocessingTaskInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A class giving access to properties describing a geoprocessing task. The information includes details
 * about the job such as parameters, execution type, categories, and metadata.
 */
public class GeoprocessingTaskInfo internal constructor(internal val coreGeoprocessingTaskInfo: CoreGeoprocessingTaskInfo) {

    /**
     * A category string about the task.
     */
    public val category: String
        get() = coreGeoprocessingTaskInfo.category

    /**
     * A description string about the task.
     */
    public val description: String
        get() = coreGeoprocessingTaskInfo.description

    /**
     * The display name of the task.
     */
    public val displayName: String
        get() = coreGeoprocessingTaskInfo.displayName

    /**
     * The execution type of the geoprocessing service.
     */
    public val executionType: GeoprocessingExecutionType
        get() = GeoprocessingExecutionType.Factory.convertToPublic(coreGeoprocessingTaskInfo.executionType)

    /**
     * The URL to documentation about the task.
     */
    public val helpUrl: String
        get() = coreGeoprocessingTaskInfo.helpURL

    /**
     * The name of the task.
     */
    public val name: String
        get() = coreGeoprocessingTaskInfo.name

    /**
     * A description of supplemental task details. The result of the supplementary details request
     * includes parameter information.
     */
    public val parameterInfos: List<GeoprocessingParameterInfo>
        get() = convertToPublic(coreGeoprocessingTaskInfo.parameterInfos)

    /**
     * The URL to reach the task's REST service.
     */
    public val url: String
        get() = coreGeoprocessingTaskInfo.url

    /**
     * @suppress
     */
    public object Factory : WrappingFactory<CoreGeoprocessingTaskInfo, GeoprocessingTaskInfo>(::GeoprocessingTaskInfo)
}
