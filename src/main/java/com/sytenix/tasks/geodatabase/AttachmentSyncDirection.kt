package com.sytenix.tasks.geodatabase

import com.sytenix.internal.jni.CoreAttachmentSyncDirection

/**
 * Specifies which attachment changes to sync.
 *
 * @see [GenerateGeodatabaseParameters.attachmentSyncDirection]
 */
public sealed class AttachmentSyncDirection(
    internal val coreAttachmentSyncDirection: CoreAttachmentSyncDirection
) {
    /** Syncs no attachment changes. */
    public object None : AttachmentSyncDirection(
        CoreAttachmentSyncDirection.NONE
    )

    /** Syncs new attachments from the geodatabase to the feature service. */
    public object Upload : AttachmentSyncDirection(
        CoreAttachmentSyncDirection.UPLOAD
    )

    /** Syncs the attachments bidirectionally. */
    public object Bidirectional : AttachmentSyncDirection(
        CoreAttachmentSyncDirection.BIDIRECTIONAL
    )

    internal object Factory {
        fun convertToPublic(coreAttachmentSyncDirection: CoreAttachmentSyncDirection): AttachmentSyncDirection {
            // This when has no else branch, so a new core value will not compile until it is
            // mapped. Each value maps to a singleton, so comparing by identity works.
            return when (coreAttachmentSyncDirection) {
                CoreAttachmentSyncDirection.NONE -> None
                CoreAttachmentSyncDirection.UPLOAD -> Upload
                CoreAttachmentSyncDirection.BIDIRECTIONAL -> Bidirectional
            }
        }
    }
}
