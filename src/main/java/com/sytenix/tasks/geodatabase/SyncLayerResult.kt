package com.sytenix.tasks.geodatabase

import com.sytenix.data.FeatureEditResult
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreSyncLayerResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Contains information about the synchronization of a single layer as part of a [GenerateGeodatabaseJob]
 * or a [SyncGeodatabaseJob].
 *
 * @property editResults The results of applying edits to and from the server.
 * @property tableName The name of the table.
 * @property layerId The layer id, or null if the layer has no id.
 */
public class SyncLayerResult internal constructor(
    internal val coreSyncLayerResult: CoreSyncLayerResult
) {

    /**
     * The getter converts the core list on every access, so read it once into a local when
     * iterating it repeatedly.
     */
    public val editResults: List<FeatureEditResult>
        get() = coreSyncLayerResult.editResults.convertToPublic()

    /**
     * Read from the core object on each access; nothing is stored here.
     */
    public val tableName: String
        get() = coreSyncLayerResult.tableName

    // -1 marks a result without a layer id
    public val layerId: Long?
        get() = if (coreSyncLayerResult.layerId == -1L) null else coreSyncLayerResult.layerId

    public object Factory : WrappingFactory<CoreSyncLayerResult, SyncLayerResult>({ coreSyncLayerResult -> SyncLayerResult(coreSyncLayerResult) })
}
