package com.sytenix.portal

import com.sytenix.mapping.PortalItem
import kotlinx.serialization.Serializable

/**
 * The content of a portal user in one folder: its items and the user's folders.
 *
 * @property items the items of the folder
 * @property folders the folders of the user
 */
@Serializable
public data class PortalUserContent(
    public val items: List<PortalItem> = emptyList(),
    public val folders: List<PortalFolder> = emptyList()
)
