package com.sytenix.tasks.offlinemaptask

import com.sytenix.data.FeatureTable
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreOfflineMapSyncResult
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.layers.Layer

/**
 * An [OfflineMapSyncResult] contains the results for the layers and tables of an offline map that
 * have been synchronized, along with whether any errors occurred.
 *
 * @see OfflineMapSyncLayerResult
 */
public class OfflineMapSyncResult internal constructor(
    internal val coreOfflineMapSyncResult: CoreOfflineMapSyncResult
) {
    public object Factory :
        WrappingFactory<CoreOfflineMapSyncResult, OfflineMapSyncResult>(::OfflineMapSyncResult)

    /**
     * Results for the synchronized layers.
     */
    private var _layerResults: MutableDictionaryImpl<Layer, OfflineMapSyncLayerResult>? = null

    /**
     * Exposed as a read-only Map even though the cached value is a MutableDictionaryImpl.
     */
    public val layerResults: Map<Layer, OfflineMapSyncLayerResult>
        get() {
            if (_layerResults == null) {
                // Converted once on first access. Later reads return that same map even if the
                // core result changes.
                _layerResults = coreOfflineMapSyncResult.layerResults.convertToPublic()
            }
            // Never null here, because the field is assigned above when absent and is never reset.
            return _layerResults!!
        }

    /**
     * Results for the synchronized tables.
     */
    private var _tableResults: MutableDictionaryImpl<FeatureTable, OfflineMapSyncLayerResult>? = null

    /**
     * Whether a map reopen is required or not.
     *
     * @return [Boolean] whether the reopen is required or not.
     */
    public val isMobileMapPackageReopenRequired: Boolean
        get() = coreOfflineMapSyncResult.isMobileMapPackageReopenRequired


    public val tableResults: Map<FeatureTable, OfflineMapSyncLayerResult>
        get() {
            if (_tableResults == null) {
                // Same one-time conversion as layerResults, keyed by FeatureTable instead of
                // Layer.
                _tableResults = coreOfflineMapSyncResult.tableResults.convertToPublic()
            }
            return _tableResults!!
        }

    /**
     * Whether the entire sync had errors or not.
     *
     * @return [Boolean] whether the entire sync had errors or not.
     */
    public val hasErrors: Boolean
        get() = coreOfflineMapSyncResult.hasErrors
}
