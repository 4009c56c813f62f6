package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreDownloadPreplannedOfflineMapJob
import com.sytenix.internal.jni.CoreJob
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.ArcGISMap
import com.sytenix.tasks.Job
import com.sytenix.tasks.JobImpl
import com.sytenix.tasks.JobMessage
import com.sytenix.tasks.JobStatus

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Job for downloading a pre-planned offline map.
 *
 * @param coreDownloadPreplannedOfflineMapJob the core object
 * @param addToCache whether the job should be added to the cache
 */
public class DownloadPreplannedOfflineMapJob internal constructor(
    internal val coreDownloadPreplannedOfflineMapJob: CoreDownloadPreplannedOfflineMapJob,
    addToCache: Boolean
) : Job<DownloadPreplannedOfflineMapResult> {
        // delegate the Job interface implementation to a JobImpl instance
        private val delegate: JobImpl<DownloadPreplannedOfflineMapResult> = JobImpl(coreDownloadPreplannedOfflineMapJob) {
            // Conversion sits inside the lambda so the core result is read only when the delegate
            // calls it, never while this wrapper is being constructed.
            DownloadPreplannedOfflineMapResult.Factory.convertToPublic(coreDownloadPreplannedOfflineMapJob.result)
        }

        /**
         * Runs after delegate is initialized, since Kotlin runs property initializers and init
         * blocks in declaration order. When addToCache is true, this instance is registered with
         * Factory against its core job.
         */
        init {
            if (addToCache) Factory.cache(coreDownloadPreplannedOfflineMapJob, this)
        }

        /**
         * Returns the download directory for the job. This can be used to find where the downloaded map is located on disk.
         */
        public val downloadDirectoryPath: String
            get() = coreDownloadPreplannedOfflineMapJob.downloadDirectoryPath

        /**
         * Filled on the first read. A null conversion result is stored as null, so each later read
         * converts again until a map is returned.
         */
        private var _onlineMap: ArcGISMap? = null
        /**
         * Returns the map that will be downloaded.
         */
        public val onlineMap: ArcGISMap?
            get() = _onlineMap ?: ArcGISMap.Factory.convertToPublic(coreDownloadPreplannedOfflineMapJob.onlineMap).also {
                _onlineMap = it
            }

        /**
         * The !! throws NullPointerException if the core parameters convert to null; nothing is
         * cached in that case.
         */
        private var _parameters: DownloadPreplannedOfflineMapParameters? = null
        /**
         * Returns the pre-planned offline map parameters for the job.
         */
        public val parameters: DownloadPreplannedOfflineMapParameters
            get() = _parameters ?: DownloadPreplannedOfflineMapParameters.Factory.convertToPublic(coreDownloadPreplannedOfflineMapJob.parameters)!!.also {
                _parameters = it
            }

        private var _task: OfflineMapTask? = null
        /**
         * Returns the task that created the job.
         */
        internal val task: OfflineMapTask
            get() = _task ?: OfflineMapTask.Factory.convertToPublic(coreDownloadPreplannedOfflineMapJob.task).also {
                _task = it
            }

        override suspend fun checkStatus() = delegate.checkStatus()
        override suspend fun result(): Result<DownloadPreplannedOfflineMapResult> = delegate.result()
        override val status: StateFlow<JobStatus> get() = delegate.status
        override fun start(): Boolean = delegate.start()
        override val progress: StateFlow<Int> get() = delegate.progress
        override fun pause(): Boolean = delegate.pause()
        override suspend fun cancel() = delegate.cancel()
        override val messages: SharedFlow<JobMessage> get() = delegate.messages
        override fun toJson(): String = delegate.toJson()
        override val serverJobId: String get() = delegate.serverJobId

    public companion object {
        /**
         * Creates a DownloadPreplannedOfflineMapJob from a JSON string, or returns null if that fails.
         */
        public fun fromJsonOrNull(json: String): DownloadPreplannedOfflineMapJob? {
            // Malformed JSON, or JSON for another job type that fails the cast, is caught here and
            // yields null instead of throwing.
            return runCatching {
                JobImpl.Factory.convertToPublic(CoreJob.fromJSON(json)) as DownloadPreplannedOfflineMapJob
            }.getOrElse { null }
        }
    }

    internal object Factory : WrapperCachingFactory<CoreDownloadPreplannedOfflineMapJob, DownloadPreplannedOfflineMapJob>(
        ::DownloadPreplannedOfflineMapJob
    )
}
