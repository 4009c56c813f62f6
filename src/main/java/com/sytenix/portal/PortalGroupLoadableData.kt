package com.sytenix.portal

import com.sytenix.internal.io.InstantMillisecondsSerializer
import com.sytenix.internal.io.LoadableImageSerializer
import com.sytenix.io.JsonSerializable
import java.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString

/**
 * Every property except id has a default, so absent keys decode to null, false or an empty list.
 * The JSON names of the two dates are "created" and "modified".
 */
@Serializable
public data class PortalGroupLoadableData(
  /**
   * The unique ID for the group.
   */
  val id: String,

  /**
   * The user's access to the group.
   */
  val access: PortalAccess? = null,

  /**
   * The day and time the group was created.
   */
  @SerialName("created")
  @Serializable(InstantMillisecondsSerializer::class)
  val creationDate: Instant? = null,

  /**
   * The group description.
   */
  val description: String? = null,

  /**
   * Indicates whether the group is privately accessible by invitation only.
   */
  val isInvitationOnly: Boolean = false,

  /**
   * Indicates whether group members can update or delete items that belong to the group.
   */
  val isViewOnly: Boolean = false,

  /**
   * The day and time the group was last modified.
   */
  @SerialName("modified")
  @Serializable(InstantMillisecondsSerializer::class)
  val modificationDate: Instant? = null,

  /**
   * The username of the group's owner.
   */
  val owner: String? = null,

  /**
   * The phone number associated with the group.
   */
  val phone: String? = null,

  /**
   * A short summary description of the group.
   */
  val snippet: String? = null,

  /**
   * The default sort field. This is the field that will be sorted on.
   */
  @Serializable(PortalGroupSortFieldSerializer::class)
  val sortField: PortalGroupSortField? = null,

  /**
   * The default sort order.
   */
  @Serializable(PortalQuerySortOrderSerializer::class)
  val sortOrder: PortalQuerySortOrder? = null,

  /**
   * A list of group tags for discoverability.
   */
  val tags: List<String> = emptyList(),

  /**
   * The group thumbnail.
   */
  @Serializable(LoadableImageSerializer::class)
  val thumbnail: LoadableImage? = null,

  /**
   * The title of the group.
   */
  val title: String? = null
) : JsonSerializable {

  /**
   * Converts this [PortalGroupLoadableData] to a JSON format string.
   *
   * @returns a valid JSON [String]
   */
  override fun toJson(): String {
    // Encoding and decoding both go through PortalGroup.json, so a string from toJson is read back
    // with the same settings.
    val jsonSerializer = PortalGroup.json
    return jsonSerializer.encodeToString(this)
  }

  companion object {

    /**
     * Converts JSON to an instance of [PortalGroupLoadableData], or returns null if that fails.
     */
    fun fromJsonOrNull(jsonString: String): PortalGroupLoadableData? {
      // Returns null when the JSON is malformed or lacks "id", the one property without a default.
      return try {
        PortalGroup.json.decodeFromString(serializer(), jsonString)
      } catch (e: IllegalArgumentException) {
        null
      }
    }
  }
}
