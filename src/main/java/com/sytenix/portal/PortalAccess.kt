package com.sytenix.portal

import com.sytenix.internal.io.SealedClassStringDecoderWithUnknownEncoding
import com.sytenix.internal.io.UnknownStringEncodable
import com.sytenix.internal.jni.CorePortalAccess
import kotlinx.serialization.Serializable

/**
 * Who can access a portal item, group or user.
 */
@Serializable(with = PortalAccessSerializer::class)
public sealed class PortalAccess(
    internal val corePortalAccess: CorePortalAccess,
    override val encoding: String
) : UnknownStringEncodable {

    /** Only the owner can access it. */
    public object Private : PortalAccess(CorePortalAccess.PRIVATE, "private")

    /** The owner and the members of the groups it is shared with can access it. */
    public object Shared : PortalAccess(CorePortalAccess.SHARED, "shared")

    /** The members of the organization can access it. */
    public object Organization : PortalAccess(CorePortalAccess.ORGANIZATION, "org")

    /** Everyone can access it. */
    public object Public : PortalAccess(CorePortalAccess.PUBLIC, "public")

    /**
     * An access level that is not known.
     *
     * @property unknownAccess the encoding of the access level
     */
    public class Unknown(public val unknownAccess: String) : PortalAccess(CorePortalAccess.UNKNOWN, unknownAccess)

    internal object Factory {
        fun convertToPublic(corePortalAccess: CorePortalAccess): PortalAccess =
            when (corePortalAccess) {
                CorePortalAccess.PRIVATE -> Private
                CorePortalAccess.SHARED -> Shared
                CorePortalAccess.ORGANIZATION -> Organization
                CorePortalAccess.PUBLIC -> Public
                else -> Unknown(corePortalAccess.name)
            }
    }

    internal companion object : SealedClassStringDecoderWithUnknownEncoding<PortalAccess>() {
        override val decoder: Map<String, PortalAccess>
            get() = listOf(Private, Shared, Organization, Public).associateBy { it.encoding }

        override fun unknownCase(unknownEncoding: String): PortalAccess = Unknown(unknownEncoding)
    }
}
