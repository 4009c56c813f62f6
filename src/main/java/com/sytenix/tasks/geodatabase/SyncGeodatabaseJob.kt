package com.sytenix.tasks.geodatabase

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreJob
import com.sytenix.internal.jni.CoreSyncGeodatabaseJob
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.tasks.Job
import com.sytenix.tasks.JobImpl

/**
 * The sync geodatabase job is a type of job for synchronizing a local geodatabase with the service
 * geodatabase. The job can be cancelled with the [Job.cancel] method.
 *
 * After synchronization, the [SyncLayerResult] list will return the results of the
 * synchronization.
 */
public class SyncGeodatabaseJob internal constructor(
    internal val coreSyncGeodatabaseJob: CoreSyncGeodatabaseJob,
    addToCache: Boolean
) : Job<List<SyncLayerResult>> by JobImpl<List<SyncLayerResult>>(
    coreSyncGeodatabaseJob,
    { coreSyncGeodatabaseJob.result.convertToPublic() }
) {
    /**
     * Provides access to information about the geodatabase delta.
     */
    public val geodatabaseDeltaInfo: GeodatabaseDeltaInfo?
        get() = _geodatabaseDeltaInfo ?: GeodatabaseDeltaInfo.Factory
            .convertToPublic(coreSyncGeodatabaseJob.geodatabaseDeltaInfo).also { _geodatabaseDeltaInfo = it }

    // Filled on the first non-null read. While the core returns null, the getter asks again on
    // each access.
    private var _geodatabaseDeltaInfo: GeodatabaseDeltaInfo? = null

    internal object Factory : WrapperCachingFactory<CoreSyncGeodatabaseJob, SyncGeodatabaseJob>(
        { core, addToCache -> SyncGeodatabaseJob(core, addToCache) }
    )

    public companion object {
        /** Creates a [SyncGeodatabaseJob] from JSON. Will be null if the conversion could
         * not be made. */
        public fun fromJsonOrNull(json: String): SyncGeodatabaseJob? = try {
            // The cast throws if the JSON describes another kind of job. The catch turns that, and
            // any parse failure, into null.
            JobImpl.Factory.convertToPublic(CoreJob.fromJSON(json)) as SyncGeodatabaseJob
        } catch (e: Throwable) {
            null
        }
    }

    init {
        if (addToCache) {
            // Records this wrapper against its core job in the factory cache, so lookups for that
            // core job can reuse it.
            Factory.cache(coreSyncGeodatabaseJob, this)
        }
    }
}
