package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreOfflineMapUpdatesInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Provides information about available updates for an offline map.
 *
 * @see [OfflineMapSyncTask.checkForUpdates]
 */
public class OfflineMapUpdatesInfo(internal val coreOfflineMapUpdatesInfo: CoreOfflineMapUpdatesInfo) {

    /**
     * Gets the availability of the download phase of the synchronize map task between the offline map and the server.
     *
     * @see [OfflineUpdateAvailability]
     */
    public val downloadAvailability: OfflineUpdateAvailability
        get() = OfflineUpdateAvailability.Factory.convertToPublic(coreOfflineMapUpdatesInfo.downloadAvailability)

    /**
     * Gets whether or not the mobile map package needs to be reopened.
     */
    public val isMobileMapPackageReopenRequired: Boolean
        get() = coreOfflineMapUpdatesInfo.isMobileMapPackageReopenRequired

    /**
     * Gets the total download size (in bytes) of scheduled updates for feature services.
     */
    public val scheduledUpdatesDownloadSize: Long
        get() = coreOfflineMapUpdatesInfo.scheduledUpdatesDownloadSize

    /**
     * Gets the availability of the upload phase of the synchronize map task between the offline map and the server.
     *
     * @see [OfflineUpdateAvailability]
     */
    public val uploadAvailability: OfflineUpdateAvailability
        get() = OfflineUpdateAvailability.Factory.convertToPublic(coreOfflineMapUpdatesInfo.uploadAvailability)

    /**
     * Every property reads the core object again on each access. The availability getters return
     * the shared singleton objects, so comparing against Available, None or Indeterminate by
     * identity works.
     */
    internal object Factory : WrappingFactory<CoreOfflineMapUpdatesInfo, OfflineMapUpdatesInfo>(
        { OfflineMapUpdatesInfo(it) }
    )
}

/**
 * This is the reverse of the valueAsOfflineMapUpdatesInfo read in checkForUpdates. It puts the
 * core object back inside a generic CoreElement.
 */
internal val OfflineMapUpdatesInfo.coreElementForOfflineMapUpdatesInfo: CoreElement
    get() = CoreElement.fromOfflineMapUpdatesInfo(coreOfflineMapUpdatesInfo)
