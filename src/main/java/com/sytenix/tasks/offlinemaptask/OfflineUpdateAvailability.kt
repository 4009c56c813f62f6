package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreOfflineUpdateAvailability

/**
 * Defines the different states of availability for offline updates.
 *
 * @see [OfflineMapUpdatesInfo.downloadAvailability]
 * @see [OfflineMapUpdatesInfo.uploadAvailability]
 */
public sealed class OfflineUpdateAvailability(
    internal val coreOfflineUpdateAvailability: CoreOfflineUpdateAvailability
) {

    /**
     * There are updates available on the server.
     */
    public object Available : OfflineUpdateAvailability(CoreOfflineUpdateAvailability.AVAILABLE)

    /**
     * There are no updates available on the server.
     */
    public object None : OfflineUpdateAvailability(CoreOfflineUpdateAvailability.NONE)

    /**
     * Unable to determine if updates are available on the server.
     */
    public object Indeterminate : OfflineUpdateAvailability(CoreOfflineUpdateAvailability.INDETERMINATE)

    /**
     * Always returns one of the three singleton objects, so converting allocates nothing.
     */
    internal object Factory {

        /**
         * This when has no else branch, so it must cover every core value. A new core value will
         * not compile until it is mapped here.
         */
        fun convertToPublic(coreOfflineUpdateAvailability: CoreOfflineUpdateAvailability): OfflineUpdateAvailability =
            when (coreOfflineUpdateAvailability) {
                CoreOfflineUpdateAvailability.AVAILABLE -> Available
                CoreOfflineUpdateAvailability.NONE -> None
                CoreOfflineUpdateAvailability.INDETERMINATE -> Indeterminate
            }
    }
}
