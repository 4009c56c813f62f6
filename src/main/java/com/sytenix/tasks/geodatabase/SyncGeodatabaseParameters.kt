package com.sytenix.tasks.geodatabase

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreSyncGeodatabaseParameters
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Provides all the parameters required to configure a synchronize geodatabase job.
 *
 * [SyncGeodatabaseParameters.geodatabaseSyncDirection] property indicates if and which changes should be
 * synchronized.
 *
 * If [shouldRollbackOnFailure] is set true, the sync operation is reverted if it fails.
 *
 * If [keepGeodatabaseDeltas] is set to true, the geodatabase delta files used in the sync operation are kept.
 *
 * [layerOptions] configures the sync behavior of individual layers.
 */
public class SyncGeodatabaseParameters internal constructor(
    internal val coreSyncGeodatabaseParameters: CoreSyncGeodatabaseParameters
) {

    /** Direction of synchronization when synchronizing a geodatabase */
    public var geodatabaseSyncDirection: SyncDirection
        get() = SyncDirection.Factory.convertToPublic(coreSyncGeodatabaseParameters.geodatabaseSyncDirection)
        set(value) {
            // Only the core enum value is stored. The getter maps it back to the matching
            // SyncDirection singleton.
            coreSyncGeodatabaseParameters.geodatabaseSyncDirection = value.coreSyncDirection
        }

    /** Set this flag to keep all the delta files used in the sync operation */
    public var keepGeodatabaseDeltas: Boolean
        get() = coreSyncGeodatabaseParameters.keepGeodatabaseDeltas
        set(value) {
            coreSyncGeodatabaseParameters.keepGeodatabaseDeltas = value
        }

    /** Collection of layer options used to configure sync behavior */
    public val layerOptions: MutableList<SyncLayerOption>
        get() = _layerOptions
            ?: coreSyncGeodatabaseParameters.layerOptions.convertToPublic<SyncLayerOption>()
                .also { _layerOptions = it }

    /**
     * Built on the first read of layerOptions and reused after that, so every read returns the
     * same list object.
     */
    private var _layerOptions: MutableListImpl<SyncLayerOption>? = null

    /** Should the sync operation be reverted if something fails */
    public var shouldRollbackOnFailure: Boolean
        get() = coreSyncGeodatabaseParameters.rollbackOnFailure
        set(value) {
            // The public name shouldRollbackOnFailure maps onto the core's rollbackOnFailure.
            coreSyncGeodatabaseParameters.rollbackOnFailure = value
        }

    /**
     * Construct SyncGeodatabaseParameters with default values.
     */
    public constructor() : this(CoreSyncGeodatabaseParameters())

    /**
     * Wraps an existing core parameters object. The public constructor instead creates one with
     * default values.
     */
    internal object Factory : WrappingFactory<CoreSyncGeodatabaseParameters, SyncGeodatabaseParameters>(
        { SyncGeodatabaseParameters(it) }
    )
}

/** The CoreElement wrapping this SyncGeodatabaseParameters */
internal val SyncGeodatabaseParameters.coreElementForSyncGeodatabaseParameters: CoreElement
    get() = CoreElement.fromSyncGeodatabaseParameters(coreSyncGeodatabaseParameters)
