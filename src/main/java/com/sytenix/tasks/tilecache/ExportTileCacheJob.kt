package com.sytenix.tasks.tilecache

import com.sytenix.internal.jni.CoreExportTileCacheJob
import com.sytenix.internal.jni.CoreJob
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.layers.TileCache
import com.sytenix.tasks.Job
import com.sytenix.tasks.JobImpl

/**
 * ExportTileCacheJob job generates a tile cache from a service supporting such a capability.
 * The job allows to monitor the progress and the status of the job and to retrieve the
 * [TileCache] as the result.
 */
public class ExportTileCacheJob internal constructor(
    internal val coreExportTileCacheJob: CoreExportTileCacheJob,
    addToCache: Boolean
) : Job<TileCache> by JobImpl(
    coreJob = coreExportTileCacheJob,
    resultCreator = {
        TileCache.Factory.convertToPublic(coreExportTileCacheJob.result)
    }
) {
    // When addToCache is true, this wrapper is registered with Factory against its core job. When
    // it is false, nothing is cached here.
    init {
        if (addToCache)
            Factory.cache(coreObject = coreExportTileCacheJob, publicObject = this)
    }

    // Factory creates wrappers through the internal constructor above.
    public object Factory : WrapperCachingFactory<
            CoreExportTileCacheJob,
            ExportTileCacheJob
            >(
        ::ExportTileCacheJob
    )

    // In fromJsonOrNull, runCatching turns any failure into null. That includes a parse error, a
    // failed conversion, or JSON for a different job type that fails the cast.
    public companion object {

        /**
         * Create an [ExportTileCacheJob] object from a serialized JSON string.
         *  If it is unable to parse the job from the JSON string,
         *  null is returned.
         */
        public fun fromJsonOrNull(json: String): ExportTileCacheJob? =
            runCatching { JobImpl.Factory.convertToPublic(CoreJob.fromJSON(json)) as ExportTileCacheJob }
                .getOrNull()
    }
}
