package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLRefreshStatus

/**
 * Represents the possible states of a KML refresh operation.
 */
public sealed class KmlRefreshStatus private constructor(internal val coreKmlRefreshStatus: CoreKMLRefreshStatus) {

    /**
     * The refresh has not been started.
     */
    public object None : KmlRefreshStatus(CoreKMLRefreshStatus.NONE)

    /**
     * The refresh operation is in progress.
     */
    public object InProgress : KmlRefreshStatus(CoreKMLRefreshStatus.INPROGRESS)

    /**
     * The refresh operation is completed.
     */
    public object Completed : KmlRefreshStatus(CoreKMLRefreshStatus.COMPLETED)

    /**
     * The refresh operation failed with an [error].
     *
     * @param error the error that occurred during the refresh operation
     */
    public data class Failed(public val error: Throwable) :
        KmlRefreshStatus(CoreKMLRefreshStatus.FAILED)

    /**
     * Factory builds the public status from the core status together with the refresh error.
     */
    internal object Factory {
        /**
         * Converts a [coreKmlRefreshStatus] of type [CoreKMLRefreshStatus] to its public
         * [KmlRefreshStatus] representation.
         */
        fun convertToPublic(
            coreKmlRefreshStatus: CoreKMLRefreshStatus,
            refreshError: Throwable?
        ): KmlRefreshStatus = if (refreshError != null) {
            // A non-null refreshError overrides the core status, so any status that arrives with
            // an error becomes Failed.
            Failed(refreshError)
        } else {
            // With no error, only NONE, INPROGRESS and COMPLETED map; FAILED reaches the else
            // branch, which throws IllegalStateException.
            when (coreKmlRefreshStatus) {
                CoreKMLRefreshStatus.NONE -> None
                CoreKMLRefreshStatus.INPROGRESS -> InProgress
                CoreKMLRefreshStatus.COMPLETED -> Completed
                // A failed status must always come with a refreshError.
                else -> error("error cannot be null when refresh status is Failed")
            }
        }
    }
}
