package com.sytenix.tasks

import com.sytenix.internal.jni.CoreJob
import com.sytenix.io.JsonSerializable
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Interface defining the behavior of a job.
 *
 * When a job is created, it is in a not started state. The start method begins the processing and changes the job status.
 * Error will be thrown in case of a deserialized job with not available original job during start. Errors occurred during
 * starting the job are reported in the result.
 *
 * Progress can be monitored via the progress property.
 *
 * Once a job reaches a completion status (status code is either succeeded, failed or canceled) it is considered
 * complete. In case of succeeded and canceled job types the result method would return the job result. If the job
 * ended with an error, this error would be thrown instead. Please note that job result is dependent on the job type.
 */
public interface Job<T: Any?> : JsonSerializable {

    /**
     * Processing messages containing information, warnings or errors received during job run.
     */
    public val messages: SharedFlow<JobMessage>

    /**
     * Indicates the percentage of the job's progress.
     */
    public val progress: StateFlow<Int>

    /**
     * Server job ID.
     */
    public val serverJobId: String

    /**
     * Latest job status.
     */
    public val status: StateFlow<JobStatus>

    /**
     * Lets callers restore a job as Job.fromJsonOrNull(json) without an existing instance.
     */
    public companion object {

        /**
         * Creates a job from a JSON string.
         *
         * @return job if the JSON string is valid, null otherwise.
         */
        public fun fromJsonOrNull(json: String): Job<*>? {
            // runCatching catches every Throwable, not only exceptions. Invalid JSON and any
            // failure while wrapping the core job, including an Error, both end as null rather
            // than propagating. The result is typed Job<*> because the concrete result type is
            // only known from the JSON.
            return runCatching {
                JobImpl.Factory.convertToPublic(CoreJob.fromJSON(json))
            }.getOrNull()
        }
    }

    /**
     * Requests a job to be canceled.
     */
    public suspend fun cancel(): Result<Boolean>

    /**
     * Requests to check job's server status.
     */
    public suspend fun checkStatus(): Result<Boolean>

    /**
     * Pauses a currently running job.
     */
    public fun pause(): Boolean

    /**
     * Awaits for job to succeed or fail and returns its result.
     */
    public suspend fun result(): Result<T>

    /**
     * Starts a newly created job.
     */
    public fun start(): Boolean
}
