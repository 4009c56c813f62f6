package com.sytenix.tasks.tilecache

import com.sytenix.internal.jni.CoreEstimateTileCacheSizeJob
import com.sytenix.internal.jni.CoreJob
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.tasks.Job
import com.sytenix.tasks.JobImpl

/**
 * EstimateTileCacheSizeJob estimates the size of a tile cache.
 * The job allows to monitor the progress and the status of the job and
 * to retrieve the estimated tile count and file size as the result.
 */
public class EstimateTileCacheSizeJob internal constructor(
    internal val coreEstimateTileCacheSizeJob: CoreEstimateTileCacheSizeJob,
    addToCache: Boolean
) : Job<EstimateTileCacheSizeResult> by JobImpl(
    coreJob = coreEstimateTileCacheSizeJob,
    resultCreator = {
        EstimateTileCacheSizeResult.Factory.convertToPublic(coreEstimateTileCacheSizeJob.result)
    }
) {
    // When addToCache is true, this wrapper is registered with Factory against its core job. When
    // it is false, nothing is cached here.
    init {
        if (addToCache)
            Factory.cache(coreObject = coreEstimateTileCacheSizeJob, publicObject = this)
    }

    // Factory creates wrappers through the internal constructor above.
    public object Factory :
        WrapperCachingFactory<CoreEstimateTileCacheSizeJob, EstimateTileCacheSizeJob>(
            ::EstimateTileCacheSizeJob
        )

    // In fromJsonOrNull, runCatching turns any failure into null. That includes a parse error, a
    // failed conversion, or JSON for another job type that fails the cast.
    public companion object {

        /**
         * Create an [EstimateTileCacheSizeJob] object from a serialized JSON string.
         *  If it is unable to parse the job from the JSON string,
         *  null is returned.
         */
        public fun fromJsonOrNull(json: String): EstimateTileCacheSizeJob? =
            runCatching { JobImpl.Factory.convertToPublic(CoreJob.fromJSON(json)) as EstimateTileCacheSizeJob }.getOrNull()
    }
}
