package com.sytenix.portal

import com.sytenix.LoadableImplWithData
import kotlinx.serialization.json.JsonBuilder

/**
 * The [PortalGroup] of [portal] holding this group data. Loading the group fetches it again.
 */
internal fun PortalGroupLoadableData.toPortalGroup(portal: Portal): PortalGroup =
    PortalGroup(portal, id, LoadableImplWithData.createWithPortalGroupLoadableData(this, portal))

/**
 * The [PortalUser] of [portal] holding this user data. Loading the user fetches it again.
 */
internal fun PortalUserLoadableData.toPortalUser(portal: Portal): PortalUser =
    PortalUser(portal, username, LoadableImplWithData.createForPortalUser(portal.url, username, this))

/**
 * The JSON configuration of portal group data: keys the portal sends that are not modelled are
 * skipped, and a JSON null for a property with a default takes the default.
 */
internal fun JsonBuilder.storeGroupJsonConfig() {
    ignoreUnknownKeys = true
    coerceInputValues = true
}
