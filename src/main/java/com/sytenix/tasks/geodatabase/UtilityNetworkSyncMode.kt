package com.sytenix.tasks.geodatabase

import com.sytenix.internal.jni.CoreUtilityNetworkSyncMode

/**
 * The sync direction for the [GenerateGeodatabaseJob] or [SyncGeodatabaseJob] to perform
 * on utility network system tables.
 */
public sealed class UtilityNetworkSyncMode(
    internal val coreUtilityNetworkSyncMode: CoreUtilityNetworkSyncMode
) {

    /**
     * Do not synchronize system tables.
     */
    public object None : UtilityNetworkSyncMode(CoreUtilityNetworkSyncMode.NONE)

    /**
     * Synchronize only utility network system tables and not topology tables.
     */
    public object SyncSystemTables :
        UtilityNetworkSyncMode(CoreUtilityNetworkSyncMode.SYNCSYSTEMTABLES)

    /**
     * Synchronize all utility network system tables and topology tables.
     */
    public object SyncSystemAndTopologyTables :
        UtilityNetworkSyncMode(CoreUtilityNetworkSyncMode.SYNCSYSTEMANDTOPOLOGYTABLES)

    /**
     * @suppress
     */
    public object Factory {
        /**
         * Converts an internal [CoreUtilityNetworkSyncMode] to public UtilityNetworkSyncMode.
         *
         * @param coreUtilityNetworkSyncMode internal [CoreUtilityNetworkSyncMode] to be converted.
         * @return [UtilityNetworkSyncMode] corresponding to the [CoreUtilityNetworkSyncMode]
         */
        public fun convertToPublic(coreUtilityNetworkSyncMode: CoreUtilityNetworkSyncMode): UtilityNetworkSyncMode {
            // No else branch: this compiles only while every CoreUtilityNetworkSyncMode value has
            // a case, and each value maps to one shared object, so repeated conversions return the
            // identical instance.
            return when (coreUtilityNetworkSyncMode) {
                CoreUtilityNetworkSyncMode.NONE -> None
                // SyncSystemTables leaves topology tables out; only SyncSystemAndTopologyTables
                // includes them.
                CoreUtilityNetworkSyncMode.SYNCSYSTEMTABLES -> SyncSystemTables
                CoreUtilityNetworkSyncMode.SYNCSYSTEMANDTOPOLOGYTABLES -> SyncSystemAndTopologyTables
            }
        }
    }
}
