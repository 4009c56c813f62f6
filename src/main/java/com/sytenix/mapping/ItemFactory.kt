package com.sytenix.mapping

import com.sytenix.internal.jni.CoreItem
import com.sytenix.internal.jni.CoreItemType
import com.sytenix.internal.jni.CoreLocalItem
import com.sytenix.internal.jni.CorePortalItem
import com.sytenix.internal.wrapping.ArcGISFactory

/** Factory used to convert core items to their public types. */
public open class ItemFactory : ArcGISFactory<CoreItem, Item>() {

    /**
     * Return the [Item] public class based on the core type;
     * returns `null` if the core type is not supported in the public API.
     */
    override fun convertToPublic(coreObject: CoreItem?): Item? {
        // A null core object and any type other than the two listed both give null. The casts
        // depend on `objectType` matching the core subclass.
        return when (coreObject?.objectType) {
            CoreItemType.PORTALITEM -> PortalItem.Factory.convertToPublic(coreObject as CorePortalItem)!!
            CoreItemType.LOCALITEM -> LocalItem.Factory.convertToPublic(coreObject as CoreLocalItem)!!
            else -> null
        }
    }

}
