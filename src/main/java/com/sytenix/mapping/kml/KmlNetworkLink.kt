package com.sytenix.mapping.kml

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreKMLNetworkLink
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * Google KML NetworkLink.
 */
public class KmlNetworkLink internal constructor(
    /**
 * Gets the internal core.KMLNetworkLink.
 */
    internal val coreKmlNetworkLink: CoreKMLNetworkLink, addToCache: Boolean) : KmlNode(coreKmlNetworkLink) {

    /**
     * Only wrappers built with addToCache true are registered against their core object in
     * Factory's cache; the public constructor always passes true.
     */
    init {
        if (addToCache) Factory.cache(coreKmlNetworkLink, this)
    }

    /**
     * Camera is positioned so that the associated KML object is visible.
     */
    public var canFlyToNode: Boolean
        get() = coreKmlNetworkLink.canFlyToNode
        set(value) {
                    coreKmlNetworkLink.canFlyToNode = value
        }

    /**
     * Returns the entire group of parent and child nodes for this node.
     */
    public val childNodes: List<KmlNode>
        get() = coreKmlNetworkLink.childNodes.convertToPublic()

    /**
     * Whether the network link refreshes its visibility.
     */
    public var hasRefreshVisibility: Boolean
        get() = coreKmlNetworkLink.hasRefreshVisibility
        set(value) {
                    coreKmlNetworkLink.hasRefreshVisibility = value
        }

    /**
     * Whether the network link is open, creating a dynamic effect where the network link expands to show a representation of any children KML nodes in the NetworkLink.
     */
    public var isOpen: Boolean
        get() = coreKmlNetworkLink.isOpen
        set(value) {
                    coreKmlNetworkLink.isOpen = value
        }

    /**
     * Whether the feature is partially visible.
     * When the value is false, it is not partially visible (the parent will be
     * hidden). When the value is true, the parent is partially visible or visible.
     */
    public val isPartiallyVisible: Boolean
        get() = coreKmlNetworkLink.isPartiallyVisible

    /**
     * Gets or sets the list item type of the KMLNode.
     */
    public var listItemType: KmlListItemType
        get() = KmlListItemType.Factory.convertToPublic(coreKmlNetworkLink.listItemType)
        set(value) {
                    coreKmlNetworkLink.listItemType = value.coreKmlListItemType
        }

    /**
     * Gets or sets the network link's refresh interval.
     */
    public var refreshInterval: Long
        get() = coreKmlNetworkLink.refreshInterval
        set(value) {
                    coreKmlNetworkLink.refreshInterval = value
        }

    /**
     * Gets or sets the network link's refresh mode.
     */
    public var refreshMode: KmlRefreshMode
        get() = KmlRefreshMode.Factory.convertToPublic(coreKmlNetworkLink.refreshMode)
        set(value) {
                    coreKmlNetworkLink.refreshMode = value.coreKmlRefreshMode
        }

    /**
     * Gets or sets the network link's Uri.
     */
    public var uri: String
        get() = coreKmlNetworkLink.uri
        set(value) {
                    coreKmlNetworkLink.uri = value
        }

    /**
     * Gets or sets the network link's view refresh mode.
     */
    public var viewRefreshMode: KmlViewRefreshMode
        get() = KmlViewRefreshMode.Factory.convertToPublic(coreKmlNetworkLink.viewRefreshMode)
        set(value) {
                    coreKmlNetworkLink.viewRefreshMode = value.coreKmlViewRefreshMode
        }

    /**
     * Gets or sets the network link's view refresh time.
     */
    public var viewRefreshTime: Long
        get() = coreKmlNetworkLink.viewRefreshTime
        set(value) {
                    coreKmlNetworkLink.viewRefreshTime = value
        }

    /**
     * Constructor that creates a new KMLNetworkLink (UNION - uri or resource required).
     */
    public constructor(source: String) : this(CoreKMLNetworkLink(source), true)

    /**
     * Refreshes the network link's contents.
     */
    public fun refresh() {
        coreKmlNetworkLink.refresh()
    }

    /**
     * Built from the primary constructor reference, which takes the core link and the addToCache
     * flag.
     */
    public object Factory : WrapperCachingFactory<CoreKMLNetworkLink, KmlNetworkLink>(::KmlNetworkLink)
}
