package com.sytenix.tasks.geodatabase

import com.sytenix.data.Geodatabase
import com.sytenix.internal.jni.CoreGenerateGeodatabaseJob
import com.sytenix.internal.jni.CoreJob
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.tasks.Job
import com.sytenix.tasks.JobImpl

/**
 * A job that generates a local geodatabase.
 * The job's result is the resulting [Geodatabase].
 *
 * A GenerateGeodatabaseJob can be used to measure progress using the
 * [Job.progress] property and status
 * by using [Job.status]. If the user no longer
 * wants to generate the geodatabase, the job can be cancelled by calling
 * [Job.cancel].
 *
 * @see [GenerateGeodatabaseParameters]
 */
public class GenerateGeodatabaseJob internal constructor(
    internal val coreGenerateGeodatabaseJob: CoreGenerateGeodatabaseJob,
    addToCache: Boolean
) : Job<Geodatabase> by JobImpl(coreGenerateGeodatabaseJob, {
    /**
     * The core result is converted only when this lambda runs.
     */
    Geodatabase.Factory.convertToPublic(coreGenerateGeodatabaseJob.result)
}) {
    init {
        // The wrapper is registered against its core job only when the caller asks for it.
        if (addToCache) {
            Factory.cache(coreGenerateGeodatabaseJob, this)
        }
    }

    internal object Factory : WrapperCachingFactory<CoreGenerateGeodatabaseJob, GenerateGeodatabaseJob>(
        ::GenerateGeodatabaseJob
    )

    public companion object {
        /**
         * Returns the job created from the given serialized json string, or null if the string
         * does not describe a [GenerateGeodatabaseJob].
         */
        public fun fromJsonOrNull(json: String): GenerateGeodatabaseJob? = runCatching {
            // runCatching turns a parse failure, a null conversion or a job of another type (the
            // cast throws) into null.
            JobImpl.Factory.convertToPublic(CoreJob.fromJSON(json)) as GenerateGeodatabaseJob
        }.getOrNull()
    }
}
