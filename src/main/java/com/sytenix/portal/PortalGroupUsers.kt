package com.sytenix.portal

import kotlinx.serialization.Serializable

/**
 * The users of a portal group.
 *
 * @property owner the name of the owner of the group
 * @property admins the names of the administrators of the group
 * @property users the names of the members of the group
 */
@Serializable
public data class PortalGroupUsers(
    public val owner: String = "",
    public val admins: List<String> = emptyList(),
    public val users: List<String> = emptyList()
)
