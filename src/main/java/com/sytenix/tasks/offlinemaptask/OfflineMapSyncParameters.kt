package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreOfflineMapSyncParameters
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.tasks.geodatabase.SyncDirection

/**
 * Parameters used to create an [OfflineMapSyncJob].
 */
public class OfflineMapSyncParameters(
    internal val coreOfflineMapSyncParameters: CoreOfflineMapSyncParameters
) {
    /**
     * Wraps an existing core parameters object. The public no-argument constructor instead creates
     * one with default values.
     */
    public object Factory :
        WrappingFactory<CoreOfflineMapSyncParameters, OfflineMapSyncParameters>(::OfflineMapSyncParameters)

    /**
     * Creates [OfflineMapSyncParameters] with default values.
     */
    public constructor() : this(CoreOfflineMapSyncParameters())

    /**
     * The option to control the updates of the scheduled layers for preplanned map areas.
     */
    public var preplannedScheduledUpdatesOption: PreplannedScheduledUpdatesOption
        get() = PreplannedScheduledUpdatesOption.Factory.convertToPublic(
            coreOfflineMapSyncParameters.preplannedScheduledUpdatesOption
        )
        set(value) {
            // Setters write through to the core parameters, and getters convert on every read, so
            // no value is held in this wrapper.
            coreOfflineMapSyncParameters.preplannedScheduledUpdatesOption =
                value.corePreplannedScheduledUpdatesOption
        }

    /**
     * Whether to keep geodatabase deltas on the offline geodatabase or not.
     */
    public var keepGeodatabaseDeltas: Boolean
        get() = coreOfflineMapSyncParameters.keepGeodatabaseDeltas
        set(value) {
            coreOfflineMapSyncParameters.keepGeodatabaseDeltas = value
        }

    /**
     * Whether to rollback the changes that were already made in case some failures occur while committing the edits.
     */
    public var rollbackOnFailure: Boolean
        get() = coreOfflineMapSyncParameters.rollbackOnFailure
        set(value) {
            coreOfflineMapSyncParameters.rollbackOnFailure = value
        }

    /**
     * The [SyncDirection] of the sync process.
     */
    public var syncDirection: SyncDirection
        get() = SyncDirection.Factory.convertToPublic(coreOfflineMapSyncParameters.syncDirection)
        set(value) {
            // The public SyncDirection is stored as its core equivalent and converted back on each
            // get.
            coreOfflineMapSyncParameters.syncDirection = value.coreSyncDirection
        }

}
