package com.sytenix.portal

import com.sytenix.internal.io.SealedClassStringDecoderWithUnknownEncoding
import com.sytenix.internal.io.UnknownStringEncodable
import kotlinx.serialization.Serializable

/**
 * The role of a portal user in the organization.
 */
@Serializable(with = PortalUserRoleSerializer::class)
public sealed class PortalUserRole(override val encoding: String) : UnknownStringEncodable {

    /** An administrator of the organization. */
    public object Admin : PortalUserRole("org_admin")

    /** A user who can publish content. */
    public object Publisher : PortalUserRole("org_publisher")

    /** A user of the organization. */
    public object User : PortalUserRole("org_user")

    /**
     * A role that is not known, such as a custom role.
     *
     * @property unknownRole the encoding of the role
     */
    public class Unknown(public val unknownRole: String) : PortalUserRole(unknownRole)

    internal companion object : SealedClassStringDecoderWithUnknownEncoding<PortalUserRole>() {
        override val decoder: Map<String, PortalUserRole>
            get() = listOf(Admin, Publisher, User).associateBy { it.encoding }

        override fun unknownCase(unknownEncoding: String): PortalUserRole = Unknown(unknownEncoding)
    }
}
