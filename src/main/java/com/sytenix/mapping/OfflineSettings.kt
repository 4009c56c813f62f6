package com.sytenix.mapping

import com.sytenix.data.ServiceFeatureTable
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreOfflineSettings
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.layers.Layer
import com.sytenix.tasks.geodatabase.AttachmentSyncDirection
import com.sytenix.tasks.offlinemaptask.ReturnLayerAttachmentOption

/**
 * Defines the map package offline settings. This object can be configured by the creator of the map package
 * and read by consumers of the map package.
 */
public class OfflineSettings internal constructor(
    internal val coreOfflineSettings: CoreOfflineSettings
) {

    /**
     * Defines the attachment synchronization direction used when synchronizing features.
     */
    public val attachmentSyncDirection: AttachmentSyncDirection
        get() = AttachmentSyncDirection.Factory.convertToPublic(coreOfflineSettings.attachmentSyncDirection)

    /**
     * The online layers that will be referenced by the offline map.
     * The offline tasks that generate map packages may set this to reference only specific online layers in the map.
     */
    public val onlineLayers: List<Layer>
        get() = coreOfflineSettings.onlineLayers.convertToPublic()

    /**
     * The online tables that will be referenced by the offline map.
     * The offline tasks that generate map packages may set this to reference only specific online tables in the map.
     */
    public val onlineTables: List<ServiceFeatureTable>
        get() = coreOfflineSettings.onlineTables.convertToPublic()

    /**
     * The basemap file name for reference basemaps.
     * The reference basemap data is contained in the map package.
     */
    public val referenceBasemapFilename: String
        get() = coreOfflineSettings.referenceBasemapFilename

    /**
     * The layer attachment option used by the server to generate the map package.
     */
    public val returnLayerAttachmentOption: ReturnLayerAttachmentOption
        get() = ReturnLayerAttachmentOption.Factory.convertToPublic(coreOfflineSettings.returnLayerAttachmentOption)

    /**
     * The layer metadata option used by the server to generate the map package.
     */
    public val returnSchemaOnlyForEditableLayers: Boolean
        get() = coreOfflineSettings.returnSchemaOnlyForEditableLayers

    /**
     * Nested factory object to convert from core objects to public-facing objects.
     */
    internal object Factory : WrappingFactory<CoreOfflineSettings, OfflineSettings>(::OfflineSettings)
}
