package com.sytenix.portal

import com.sytenix.mapping.PortalItem

/**
 * A portal item that could not be moved to another folder, and why.
 *
 * @property portalItem the item that was not moved
 * @property error the reason it was not moved
 */
public class PortalItemMoveError internal constructor(
    public val portalItem: PortalItem,
    public val error: Throwable
)
