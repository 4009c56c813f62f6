package com.sytenix.mapping.kml

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreKMLContainer

/**
 * The base class for the different KML containers or folders, such as a KmlDocument, that have
 * child nodes.
 */
public sealed class KmlContainer(internal val coreKmlContainer: CoreKMLContainer) : KmlNode(coreKmlContainer) {

    /**
     * Holds the wrapped child list. It stays null until childNodes is first read, then is reused.
     */
    private var _childNodes: MutableListImpl<KmlNode>? = null

    /** The list of children owned by the container. */
    public val childNodes: List<KmlNode>
        get() {
            if (_childNodes != null) {
                return _childNodes!!
            }
            // The list is converted once and kept, so repeated reads of childNodes return the same
            // instance instead of wrapping the core list again.
            _childNodes = coreKmlContainer.childNodes.convertToPublic()
            return _childNodes!!
        }

    /** Whether the container is open or not.*/
    public var isOpen: Boolean
        get() = coreKmlContainer.isOpen
        set(value) {
            // isOpen is stored only in the core container, and every read goes back to it.
            coreKmlContainer.isOpen = value
        }

    /**
     * Whether the container is partially visible or not.
     */
    public val isPartiallyVisible: Boolean
        get() = coreKmlContainer.isPartiallyVisible

    /**
     * Determines how the child nodes of the container are displayed in the list.
     */
    public var listItemType: KmlListItemType
        get() = KmlListItemType.Factory.convertToPublic(coreKmlContainer.listItemType)
        set(value) {
            coreKmlContainer.listItemType = value.coreKmlListItemType
        }

    /**
     * Type representing a factory class used to wrap an KMLContainer internal
     * type with a public object.
     */
    internal object Factory : KmlContainerFactory()
}
