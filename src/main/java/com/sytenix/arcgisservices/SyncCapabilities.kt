package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreSyncCapabilities
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The service-wide synchronization capabilities.
 */
public class SyncCapabilities internal constructor(internal val coreSyncCapabilities: CoreSyncCapabilities) {

    /**
     * Indicates if the service supports annotations.
     */
    public val supportsAnnotations: Boolean
        get() = coreSyncCapabilities.supportsAnnotations

    /**
     * Indicates if the service can be synchronized using an asynchronous workflow.
     */
    public val supportsAsync: Boolean
        get() = coreSyncCapabilities.supportsAsync

    /**
     * Indicates if the service supports controlling the synchronization direction of attachments.
     */
    public val supportsAttachmentsSyncDirection: Boolean
        get() = coreSyncCapabilities.supportsAttachmentsSyncDirection

    /**
     * Indicates if the service supports contingent values.
     */
    public val supportsContingentValues: Boolean
        get() = coreSyncCapabilities.supportsContingentValues

    /**
     * Indicates if the service supports dimensions.
     */
    public val supportsDimensions: Boolean
        get() = coreSyncCapabilities.supportsDimensions

    /**
     * Indicates if the service can register existing data during synchronization.
     */
    public val supportsRegisteringExistingData: Boolean
        get() = coreSyncCapabilities.supportsRegisteringExistingData

    /**
     * Indicates if the service supports synchronization rollback on failure.
     */
    public val supportsRollbackOnFailure: Boolean
        get() = coreSyncCapabilities.supportsRollbackOnFailure

    /**
     * Indicates if the service supports controlling the synchronization direction.
     */
    public val supportsSyncDirectionControl: Boolean
        get() = coreSyncCapabilities.supportsSyncDirectionControl

    /**
     * Indicates if the service can be synchronized with a geodatabase sync model.
     */
    public val supportsSyncModelGeodatabase: Boolean
        get() = coreSyncCapabilities.supportsSyncModelGeodatabase

    /**
     * Indicates if the service can be synchronized with a layer sync model.
     */
    public val supportsSyncModelLayer: Boolean
        get() = coreSyncCapabilities.supportsSyncModelLayer

    /**
     * Indicates if the service can be synchronized without a sync model.
     */
    public val supportsSyncModelNone: Boolean
        get() = coreSyncCapabilities.supportsSyncModelNone

    /**
     * Indicates if the service supports utility network system data.
     */
    public val supportsUtilityNetworkSystem: Boolean
        get() = coreSyncCapabilities.supportsUtilityNetworkSystem

    /**
     * Indicates if the service supports utility network topology data.
     */
    public val supportsUtilityNetworkTopology: Boolean
        get() = coreSyncCapabilities.supportsUtilityNetworkTopology

    /**
     * Every flag is read from the core object on each access with no caching, so the values always
     * reflect the wrapped core object. The three sync-model flags are independent booleans, and
     * nothing here makes them mutually exclusive.
     */
    internal object Factory : WrappingFactory<CoreSyncCapabilities, SyncCapabilities>(::SyncCapabilities)
}
