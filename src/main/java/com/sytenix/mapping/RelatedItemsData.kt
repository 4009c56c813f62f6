/*
 * Serializable holder whose portal-item list uses a custom list serializer.
 */
package com.sytenix.mapping

import kotlinx.serialization.Serializable

@Serializable
internal data class RelatedItemsData(
    @Serializable(PortalItemListSerializer::class)
    val relatedItems: List<PortalItem>
)
