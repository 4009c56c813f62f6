package com.sytenix.mapping

import com.sytenix.internal.jni.CoreItemType

/** Types of [Item] objects, like [PortalItem] or [LocalItem]. */
public sealed class ItemType(internal val coreItemType: CoreItemType) {
    /** The type of item is not known by this API version. */
    public object Unknown : ItemType(CoreItemType.UNKNOWN)

    /** Item represents an item on the portal. */
    public object PortalItem : ItemType(CoreItemType.PORTALITEM)

    /** Item represents a local data-source. */
    public object LocalItem : ItemType(CoreItemType.LOCALITEM)

    internal object Factory {
        /**
         * The `when` has no `else` branch, so a new `CoreItemType` constant causes a compile error
         * here until it is mapped.
         */
        fun convertToPublic(coreItemType: CoreItemType): ItemType {
            return when (coreItemType) {
                CoreItemType.UNKNOWN -> Unknown
                CoreItemType.PORTALITEM -> PortalItem
                CoreItemType.LOCALITEM -> LocalItem
            }
        }
    }
}
