package com.sytenix.portal

import com.sytenix.internal.io.StringEncodableSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** Serializes a [PortalAccess] as its encoding. */
internal object PortalAccessSerializer : StringEncodableSerializer<PortalAccess>("PortalAccess", PortalAccess)

/** Serializes a [PortalMode] as its encoding. */
internal object PortalModeSerializer : StringEncodableSerializer<PortalMode>("PortalMode", PortalMode)

/** Serializes a [PortalUserRole] as its encoding. */
internal object PortalUserRoleSerializer : StringEncodableSerializer<PortalUserRole>("PortalUserRole", PortalUserRole)

/** Serializes a [PortalQuerySortOrder] as its encoding. */
internal object PortalQuerySortOrderSerializer :
    StringEncodableSerializer<PortalQuerySortOrder>("PortalQuerySortOrder", PortalQuerySortOrder)

/** Serializes a [PortalGroupSortField] as its encoding. */
internal object PortalGroupSortFieldSerializer :
    StringEncodableSerializer<PortalGroupSortField>("PortalGroupSortField", PortalGroupSortField)

/** Serializes a [PortalLoginType] as its encoding. */
internal object PortalLoginTypeSerializer : StringEncodableSerializer<PortalLoginType>("PortalLoginType", PortalLoginType)

/** Serializes a [PortalItemType] as its encoding. */
internal object PortalItemTypeSerializer : StringEncodableSerializer<PortalItemType>("PortalItemType", PortalItemType)

/** Serializes a [SubscriptionState] as its encoding. */
internal object SubscriptionStateSerializer :
    StringEncodableSerializer<SubscriptionState>("SubscriptionState", SubscriptionState)

/**
 * Serializes a [PortalVersion] as the version string the portal reports, such as "2023.1".
 */
internal object PortalVersionTransformingSerializer : KSerializer<PortalVersion> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("PortalVersion", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: PortalVersion) {
        encoder.encodeString(value.version)
    }

    override fun deserialize(decoder: Decoder): PortalVersion = PortalVersion(decoder.decodeString())
}
