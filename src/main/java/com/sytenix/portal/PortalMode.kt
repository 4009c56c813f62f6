package com.sytenix.portal

import com.sytenix.internal.io.SealedClassStringDecoderWithUnknownEncoding
import com.sytenix.internal.io.UnknownStringEncodable
import kotlinx.serialization.Serializable

/**
 * Whether a portal hosts one organization or many.
 */
@Serializable(with = PortalModeSerializer::class)
public sealed class PortalMode(override val encoding: String) : UnknownStringEncodable {

    /** The portal hosts one organization. */
    public object SingleTenant : PortalMode("singletenant")

    /** The portal hosts many organizations. */
    public object MultiTenant : PortalMode("multitenant")

    /**
     * A mode that is not known.
     *
     * @property unknownMode the encoding of the mode
     */
    public class Unknown(public val unknownMode: String) : PortalMode(unknownMode)

    internal companion object : SealedClassStringDecoderWithUnknownEncoding<PortalMode>() {
        override val decoder: Map<String, PortalMode>
            get() = listOf(SingleTenant, MultiTenant).associateBy { it.encoding }

        override fun unknownCase(unknownEncoding: String): PortalMode = Unknown(unknownEncoding)
    }
}
