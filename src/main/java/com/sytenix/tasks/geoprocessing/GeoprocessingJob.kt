package com.sytenix.tasks.geoprocessing

import com.sytenix.internal.jni.CoreGeoprocessingJob
import com.sytenix.internal.jni.CoreJob
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.tasks.Job
import com.sytenix.tasks.JobImpl

/**
 * This is a long running job that executes geoprocessing tasks.
 * Use [GeoprocessingResult] to retrieve results from the job.
 */

public class GeoprocessingJob internal constructor(
    internal val coreGeoprocessingJob: CoreGeoprocessingJob,
    addToCache: Boolean,
) : Job<GeoprocessingResult> by JobImpl(
    coreGeoprocessingJob,
    {
        /**
         * Result conversion is deferred to this lambda, which reads the core job's result only
         * when it is called.
         */
        GeoprocessingResult.Factory.convertToPublic(coreGeoprocessingJob.result)
    }
) {

    // Jobs built by Factory pass false, so this registration happens only for jobs created with
    // addToCache set to true.
    init {
        if (addToCache) {
            Factory.cache(coreGeoprocessingJob, this)
        }
    }

    private lateinit var _parameters: GeoprocessingParameters

    /**
     * The parameters of the task.
     */

    public val parameters: GeoprocessingParameters
        get() {
            // Converted on first read and then reused, so later reads return the same instance;
            // the !! throws if the conversion gives null.
            if (!::_parameters.isInitialized) {
                _parameters = GeoprocessingParameters.Factory.convertToPublic(
                    coreGeoprocessingJob.parameters
                )!!
            }
            return _parameters
        }

    public companion object {

        /**
         * Returns [GeoprocessingJob] object if parsing was successful, otherwise it returns null.
         *
         * @param json the json string representing the [GeoprocessingJob] object.
         * @return [GeoprocessingJob] object if parsing was successful, otherwise it returns null.
         */
        public fun fromJsonOrNull(json: String): GeoprocessingJob? {
            return runCatching {
                // Any failure, whether invalid JSON or a job of another type failing the cast,
                // becomes null rather than an exception.
                JobImpl.Factory.convertToPublic(CoreJob.fromJSON(json)) as GeoprocessingJob
            }.getOrNull()
        }
    }

    /**
     * Factory for creating [GeoprocessingJob] objects.
     */
    public object Factory : WrapperCachingFactory<CoreGeoprocessingJob, GeoprocessingJob>({ coreGeoprocessingJob ->
        GeoprocessingJob(
            coreGeoprocessingJob,
            false,
        )
    })
}
