package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLListItemType

/**
 * KML list item types used to indicate whether a given feature
 * will display as a checkbox, radio button, or may be hidden altogether from a list.
 *
 * @see [KmlNetworkLink.listItemType]
 */
public sealed class KmlListItemType private constructor(

    /**
     * Gets the internal core.KMLListItemType.
     */
    internal val coreKmlListItemType: CoreKMLListItemType) {

    /**
     * Node will be displayed as a checkbox.
     */
    public object Check : KmlListItemType(CoreKMLListItemType.CHECK)

    /**
     * Node will be displayed as a folder with radio buttons.
     */
    public object RadioFolder : KmlListItemType(CoreKMLListItemType.RADIOFOLDER)

    /**
     * Node will be displayed as a checkbox, but its children will not be displayed in the list.
     */
    public object CheckHideChildren : KmlListItemType(CoreKMLListItemType.CHECKHIDECHILDREN)

    /**
     * Node will be displayed as a checkbox but hide its children from the list
     * view in Google Earth.
     */
    public object CheckOffOnly : KmlListItemType(CoreKMLListItemType.CHECKOFFONLY)

    /**
     * Node won't be displayed in the list. However, its children (if any) are displayed as though they were children of the node's parent.
     */
    public object Unknown : KmlListItemType(CoreKMLListItemType.UNKNOWN)

    /**
     * Maps core values back to the singleton objects, so every read of a given type yields the
     * same instance and can be compared with ==.
     */
    public object Factory {
        public fun convertToPublic(coreKmlListItemType: CoreKMLListItemType): KmlListItemType =
              when (coreKmlListItemType) {
                       CoreKMLListItemType.CHECK -> Check
            CoreKMLListItemType.RADIOFOLDER -> RadioFolder
            CoreKMLListItemType.CHECKHIDECHILDREN -> CheckHideChildren
            CoreKMLListItemType.UNKNOWN -> Unknown
            CoreKMLListItemType.CHECKOFFONLY -> CheckOffOnly
                     }
    }
}
