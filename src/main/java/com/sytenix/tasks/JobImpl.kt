package com.sytenix.tasks

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.convertToPublic
import com.sytenix.internal.jni.CoreJob
import com.sytenix.internal.jni.CoreJSONSerializable
import com.sytenix.internal.jni.CoreJobDoneCallbackListener
import com.sytenix.internal.jni.CoreJobStatusChangedCallbackListener
import com.sytenix.internal.jni.CoreMessageAddedCallbackListener
import com.sytenix.internal.jni.CoreProgressChangedCallbackListener
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl

import java.util.concurrent.CancellationException

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first

/**
 * A handle to an asynchronous job that contains status, progress, result and other information about the job.
 *
 * Use [status] to get the status information or collect it to listen to changes in the job status.
 * [progress] gets the job's progress and can be collected to get notified when it changes.
 * The result is created just once and is associated with the job for its lifetime. [jobDone] notifies
 * when the job completes. [messages] notifies when a new message is added to the job.
 */
public class JobImpl<T : Any?> internal constructor(
    internal val coreJob: CoreJob,
    private val resultCreator: () -> T?
) : com.sytenix.tasks.Job<T>,
    JsonSerializable by JsonSerializableImpl(coreJob as CoreJSONSerializable) {

    public object Factory : JobFactory()

    /**
     * Backing field for [error].
     */
    private var _error: Throwable? = null

    /**
     * The job's error, converted from the core job's error and cached once it is available.
     */
    public val error: Throwable?
        get() {
            // Only a non-null error is cached. While the core job reports none, each read asks the
            // core job again, so an error that appears later is still picked up. Once cached, it
            // is never refreshed.
            if (_error == null) {
                _error = coreJob.error?.convertToPublic()
            }
            return _error
        }

    override val serverJobId: String
        get() = coreJob.serverJobId

    override suspend fun cancel(): Result<Boolean> {
        return try {
            // If the wrapper conversion returns null, `!!` throws, and the catch below turns that
            // into a failed Result instead of a crash.
            CoreTaskWrapper.Factory.convertToPublic(coreJob.cancelAsync())!!
                .await<Boolean> { it.valueAsBool }
                .let(Result.Companion::success)
        } catch (e: Throwable) {
            // CancellationException is rethrown so that cancelling the calling coroutine still
            // propagates. Other errors become a failed Result.
            e.takeIf { it is CancellationException }?.let {
                throw it
            } ?: Result.failure(e)
        }
    }

    override fun pause(): Boolean {
        return coreJob.pause()
    }

    override fun start(): Boolean {
        return coreJob.start()
    }

    override suspend fun checkStatus(): Result<Boolean> {
        return try {
            CoreTaskWrapper.Factory.convertToPublic(coreJob.checkStatusAsync())!!
                .await<Boolean> { it.valueAsBool }
                .let(Result.Companion::success)
        } catch (e: Throwable) {
            e.takeIf { it is CancellationException }?.let {
                throw it
            } ?: Result.failure(e)
        }
    }

    /**
     * A [StateFlow] of the job's progress.
     */
    override val progress: StateFlow<Int>
        get() = _progress

    /**
     * The job's result. If the job is completed and if the result is valid it is returned as a success.
     * Otherwise the failure is returned.
     */
    override suspend fun result(): Result<T & Any> {
        // wait for the job to complete
        jobDone.first()
        // The result is only read after jobDone has emitted, so the lazy result creator never runs
        // before the job finishes.
        val jobError = error
        val jobResult = result
        // An error takes precedence even when a result is also available. A null result with no
        // error is reported as IllegalStateException.
        return jobError?.let {
            Result.failure<T & Any>(it)
        } ?: jobResult?.let {
            Result.success<T & Any>(it)
        } ?: Result.failure(IllegalStateException("Job result must not be null"))
    }

    /**
     * A derived result from the core result. This lazy initialisation ensures the result is only
     * created lazily from the core job returned result.
     */
    private val result by lazy {
        // Runs at most once. A null return is cached as well, so every later call to result()
        // fails the same way.
        resultCreator()
    }

    /**
     * The [_status] flow wraps [coreJob]'s `status` property. It is updated when [statusChangedCallbackListener]
     * reports a status change from [coreJob].
     */
    private val _status =
        MutableStateFlow(JobStatus.Factory.convertToPublic(coreJob.status))

    /**
     * A callback listener that is set on the [coreJob] via
     * [CoreJob.setStatusChangedCallback] to listen for status changes and sets
     * [_status] with the updated value.
     */
    private val statusChangedCallbackListener = CoreJobStatusChangedCallbackListener {
        _status.value = JobStatus.Factory.convertToPublic(it)
    }

    /**
     * A [StateFlow] that notifies that the status of the job has changed.
     */
    override val status: StateFlow<JobStatus>
        get() = _status

    /**
     * The [_jobDone] flow notifies that the job is done.
     */
    private val _jobDone = MutableSharedFlow<Unit>(
        replay = 1 // retain the last value so that late collectors still see it
    )

    /**
     * A callback listener that is set on the [coreJob] via [CoreJob.setJobDoneCallback]
     * and emits to [_jobDone] when the job is done.
     */
    private val jobDoneCallbackListener = CoreJobDoneCallbackListener {
        // tryEmit is used because the core callback is not a coroutine and cannot suspend.
        _jobDone.tryEmit(Unit)
    }

    /**
     * A [SharedFlow] that notifies that the job is done when the result is obtained, or the job fails for some reason.
     */
    public val jobDone: SharedFlow<Unit> = _jobDone.asSharedFlow()

    /**
     * The [_progress] flow wraps [coreJob]'s `progress` property. It is updated when [progressChangedCallbackListener]
     * reports a progress change from [coreJob].
     */
    private val _progress = MutableStateFlow(coreJob.progress)

    /**
     * A callback listener that is set on the [coreJob] via
     * [CoreJob.setProgressChangedCallback] which is called when there is a change
     * in the job's progress and sets the [_progress] with the updated value.
     */
    private val progressChangedCallbackListener = CoreProgressChangedCallbackListener {
        // The callback argument is ignored. The current value is re-read from the core job.
        _progress.value = coreJob.progress
    }

    /**
     * The [_messages] flow notifies that the job has added a new message.
     */
    private val _messages = MutableSharedFlow<JobMessage>(
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * A [SharedFlow] that notifies that a new message is added to the job.
     */
    override val messages: SharedFlow<JobMessage> = _messages.asSharedFlow()

    /**
     * A callback listener that sends the message when [CoreJob.setMessageAddedCallback]
     * is called with the new message that is added to the job.
     */
    private val messageAddedCallbackListener = CoreMessageAddedCallbackListener {
        // The buffer is effectively unbounded, so tryEmit does not drop messages for slow
        // collectors. With no replay, a collector only sees messages added after it subscribes.
        _messages.tryEmit(JobMessage.Factory.convertToPublic(it)!!)
    }

    /**
     * Properties initialise in declaration order, so this block must stay after every listener and
     * flow it uses. Registering earlier would hand null listeners to the core job, and callbacks
     * could write to flows that do not exist yet.
     */
    init {
        coreJob.setProgressChangedCallback(progressChangedCallbackListener)
        coreJob.setStatusChangedCallback(statusChangedCallbackListener)
        coreJob.setJobDoneCallback(jobDoneCallbackListener)
        coreJob.setMessageAddedCallback(messageAddedCallbackListener)
    }

}
