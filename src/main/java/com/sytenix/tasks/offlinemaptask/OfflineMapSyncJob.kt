package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.collections.ObservableListFlow
import com.sytenix.internal.jni.CoreJob
import com.sytenix.internal.jni.CoreOfflineMapSyncJob
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.PortalItem
import com.sytenix.tasks.Job
import com.sytenix.tasks.JobImpl
import com.sytenix.tasks.JobMessage
import com.sytenix.tasks.JobStatus
import com.sytenix.tasks.geodatabase.GeodatabaseDeltaInfo
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * An [OfflineMapSyncJob] is used to synchronize, or sync, offline map content.
 * Its result is an [OfflineMapSyncResult].
 */
public class OfflineMapSyncJob internal constructor(
    internal val coreOfflineMapSyncJob: CoreOfflineMapSyncJob,
    addToCache: Boolean,
) : Job<OfflineMapSyncResult> {

    /**
     * A helper delegate [Job] with default job behavior.
     */
    private val delegate: JobImpl<OfflineMapSyncResult> =
        JobImpl(
            coreOfflineMapSyncJob,
            {
                // This is read inside the lambda, so the core result is fetched and converted when
                // the delegate calls the lambda, not at construction.
                OfflineMapSyncResult.Factory.convertToPublic(coreOfflineMapSyncJob.result)
            }
        )

    /**
     * Property initializers and init blocks run in declaration order, so the delegate already
     * exists when this wrapper is cached. The wrapper is registered against its core job only when
     * addToCache is true.
     */
    init {
        if (addToCache) {
            Factory.cache(coreOfflineMapSyncJob, this)
        }
    }

    /**
     * The list of geodatabase delta infos related to the sync job.
     */
    public val geodatabaseDeltaInfos: StateFlow<List<GeodatabaseDeltaInfo>> by lazy {
        // Built once on first access by lazy. Later reads return the same flow over the core list.
        val coreGeodatabaseDeltaInfos = coreOfflineMapSyncJob.geodatabaseDeltaInfos
        ObservableListFlow(coreGeodatabaseDeltaInfos)
    }

    /**
     * The parameters of the sync job.
     */
    public val parameters: OfflineMapSyncParameters by lazy {
        val coreOfflineMapSyncParameters = coreOfflineMapSyncJob.parameters
        // The !! throws if the conversion yields null, so reading parameters fails rather than
        // returning null.
        OfflineMapSyncParameters.Factory.convertToPublic(coreOfflineMapSyncParameters)!!
    }

    /**
     * The collection of portal items related to the sync job.
     */
    internal val portalItems: StateFlow<List<PortalItem>> by lazy {
        val corePortalItems = coreOfflineMapSyncJob.portalItems
        ObservableListFlow(corePortalItems)
    }

    /**
     * Starts the OfflineMapSyncJob.
     */
    override fun start(): Boolean = delegate.start()

    /**
     * Pauses the OfflineMapSyncJob.
     */
    override fun pause(): Boolean = delegate.pause()

    /**
     * The result of [OfflineMapSyncJob].
     */
    override suspend fun result(): Result<OfflineMapSyncResult> = delegate.result()

    /**
     * A JSON representation of the job.
     */
    override fun toJson(): String = delegate.toJson()

    /**
     * The server job ID of the job.
     */
    public override val serverJobId: String
        get() = delegate.serverJobId

    /**
     * A flow of messages produced during the job.
     */
    override val messages: SharedFlow<JobMessage>
        get() = delegate.messages

    /**
     * The progress of the job.
     */
    public override val progress: StateFlow<Int>
        get() = delegate.progress

    /**
     * The status of the job.
     */
    public override val status: StateFlow<JobStatus>
        get() = delegate.status

    /**
     * Cancels the job.
     */
    override suspend fun cancel(): Result<Unit> = delegate.cancel()

    /**
     * Checks the status of the job.
     */
    override suspend fun checkStatus(): Result<Unit> = delegate.checkStatus()

    /**
     * Creates [OfflineMapSyncJob] wrappers for [CoreOfflineMapSyncJob] instances and caches them.
     */
    public object Factory : WrapperCachingFactory<CoreOfflineMapSyncJob, OfflineMapSyncJob>(
        ::OfflineMapSyncJob
    )

    public companion object {
        /**
         * Creates an [OfflineMapSyncJob] from its JSON representation, or returns null if that fails.
         */
        public fun fromJsonOrNull(json: String): OfflineMapSyncJob? =
            try {
                // A job of another type makes the cast throw. That failure, like a parse failure,
                // is caught below and becomes null.
                JobImpl.Factory.convertToPublic(CoreJob.fromJSON(json)) as OfflineMapSyncJob
            } catch (e: Throwable) {
                // Every Throwable is swallowed, so callers cannot tell why parsing failed.
                null
            }
    }
}
