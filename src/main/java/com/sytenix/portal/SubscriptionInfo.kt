package com.sytenix.portal

import com.sytenix.internal.io.InstantMillisecondsSerializer
import java.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A public immutable type used to describe non-standard Enterprise members.
 *
 * @param expiryDate the expiry date of the subscription type
 * @param state the state of the subscription type.
 */
@Serializable
public data class SubscriptionInfo(
    @SerialName("expDate")
    @Serializable(with = InstantMillisecondsSerializer::class)
    val expiryDate: Instant,
    @Serializable(with = SubscriptionStateSerializer::class)
    val state: SubscriptionState = SubscriptionState.Unknown("")
)
