package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CorePreplannedScheduledUpdatesOption

/**
 * Represents the scheduled updates options for preplanned offline maps.
 */
public sealed class PreplannedScheduledUpdatesOption private constructor(
    internal val corePreplannedScheduledUpdatesOption: CorePreplannedScheduledUpdatesOption
) {
    /**
     * Scheduled updates are not taken into account.
     */
    public object NoUpdates : PreplannedScheduledUpdatesOption(CorePreplannedScheduledUpdatesOption.NOUPDATES)

    /**
     * All available scheduled updates are downloaded.
     */
    public object DownloadAllUpdates : PreplannedScheduledUpdatesOption(CorePreplannedScheduledUpdatesOption.DOWNLOADALLUPDATES)

    internal object Factory {
        /**
         * Returns one of the two shared objects; the result is never a new instance.
         */
        fun convertToPublic(corePreplannedScheduledUpdatesOption: CorePreplannedScheduledUpdatesOption): PreplannedScheduledUpdatesOption {
            // The match is exhaustive with no fallback, so a new core option must be added here
            // before this compiles.
            return when (corePreplannedScheduledUpdatesOption) {
                CorePreplannedScheduledUpdatesOption.NOUPDATES -> NoUpdates
                CorePreplannedScheduledUpdatesOption.DOWNLOADALLUPDATES -> DownloadAllUpdates
            }
        }

    }
}
