package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CorePreplannedUpdateMode

/**
 * Represents the update mode of a preplanned offline map.
 */
public sealed class PreplannedUpdateMode private constructor(
    internal val corePreplannedUpdateMode: CorePreplannedUpdateMode
) {
    /**
     * Disables updates to the preplanned offline map.
     */
    public object NoUpdates : PreplannedUpdateMode(CorePreplannedUpdateMode.NOUPDATES)

    /**
     * Updates the offline map by syncing with the underlying feature services.
     */
    public object SyncWithFeatureServices : PreplannedUpdateMode(CorePreplannedUpdateMode.SYNCWITHFEATURESERVICES)

    /**
     * Updates the offline map by downloading scheduled updates.
     */
    public object DownloadScheduledUpdates : PreplannedUpdateMode(CorePreplannedUpdateMode.DOWNLOADSCHEDULEDUPDATES)

    /**
     * Updates the offline map by downloading scheduled updates and uploads new features.
     */
    public object DownloadScheduledUpdatesAndUploadNewFeatures : PreplannedUpdateMode(
        CorePreplannedUpdateMode.DOWNLOADSCHEDULEDUPDATESANDUPLOADNEWFEATURES)

    internal object Factory {
        /**
         * Turns a core update mode into its singleton object. The same core value always yields
         * the same instance.
         */
        fun convertToPublic(corePreplannedUpdateMode: CorePreplannedUpdateMode): PreplannedUpdateMode {
            // Every core mode must be listed because there is no else branch. A core mode added
            // later breaks compilation until it gets a case here.
            return when (corePreplannedUpdateMode) {
                CorePreplannedUpdateMode.NOUPDATES -> NoUpdates
                CorePreplannedUpdateMode.SYNCWITHFEATURESERVICES -> SyncWithFeatureServices
                CorePreplannedUpdateMode.DOWNLOADSCHEDULEDUPDATES -> DownloadScheduledUpdates
                CorePreplannedUpdateMode.DOWNLOADSCHEDULEDUPDATESANDUPLOADNEWFEATURES -> DownloadScheduledUpdatesAndUploadNewFeatures
            }
        }
    }
}
