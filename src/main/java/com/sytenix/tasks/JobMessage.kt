package com.sytenix.tasks

import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreJobMessage
import com.sytenix.internal.wrapping.WrappingFactory

import java.time.Instant

/**
 * A message of an asynchronous job.
 */
public class JobMessage internal constructor(
    internal val coreJobMessage: CoreJobMessage
) {
    /**
     * Outside this module, JobMessage instances come only through this factory because the
     * constructor is internal. Each one wraps the given core message.
     */
    public object Factory : WrappingFactory<CoreJobMessage, JobMessage>(
        { JobMessage(it) }
    )

    /**
     * The job message severity of this [JobMessage].
     */
    public fun getSeverity(): JobMessageSeverity =
        JobMessageSeverity.Factory.convertToPublic(coreJobMessage.severity)

    /**
     * The actual job message content of this [JobMessage].
     */
    public fun getMessage(): String = coreJobMessage.message

    /**
     * The source of this [JobMessage].
     */
    public fun getSource(): JobMessageSource =
        JobMessageSource.Factory.convertToPublic(coreJobMessage.source)

    /**
     * The timestamp of this [JobMessage].
     */
    public fun getTimestamp(): Instant =
        _timestamp ?: coreJobMessage.timestamp.instant.also { _timestamp = it }

    /**
     * Backing field for [getTimestamp].
     */
    private var _timestamp: Instant? = null
}
