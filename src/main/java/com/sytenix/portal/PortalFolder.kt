package com.sytenix.portal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A folder of a portal user's content.
 *
 * @property folderId the id of the folder
 * @property title the title of the folder
 * @property username the name of the user who owns the folder
 */
@Serializable
public data class PortalFolder(
    @SerialName("id") public val folderId: String,
    public val title: String = "",
    public val username: String = ""
)
