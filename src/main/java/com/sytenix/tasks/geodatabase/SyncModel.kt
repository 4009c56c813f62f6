package com.sytenix.tasks.geodatabase

import com.sytenix.internal.jni.CoreSyncModel

/**
 * The synchronization model to use when synchronizing changes to the geodatabase with the
 * feature service.
 */
public sealed class SyncModel(internal val coreSyncModel: CoreSyncModel) {

    /**
     * No sync model.
     */
    public object None : SyncModel(CoreSyncModel.NONE)

    /**
     * Synchronize the entire geodatabase.
     */
    public object Geodatabase : SyncModel(CoreSyncModel.GEODATABASE)

    /**
     * Synchronize layers independently.
     */
    public object Layer : SyncModel(CoreSyncModel.LAYER)

    /**
     * Every core value maps to one of the singleton objects above, so results can be compared by
     * identity.
     */
    public object Factory {
        /**
         * Converts an internal [CoreSyncModel] to public type.
         *
         * @param coreSyncModel internal [CoreSyncModel] to be converted.
         * @return [SyncModel] corresponding to the [CoreSyncModel]
         */
        public fun convertToPublic(coreSyncModel: CoreSyncModel): SyncModel {
            // No else branch: this compiles only while every CoreSyncModel value has a case, so a
            // new core value must be mapped here.
            return when (coreSyncModel) {
                CoreSyncModel.NONE -> None
                CoreSyncModel.GEODATABASE -> Geodatabase
                CoreSyncModel.LAYER -> Layer
            }
        }
    }
}
