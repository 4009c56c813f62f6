/*
 * Builds the core style from a core object, a portal item, or a style name with an optional
 * portal.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreSymbolStyle
import com.sytenix.mapping.PortalItem
import com.sytenix.portal.Portal

/**
 * An implementation of [SymbolStyle].
 */
internal class SymbolStyleImpl : SymbolStyle {

    constructor(coreSymbolStyle: CoreSymbolStyle) : super(coreSymbolStyle)

    constructor(portalItem: PortalItem) : this(CoreSymbolStyle(portalItem.corePortalItem)) {
        // Seeds the cache so that portalItem returns the caller's instance instead of a new
        // wrapper.
        _portalItem = portalItem
    }

    constructor(styleName: String, portal: Portal? = null) : this(
        CoreSymbolStyle(
            styleName,
            portal?.corePortal
        )
    ) {
        _portal = portal
    }

}
