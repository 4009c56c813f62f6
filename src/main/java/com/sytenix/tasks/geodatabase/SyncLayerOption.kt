package com.sytenix.tasks.geodatabase

import com.sytenix.internal.jni.CoreSyncLayerOption
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Options which define how a specific layer should be synchronized by [SyncGeodatabaseJob].
 *
 * @property layerId The ID of the layer.
 * @property syncDirection The synchronization direction of the layer.
 */
public class SyncLayerOption internal constructor(
    internal val coreSyncLayerOption: CoreSyncLayerOption
) {

    /**
     * Reads and writes go straight to the wrapped core object; this class keeps no value of its
     * own, so the core object always holds the current layer ID.
     */
    public var layerId: Long
        get() = coreSyncLayerOption.layerId
        set(value) {
            coreSyncLayerOption.layerId = value
        }

    /**
     * The public direction is rebuilt from the core value on every read, and setting it stores
     * only the core form.
     */
    public var syncDirection: SyncDirection
        get() = SyncDirection.Factory.convertToPublic(coreSyncLayerOption.syncDirection)
        set(value) {
            coreSyncLayerOption.syncDirection = value.coreSyncDirection
        }

    /**
     * Constructs a SyncLayerOption object for synchronizing the specified layer ID.
     *
     * @param layerId The ID of the layer.
     */
    public constructor(
        layerId: Long = 0L
    ) : this(CoreSyncLayerOption(layerId))

    /**
     * Constructs a SyncLayerOption object for synchronizing the specified layer ID and direction.
     *
     * @param layerId The ID of the layer.
     * @param syncDirection The sync direction of the layer.
     */
    public constructor(
        layerId: Long,
        syncDirection: SyncDirection
    ) : this(CoreSyncLayerOption(layerId, syncDirection.coreSyncDirection))

    /**
     * Creates a copy of this [SyncLayerOption].
     *
     * @return a new [SyncLayerOption] object.
     */
    public fun clone(): SyncLayerOption {
        // Wraps whatever the core clone returns; the !! turns a null from the factory into a
        // NullPointerException instead of returning null.
        return Factory.convertToPublic(coreSyncLayerOption.clone())!!
    }

    public object Factory : WrappingFactory<CoreSyncLayerOption, SyncLayerOption>({ coreSyncLayerOption ->
        SyncLayerOption(coreSyncLayerOption)
    })
}
