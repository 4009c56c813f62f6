package com.sytenix.portal

import kotlinx.serialization.Serializable

/**
 * A privilege granted to a portal user, such as "portal:user:createItem".
 *
 * @property privilege the privilege as the portal names it
 */
@Serializable
@JvmInline
public value class PortalPrivilege(public val privilege: String)
