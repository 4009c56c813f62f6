/*
 * Wraps the native notification-info type in a sealed class with a single singleton.
 */
package com.sytenix.geotriggers

import com.sytenix.internal.jni.CoreGeotriggerNotificationInfoType

/**
 * The type of notification information raised.
 */
public sealed class GeotriggerNotificationInfoType protected constructor(
    internal val coreGeotriggerNotificationInfoType: CoreGeotriggerNotificationInfoType
) {
    public object FenceGeotriggerNotificationInfo : GeotriggerNotificationInfoType(
        coreGeotriggerNotificationInfoType = CoreGeotriggerNotificationInfoType.FENCEGEOTRIGGERNOTIFICATIONINFO
    )

    internal object Factory {
        /**
         * This when is exhaustive without an else branch, so each native type value needs a branch
         * here. The fence type is the only value and maps to the single object.
         */
        fun convertToPublic(coreGeotriggerNotificationInfoType: CoreGeotriggerNotificationInfoType): GeotriggerNotificationInfoType =
            when (coreGeotriggerNotificationInfoType) {
                CoreGeotriggerNotificationInfoType.FENCEGEOTRIGGERNOTIFICATIONINFO -> FenceGeotriggerNotificationInfo
            }
    }
}
