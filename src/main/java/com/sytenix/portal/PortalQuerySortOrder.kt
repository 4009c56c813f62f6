package com.sytenix.portal

import com.sytenix.internal.io.SealedClassStringDecoder
import com.sytenix.internal.io.StringEncodable
import kotlinx.serialization.Serializable

/**
 * The order in which the results of a portal query are sorted.
 */
@Serializable(with = PortalQuerySortOrderSerializer::class)
public sealed class PortalQuerySortOrder(override val encoding: String) : StringEncodable {

    /** From the lowest to the highest value. */
    public object Ascending : PortalQuerySortOrder("asc")

    /** From the highest to the lowest value. */
    public object Descending : PortalQuerySortOrder("desc")

    internal companion object : SealedClassStringDecoder<PortalQuerySortOrder>() {
        override val decoder: Map<String, PortalQuerySortOrder>
            get() = listOf(Ascending, Descending).associateBy { it.encoding }
    }
}
