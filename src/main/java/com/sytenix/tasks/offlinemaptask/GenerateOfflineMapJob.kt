package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreGenerateOfflineMapJob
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
 * A GenerateOfflineMapJob generates an offline map from an online map. It is created by the
 * [OfflineMapTask] using [GenerateOfflineMapParameters] and, if needed,
 * [GenerateOfflineMapParameterOverrides].
 *
 * The job reports its status, progress and messages, and can be started, paused and canceled.
 */
public class GenerateOfflineMapJob internal constructor(
    internal val coreGenerateOfflineMapJob: CoreGenerateOfflineMapJob,
    addToCache: Boolean,
) : Job<GenerateOfflineMapResult> {
    /**
     * The lambda converts the core job's result into the public type. It reads
     * coreGenerateOfflineMapJob.result only when the delegate invokes it, not when the job is
     * constructed.
     */
    private val delegate = JobImpl<GenerateOfflineMapResult>(coreGenerateOfflineMapJob) {
        GenerateOfflineMapResult.Factory.convertToPublic(coreGenerateOfflineMapJob.result)
    }

    /**
     * This wrapper is registered in Factory's cache for its core job only when addToCache is true.
     */
    init {
        if (addToCache) {
            Factory.cache(coreGenerateOfflineMapJob, this)
        }
    }

    public override fun pause(): Boolean = delegate.pause()

    public override suspend fun checkStatus(): Result<Boolean> = delegate.checkStatus()

    public override suspend fun cancel(): Result<Boolean> = delegate.cancel()

    public override fun start(): Boolean = delegate.start()

    public override suspend fun result(): Result<GenerateOfflineMapResult> = delegate.result()

    /**
     * A path to the directory in which the offline map will be generated.
     */
    public val downloadDirectoryPath: String
        get() = coreGenerateOfflineMapJob.downloadDirectoryPath

    /**
     * This holds the converted map. The first read of onlineMap fills it, and later reads return
     * the same instance.
     */
    private var _onlineMap: ArcGISMap? = null

    /**
     * The online map that is being taken offline.
     */
    public val onlineMap: ArcGISMap
        get() = _onlineMap ?: run {
            ArcGISMap.Factory.convertToPublic(coreGenerateOfflineMapJob.onlineMap).also {
                _onlineMap = it
            }
        }

    private var _parameterOverrides: GenerateOfflineMapParameterOverrides? = null

    /**
     * The object that contains the parameter overrides used for generating the offline map.
     */
    public val parameterOverrides: GenerateOfflineMapParameterOverrides
        get() = _parameterOverrides ?: run {
            GenerateOfflineMapParameterOverrides.Factory.convertToPublic(coreGenerateOfflineMapJob.parameterOverrides).also {
                _parameterOverrides = it
            }
        }

    private var _parameters: GenerateOfflineMapParameters? = null

    /**
     * The parameters that have been used to create this job.
     */
    public val parameters: GenerateOfflineMapParameters
        get() = _parameters ?: run {
            // If the conversion returns null, the !! makes this getter throw NullPointerException,
            // and nothing is cached.
            GenerateOfflineMapParameters.Factory.convertToPublic(coreGenerateOfflineMapJob.parameters)!!.also {
                _parameters = it
            }
        }

    /**
     * This holds the converted task, filled on the first read of task. The task property is
     * internal, unlike the other wrapped values.
     */
    private var _task: OfflineMapTask? = null

    /**
     * The task associated with this job.
     */
    internal val task: OfflineMapTask
        get() = _task ?: run {
            OfflineMapTask.Factory.convertToPublic(coreGenerateOfflineMapJob.task).also {
                _task = it
            }
        }

    public override val serverJobId: String
        get() = delegate.serverJobId

    public override val status: StateFlow<JobStatus>
        get() = delegate.status

    public override val progress: StateFlow<Int>
        get() = delegate.progress

    public override val messages: SharedFlow<JobMessage>
        get() = delegate.messages

    public override fun toJson(): String = delegate.toJson()

    public companion object {
        /**
         * Restores a job from its JSON form, or returns null if the JSON cannot be restored as a
         * [GenerateOfflineMapJob].
         */
        public fun fromJsonOrNull(json: String): GenerateOfflineMapJob? = runCatching {
            // If the JSON restores a different kind of job, this cast throws ClassCastException.
            // runCatching turns that into null, and it does the same for any failure from
            // CoreJob.fromJSON.
            JobImpl.Factory.convertToPublic(CoreJob.fromJSON(json)) as GenerateOfflineMapJob
        }.getOrNull()
    }

    /**
     * The constructor reference builds each new wrapper, and the cache keys it by its core job.
     */
    public object Factory: WrapperCachingFactory<CoreGenerateOfflineMapJob, GenerateOfflineMapJob>(::GenerateOfflineMapJob)
}
