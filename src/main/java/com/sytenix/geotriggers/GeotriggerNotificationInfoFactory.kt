/*
 * Picks the concrete notification wrapper by reading the native object's type tag and handing the
 * object to the matching subclass factory.
 */
package com.sytenix.geotriggers

import com.sytenix.internal.jni.CoreFenceGeotriggerNotificationInfo
import com.sytenix.internal.jni.CoreGeotriggerNotificationInfo
import com.sytenix.internal.jni.CoreGeotriggerNotificationInfoType
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * Factory that creates the concrete [GeotriggerNotificationInfo] for a core object
 * based on its object type.
 */
internal open class GeotriggerNotificationInfoFactory : ArcGISFactory<CoreGeotriggerNotificationInfo, GeotriggerNotificationInfo>() {
    /**
     * A null input gives a null objectType, which falls to the else branch and returns null. The
     * cast to the fence class relies on the type tag matching the object's actual native class.
     */
    override fun convertToPublic(coreObject: CoreGeotriggerNotificationInfo?): GeotriggerNotificationInfo? =
        when(coreObject?.objectType) {
            CoreGeotriggerNotificationInfoType.FENCEGEOTRIGGERNOTIFICATIONINFO ->
                FenceGeotriggerNotificationInfo.Factory.convertToPublic(
                    coreObject as CoreFenceGeotriggerNotificationInfo
                )!!
            else -> null
        }
}
