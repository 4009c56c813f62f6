package com.sytenix.portal

import com.sytenix.internal.io.InstantMillisecondsSerializer
import java.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A comment on a portal item.
 *
 * @property commentId the id of the comment
 * @property comment the text of the comment
 * @property created when the comment was made
 * @property owner the name of the user who made the comment
 */
@Serializable
public data class PortalItemComment(
    @SerialName("id") public val commentId: String,
    public val comment: String = "",
    @Serializable(with = InstantMillisecondsSerializer::class)
    public val created: Instant? = null,
    public val owner: String = ""
)

/**
 * The comments on a portal item, as the portal returns them.
 */
@Serializable
internal data class PortalItemComments(val comments: List<PortalItemComment> = emptyList())
