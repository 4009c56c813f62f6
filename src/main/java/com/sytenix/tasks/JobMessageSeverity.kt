/*
 * Maps each core message severity onto one of three singleton public severities, each holding the
 * core value it came from.
 */
package com.sytenix.tasks

import com.sytenix.internal.jni.CoreJobMessageSeverity

/**
 * Indicates the severity of the [JobMessage].
 */
public sealed class JobMessageSeverity(
    internal val coreJobMessageSeverity: CoreJobMessageSeverity
) {
    /**
     * Informational message, no action required.
     */
    public object Info : JobMessageSeverity(CoreJobMessageSeverity.INFO)

    /**
     * A warning message.
     */
    public object Warning : JobMessageSeverity(CoreJobMessageSeverity.WARNING)

    /**
     * An error message.
     */
    public object Error : JobMessageSeverity(CoreJobMessageSeverity.ERROR)

    public object Factory {
        /**
         * The when has no else branch, so its four cases must cover every core constant, and a new
         * core constant must be mapped here.
         */
        public fun convertToPublic(coreJobMessageSeverity: CoreJobMessageSeverity): JobMessageSeverity {
            return when (coreJobMessageSeverity) {
                CoreJobMessageSeverity.INFO -> Info
                CoreJobMessageSeverity.WARNING -> Warning
                CoreJobMessageSeverity.ERROR -> Error
                // UNKNOWN has no public counterpart, so it throws instead of returning a default
                // severity.
                CoreJobMessageSeverity.UNKNOWN -> throw IllegalArgumentException("Could not convert internal JobMessageSeverity value to public type.")
            }
        }
    }
}
