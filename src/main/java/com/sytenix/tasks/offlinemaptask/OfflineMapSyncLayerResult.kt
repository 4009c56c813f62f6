package com.sytenix.tasks.offlinemaptask

import com.sytenix.data.FeatureEditResult
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.convertToPublic
import com.sytenix.internal.jni.CoreOfflineMapSyncLayerResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * An [OfflineMapSyncLayerResult] contains the edit errors and any error that occurred while
 * synchronizing a layer or table.
 *
 * @see OfflineMapSyncResult
 */
public class OfflineMapSyncLayerResult internal constructor(
    internal val coreOfflineMapSyncLayerResult: CoreOfflineMapSyncLayerResult
) {
    public object Factory :
        WrappingFactory<CoreOfflineMapSyncLayerResult, OfflineMapSyncLayerResult>(::OfflineMapSyncLayerResult)

    /**
     * List of edit errors.
     */
    public val editErrors: List<FeatureEditResult>
        get() = coreOfflineMapSyncLayerResult.editErrors.convertToPublic()

    /**
     * Holds the converted core error after the first non-null read.
     */
    private var _error: Throwable? = null

    /**
     * The error encountered while synchronizing a feature layer or table, or null if there was none.
     */
    public val error: Throwable?
        get() {
            // A null error is never cached, so while the core reports no error, the core is asked
            // again on each read. Once the error is non-null, the same Throwable instance is
            // returned.
            if (_error == null) {
                val throwable = coreOfflineMapSyncLayerResult.error?.convertToPublic<Any?>()
                _error = throwable
                return throwable
            }
            return _error
        }

    /**
     * Whether the synchronization result has errors or not.
     *
     * @return [Boolean] whether the synchronization has errors or not.
     */
    public val hasErrors: Boolean
        get() = coreOfflineMapSyncLayerResult.hasErrors
}
