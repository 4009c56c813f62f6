package com.sytenix.portal

import com.sytenix.internal.io.SealedClassStringDecoderWithUnknownEncoding
import com.sytenix.internal.io.UnknownStringEncodable
import kotlinx.serialization.Serializable

/**
 * The field by which the content of a portal group is sorted.
 */
@Serializable(with = PortalGroupSortFieldSerializer::class)
public sealed class PortalGroupSortField(override val encoding: String) : UnknownStringEncodable {

    /** The title of the item. */
    public object Title : PortalGroupSortField("title")

    /** The owner of the item. */
    public object Owner : PortalGroupSortField("owner")

    /** The average rating of the item. */
    public object AverageRating : PortalGroupSortField("avgrating")

    /** The number of views of the item. */
    public object NumberOfViews : PortalGroupSortField("numviews")

    /** The date the item was created. */
    public object Created : PortalGroupSortField("created")

    /** The date the item was last modified. */
    public object Modified : PortalGroupSortField("modified")

    /**
     * A sort field that is not known.
     *
     * @property unknownField the encoding of the field
     */
    public class Unknown(public val unknownField: String) : PortalGroupSortField(unknownField)

    internal companion object : SealedClassStringDecoderWithUnknownEncoding<PortalGroupSortField>() {
        override val decoder: Map<String, PortalGroupSortField>
            get() = listOf(Title, Owner, AverageRating, NumberOfViews, Created, Modified).associateBy { it.encoding }

        override fun unknownCase(unknownEncoding: String): PortalGroupSortField = Unknown(unknownEncoding)
    }
}
