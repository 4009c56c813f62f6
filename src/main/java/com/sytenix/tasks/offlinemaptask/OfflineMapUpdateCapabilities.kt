package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreOfflineMapUpdateCapabilities
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Each property reads straight through to the core object on every access. Nothing is cached in
 * this wrapper.
 */
public class OfflineMapUpdateCapabilities(internal val coreOfflineMapUpdateCapabilities: CoreOfflineMapUpdateCapabilities) {

    /**
     * Gets a value indicating whether or not scheduled updates for feature services is supported.
     */
    public val supportsScheduledUpdatesForFeatures: Boolean
        get() = coreOfflineMapUpdateCapabilities.supportsScheduledUpdatesForFeatures

    /**
     * Gets value indicating whether or not there is support for synchronizing map offline with feature services.
     */
    public val supportsSyncWithFeatureServices: Boolean
        get() = coreOfflineMapUpdateCapabilities.supportsSyncWithFeatureServices

    /**
     * Wraps a core capabilities object, as read by OfflineMapSyncTask.updateCapabilities.
     */
    internal object Factory : WrappingFactory<CoreOfflineMapUpdateCapabilities, OfflineMapUpdateCapabilities>(
        { OfflineMapUpdateCapabilities(it) }
    )
}
