package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreGenerateOfflineMapUpdateMode

/**
 * Indicates available update modes for this offline map workflow.
 */
public sealed class GenerateOfflineMapUpdateMode(
    internal val coreGenerateOfflineMapUpdateMode: CoreGenerateOfflineMapUpdateMode
) {
    /**
     * Supports creating a sync geodatabase for feature layers and tables as well as tile caches
     * for basemap layers, allowing them to update.
     */
    public object SyncWithFeatureServices :
        GenerateOfflineMapUpdateMode(CoreGenerateOfflineMapUpdateMode.SYNCWITHFEATURESERVICES)

    /**
     * Supports creating cached tiles from tiled map services instead of a tile cache that supports
     * synchronization. Also creates a standard (non-sync enabled) geodatabase for feature layers
     * that cannot support synchronization.
     */
    public object NoUpdates : GenerateOfflineMapUpdateMode(CoreGenerateOfflineMapUpdateMode.NOUPDATES)

    /**
     * Each mode is a singleton object, so a converted value can be compared by identity with
     * SyncWithFeatureServices or NoUpdates.
     */
    internal object Factory {
        fun convertToPublic(coreGenerateOfflineMapUpdateMode: CoreGenerateOfflineMapUpdateMode): GenerateOfflineMapUpdateMode {
            // This when is an expression with no else branch, so it must cover every core
            // constant. A new core mode fails to compile until it is mapped here.
            return when (coreGenerateOfflineMapUpdateMode) {
                CoreGenerateOfflineMapUpdateMode.SYNCWITHFEATURESERVICES -> SyncWithFeatureServices
                CoreGenerateOfflineMapUpdateMode.NOUPDATES -> NoUpdates
            }
        }
    }
}
