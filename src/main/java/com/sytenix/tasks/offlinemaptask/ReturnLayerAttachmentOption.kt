package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreReturnLayerAttachmentOption

/**
 * Represents layer attachment options for downloading attachments.
 */
public sealed class ReturnLayerAttachmentOption private constructor(
    internal val coreReturnLayerAttachmentOption: CoreReturnLayerAttachmentOption
) {
    /**
     * Attachments are not downloaded.
     */
    public object None : ReturnLayerAttachmentOption(CoreReturnLayerAttachmentOption.NONE)

    /**
     * Attachments from all layers are downloaded.
     */
    public object AllLayers : ReturnLayerAttachmentOption(CoreReturnLayerAttachmentOption.ALLLAYERS)

    /**
     * Only attachments from read-only layers in the map are downloaded.
     */
    public object ReadOnlyLayers : ReturnLayerAttachmentOption(CoreReturnLayerAttachmentOption.READONLYLAYERS)

    /**
     * Only attachments from editable layers in the map are downloaded.
     */
    public object EditableLayers : ReturnLayerAttachmentOption(CoreReturnLayerAttachmentOption.EDITABLELAYERS)

    internal object Factory {
        /**
         * Converts a core attachment option to its public singleton, so equality checks reduce to
         * identity.
         */
        fun convertToPublic(coreReturnLayerAttachmentOption: CoreReturnLayerAttachmentOption): ReturnLayerAttachmentOption {
            // This is exhaustive without an else branch. Each of the four core options maps to
            // exactly one object, and a new core option must be added here.
            return when (coreReturnLayerAttachmentOption) {
                CoreReturnLayerAttachmentOption.NONE -> None
                CoreReturnLayerAttachmentOption.ALLLAYERS -> AllLayers
                CoreReturnLayerAttachmentOption.READONLYLAYERS -> ReadOnlyLayers
                CoreReturnLayerAttachmentOption.EDITABLELAYERS -> EditableLayers
            }
        }
    }
}
