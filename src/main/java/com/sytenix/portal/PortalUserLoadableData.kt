package com.sytenix.portal

import com.sytenix.UnitSystem
import com.sytenix.internal.io.InstantMillisecondsSerializer
import com.sytenix.internal.io.LoadableImageSerializer
import com.sytenix.io.JsonSerializable
import java.time.Instant
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString

/**
 * Every field except username defaults to null, so absent keys decode as null.
 */
@Serializable
internal data class PortalUserLoadableData(
    val username: String,
    val access: PortalAccess? = null,
    @Serializable(with = InstantMillisecondsSerializer::class)
    val created: Instant? = null,
    val email: String? = null,
    val favGroupId: String? = null,
    val fullName: String? = null,
    val groups: List<PortalGroupLoadableData>? = null,
    @Serializable(with = InstantMillisecondsSerializer::class)
    val modified: Instant? = null,
    val orgId: String? = null,
    val privileges: List<PortalPrivilege>? = null,
    val role: PortalUserRole? = null,
    val tags: List<String>? = null,
    @Serializable(with = LoadableImageSerializer::class)
    val thumbnail: LoadableImage? = null,
    val units: UnitSystem? = null,
    val description: String? = null
) : JsonSerializable {
    companion object {
        /**
         * Deserializes a JSON string into a [PortalUserLoadableData] object.
         *
         * @param encodedString the JSON string representing the [PortalUserLoadableData], cannot be an empty string
         * @return A [PortalUserLoadableData] object, or null if the string cannot be decoded.
         */
        fun fromJsonOrNull(encodedString: String): PortalUserLoadableData? {
            // Returns null when the text is not valid JSON or lacks "username", the only field
            // without a default.
            return try {
                PortalUser.json.decodeFromString(serializer(), encodedString)
            } catch (e: IllegalArgumentException) {
                null
            }
        }
    }

    /**
     * Uses the same PortalUser.json instance as decoding, so output from toJson reads back through
     * fromJsonOrNull.
     */
    override fun toJson(): String = PortalUser.json.encodeToString(this)
}
