/*
 * Carries a decoded item-share response through kotlinx.serialization.
 */
package com.sytenix.portal.internal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class PortalItemShareResult(
    @SerialName("notSharedWith") val notSharedWith: List<String> = listOf(),
    @SerialName("itemId") val itemId: String
)
