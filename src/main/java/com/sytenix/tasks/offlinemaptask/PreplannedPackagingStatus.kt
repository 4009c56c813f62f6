package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CorePreplannedPackagingStatus

/**
 * Represents the packaging status of the offline map.
 */
public sealed class PreplannedPackagingStatus private constructor(
    internal val corePreplannedPackagingStatus: CorePreplannedPackagingStatus
) {
    /**
     * The packaging status of the offline map is currently an unknown state.
     */
    public object Unknown : PreplannedPackagingStatus(CorePreplannedPackagingStatus.UNKNOWN)

    /**
     * The packaging status of the offline map is processing.
     */
    public object Processing : PreplannedPackagingStatus(CorePreplannedPackagingStatus.PROCESSING)


    /**
     * The packaging status of the offline map has failed.
     */
    public object Failed : PreplannedPackagingStatus(CorePreplannedPackagingStatus.FAILED)

    /**
     * The offline map has completed packaging and is ready for download.
     */
    public object Complete : PreplannedPackagingStatus(CorePreplannedPackagingStatus.COMPLETE)

    internal object Factory {
        /**
         * Converts the current core status to a shared object. Callers can compare results by
         * identity or match them with when.
         */
        fun convertToPublic(corePreplannedPackagingStatus: CorePreplannedPackagingStatus): PreplannedPackagingStatus {
            // This has no else branch, so each core status needs a case. An added status fails to
            // compile until it is mapped.
            return when(corePreplannedPackagingStatus) {
                CorePreplannedPackagingStatus.UNKNOWN -> Unknown
                CorePreplannedPackagingStatus.PROCESSING -> Processing
                CorePreplannedPackagingStatus.FAILED -> Failed
                CorePreplannedPackagingStatus.COMPLETE -> Complete
            }
        }
    }
}
