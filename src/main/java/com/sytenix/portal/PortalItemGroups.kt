package com.sytenix.portal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/** Represents an overall grouping of portal groups of interest for the enclosing portal user.
 * The grouping includes those of which the user is an owner or administrator ([admins]),
 * those to which the user belongs ([users]), and those that the user does not own or belong to,
 * but they are nonetheless public or shared to the user due to that the [portal] criteria match
 * ([others]).
 */
@Serializable
public data class PortalItemGroups(
    @SerialName("admin")
    internal val adminData: List<PortalGroupLoadableData> = emptyList(),
    @SerialName("member")
    internal val userData: List<PortalGroupLoadableData> = emptyList(),
    @SerialName("other")
    internal val otherData: List<PortalGroupLoadableData> = emptyList()
) {

    /**
     * Not decoded from JSON, so it must be assigned after decoding and before admins, users or
     * others is first read; otherwise the lateinit access throws.
     */
    @Transient
    internal lateinit var portal: Portal

    /**
     * A list of groups to which the portal user is an owner or administrator.
     */
    public val admins: List<PortalGroup> by lazy {
        // Built once on first read and cached, so reassigning portal later does not change groups
        // already returned.
        adminData.map { it.toPortalGroup(portal) }
    }

    /**
     * A list of groups to which the portal user is a member.
     */
    public val users: List<PortalGroup> by lazy {
        userData.map { it.toPortalGroup(portal) }
    }

    /**
     * A list of groups to which the portal user does not own or belong to, but they are
     * nonetheless public or shared to the user due to that the portal criteria match.
     */
    public val others: List<PortalGroup> by lazy {
        otherData.map { it.toPortalGroup(portal) }
    }
}
