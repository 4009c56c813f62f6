/*
 * Carries a decoded item-unshare response through kotlinx.serialization.
 */
package com.sytenix.portal.internal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class PortalItemUnshareResult(
    @SerialName("notUnsharedFrom") val notUnsharedFrom: List<String> = listOf(),
    @SerialName("itemId") val itemId: String
)
