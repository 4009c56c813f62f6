package com.sytenix.portal

import com.sytenix.internal.io.SealedClassStringDecoderWithUnknownEncoding
import com.sytenix.internal.io.UnknownStringEncodable
import kotlinx.serialization.Serializable

/**
 * A public enum of each possible subscription. Since the underlying enum is open,
 * an Unknown member can be provided.
 */
@Serializable(with = SubscriptionStateSerializer::class)
public sealed class SubscriptionState(override val encoding: String) : UnknownStringEncodable {
    /** [SubscriptionState] Active. */
    public object Active : SubscriptionState("active")

    /** [SubscriptionState] Canceled. */
    public object Canceled : SubscriptionState("cancelled")

    /** [SubscriptionState] Deleted. */
    public object Deleted : SubscriptionState("deleted")

    /** [SubscriptionState] Expired. */
    public object Expired : SubscriptionState("expired")

    /** [SubscriptionState] Restricted. */
    public object Restricted : SubscriptionState("restricted")

    /** [SubscriptionState] Suspended. */
    public object Suspended : SubscriptionState("suspended")

    /**
     * The unknown [SubscriptionState] type, used when the subscription state is not
     * understood by the SubscriptionState enum.
     *
     * @property unknownState the unknown subscription state
     */
    public class Unknown(public val unknownState: String) : SubscriptionState(unknownState)

    internal companion object : SealedClassStringDecoderWithUnknownEncoding<SubscriptionState>() {
        /**
         * This is a getter, so the map is rebuilt by reflection on every access.
         */
        override val decoder: Map<String, SubscriptionState>
            get() = SubscriptionState::class.sealedSubclasses.mapNotNull {
                // Unknown is a class, so its objectInstance is null and mapNotNull drops it; only
                // the six objects are keyed by their encoding, e.g. "cancelled" maps to Canceled.
                it.objectInstance?.let { instance -> instance.encoding to instance }
            }.toMap()

        override fun unknownCase(unknownEncoding: String): SubscriptionState {
            // The raw string becomes the encoding, so an unrecognized state is kept as given
            // rather than lost.
            return Unknown(unknownEncoding)
        }
    }
}
