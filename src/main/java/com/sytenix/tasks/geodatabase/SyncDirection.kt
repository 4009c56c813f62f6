package com.sytenix.tasks.geodatabase

import com.sytenix.internal.jni.CoreSyncDirection

/**
 * Defines the directions for synchronization.
 */
public sealed class SyncDirection(internal val coreSyncDirection: CoreSyncDirection) {

    /**
     * Represents no synchronization.
     */
    public object None : SyncDirection(CoreSyncDirection.NONE)

    /**
     * Download synchronization.
     */
    public object Download : SyncDirection(CoreSyncDirection.DOWNLOAD)

    /**
     * Upload synchronization.
     */
    public object Upload : SyncDirection(CoreSyncDirection.UPLOAD)

    /**
     * Download and upload synchronization.
     */
    public object Bidirectional : SyncDirection(CoreSyncDirection.BIDIRECTIONAL)


    /**
     * Returns the shared singletons, so a direction read from the core can be compared with ==
     * against SyncDirection.Download.
     */
    internal object Factory {

        /** Converts the CoreSyncDirection type to the normal type */
        fun convertToPublic(coreSyncDirection: CoreSyncDirection): SyncDirection {
            // This when has no else branch, so a new core direction fails compilation here until
            // it is mapped.
            return when (coreSyncDirection) {
                CoreSyncDirection.NONE -> None
                CoreSyncDirection.DOWNLOAD -> Download
                CoreSyncDirection.UPLOAD -> Upload
                CoreSyncDirection.BIDIRECTIONAL -> Bidirectional
            }
        }
    }
}
