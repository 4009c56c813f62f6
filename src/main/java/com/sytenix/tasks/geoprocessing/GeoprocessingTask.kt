package com.sytenix.tasks.geoprocessing

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreGeoprocessingTask
import com.sytenix.internal.wrapping.WrappingFactory
import java.util.concurrent.CancellationException

/**
 * A class for executing geoprocessing result task. Geoprocessing tasks are tools
 * published as services with ArcGIS for Server or ArcGIS Portal.
 *
 *
 * The following functionality is available to the GeoprocessingTask:
 *   * Get the information about the task ([GeoprocessingTaskInfo] via [geoprocessingTaskInfo]).
 *   * Get a default set of parameters ([GeoprocessingParameters] via [createDefaultParameters]) for
 *     executing a geoprocessing job. You can then modify these parameters to create custom job parameters.
 *   * Create a [GeoprocessingJob] that you can use to monitor the status of the job
 *     and retrieve results.
 */
public class GeoprocessingTask internal constructor(
    internal val coreGeoprocessingTask: CoreGeoprocessingTask
) : Loadable by LoadableImplWithCore(coreGeoprocessingTask) {
    /**
     * Creates a geoprocessing task with URL.
     */
    public constructor(url: String) : this(
        CoreGeoprocessingTask(url)
    )

    /**
     * The geoprocessing task URL that this task was initialized with.
     */
    public val url: String
        get() = coreGeoprocessingTask.url

    /**
     * The [GeoprocessingTaskInfo] associated with a GeoprocessingTask. It is only available once the
     * GeoprocessingTask is loaded, otherwise the property will be null.
     */
    private var _geoprocessingTaskInfo: GeoprocessingTaskInfo? = null
    /**
     * Filled only once the core returns a non-null info, which the doc above ties to loading.
     * Before that, each read converts again and returns null.
     */
    public val geoprocessingTaskInfo: GeoprocessingTaskInfo?
        get() = _geoprocessingTaskInfo ?: GeoprocessingTaskInfo.Factory.convertToPublic(
            coreGeoprocessingTask.geoprocessingTaskInfo
        ).also {
            _geoprocessingTaskInfo = it
        }

    /**
     * Creates default parameters that are configured for the task.
     */
    public suspend fun createDefaultParameters(): Result<GeoprocessingParameters> {
        // runCatching turns any failure into a failed Result. This includes the
        // NullPointerException from either !! when the core hands back null.
        val result = runCatching {
            CoreTaskWrapper.Factory.convertToPublic(coreGeoprocessingTask.createDefaultParametersAsync())!!
                .await { coreElement ->
                    GeoprocessingParameters.Factory.convertToPublic(coreElement.valueAsGeoprocessingParameters)!!
                }
        }
        // Cancellation is rethrown rather than returned as a failed result
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        // Reached only with a success or a failure other than cancellation, so a cancelled caller
        // is never handed a Result it would have to inspect.
        return result
    }

    /**
     * Creates a geoprocessing job with the given geoprocessing parameters.
     *
     * @return The newly created geoprocessing job
     */
    public fun createJob(parameters: GeoprocessingParameters): GeoprocessingJob =
        GeoprocessingJob.Factory.convertToPublic(
            coreGeoprocessingTask.createJob(parameters.coreGeoprocessingParameters)
        )!!

    /**
     * Wraps a core task in a new GeoprocessingTask, which also delegates loading to that same core
     * object.
     */
    internal object Factory :
        WrappingFactory<CoreGeoprocessingTask, GeoprocessingTask>(
            { GeoprocessingTask(it) }
        )
}
