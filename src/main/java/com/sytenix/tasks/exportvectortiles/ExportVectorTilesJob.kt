package com.sytenix.tasks.exportvectortiles

import com.sytenix.internal.jni.CoreExportVectorTilesJob
import com.sytenix.internal.jni.CoreJob
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.PortalItem
import com.sytenix.tasks.Job
import com.sytenix.tasks.JobImpl
import com.sytenix.tasks.JobMessage
import com.sytenix.tasks.JobStatus

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Represents an exportVectorTiles job.
 */
public class ExportVectorTilesJob internal constructor(
  coreExportVectorTilesJob: CoreExportVectorTilesJob,
  addToCache: Boolean
) : Job<ExportVectorTilesResult> {

    internal val coreExportVectorTilesJob: CoreExportVectorTilesJob = coreExportVectorTilesJob

    /**
     * The lambda converts the core job's result only when JobImpl invokes it, not when this
     * wrapper is built.
     */
    private val jobImpl = JobImpl(coreExportVectorTilesJob) {
        ExportVectorTilesResult.Factory.convertToPublic(coreExportVectorTilesJob.result)
    }

    init {

        // Registering with Factory ties this core job to this instance, so later conversions of
        // the same core job can reuse it rather than wrap it again.
        if (addToCache) {
            Factory.cache(coreExportVectorTilesJob, this)
        }
    }

    /**
     * The wrapper is kept after the first read. `!!` throws if conversion yields null for the core
     * parameters.
     */
    private var _parameters: ExportVectorTilesParameters? = null
    /** The parameters of the job. */
    public val parameters: ExportVectorTilesParameters
    get() {
        val cache = _parameters
        if (cache == null) {
            val fresh = ExportVectorTilesParameters.Factory.convertToPublic(coreExportVectorTilesJob.parameters)!!
            _parameters = fresh
            return fresh
        } else {
            return cache
        }
    }

    /** The path to a preexisting, local cache of online basemap resources in the item's folder, such as font folder, and image resources referenced by the item’s style file. */
    public val itemResourceCachePath: String
    get() = coreExportVectorTilesJob.itemResourceCachePath

    /**
     * A null conversion is not stored, so while the core job has no portal item, every read
     * converts again.
     */
    private var _portalItem: PortalItem? = null
    internal val portalItem: PortalItem?
    get() {
        val cache = _portalItem
        if (cache == null) {
            val fresh = PortalItem.Factory.convertToPublic(coreExportVectorTilesJob.portalItem)
            _portalItem = fresh
            return fresh
        } else {
            return cache
        }
    }

    /** The path to a preexisting, local cache of vector tiles for the items's style and tile package. */
    public val vectorTileCachePath: String
    get() = coreExportVectorTilesJob.vectorTileCachePath

    /**
     * Every Job member forwards to jobImpl, which owns state, progress and messages for this core
     * job.
     */
    public override suspend fun cancel() = jobImpl.cancel()

    public override suspend fun checkStatus() = jobImpl.checkStatus()

    public override fun pause(): Boolean = jobImpl.pause()

    public override suspend fun result(): Result<ExportVectorTilesResult> = jobImpl.result()

    public override fun start(): Boolean = jobImpl.start()

    public override fun toJson(): String = jobImpl.toJson()

    public override val messages: SharedFlow<JobMessage>
        get() = jobImpl.messages

    public override val progress: StateFlow<Int>
        get() = jobImpl.progress

    public override val serverJobId: String
        get() = jobImpl.serverJobId

    public override val status: StateFlow<JobStatus>
        get() = jobImpl.status

    internal object Factory : WrapperCachingFactory<CoreExportVectorTilesJob, ExportVectorTilesJob>(::ExportVectorTilesJob)

    /**
     * runCatching turns any failure into null. That covers malformed JSON and the failed cast when
     * the JSON describes some other job type.
     */
    public companion object {

        /**
         * Creates a [Job] of type [ExportVectorTilesJob] from its JSON [String] representation.
         * If the JSON string represents a [Job] other than [ExportVectorTilesJob], `null` is returned.
         */
        public fun fromJsonOrNull(json: String): ExportVectorTilesJob? = runCatching { JobImpl.Factory.convertToPublic(
            CoreJob.fromJSON(json)) as ExportVectorTilesJob
        }.getOrNull()
    }
}
