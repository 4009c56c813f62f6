/*
 * Turns a portal's JSON self-description into a PortalInfo and can write it back out as JSON. The
 * companion's fromJsonOrNull decodes the text with a lenient Json setup, then attaches the
 * caller's Portal to the result. That attached Portal backs the portal property and is passed to
 * userLoadableData when user builds a PortalUser on first read, which then caches it. Instances
 * must therefore come from fromJsonOrNull before portal or user is read.
 */
package com.sytenix.portal

import com.sytenix.geometry.Envelope
import com.sytenix.geometry.GeometryTransformingSerializer
import com.sytenix.internal.io.InstantMillisecondsSerializer
import com.sytenix.internal.io.LoadableImageSerializer
import com.sytenix.io.JsonSerializable
import com.sytenix.mapping.Basemap
import com.sytenix.mapping.BasemapTransformingSerializer
import java.time.Instant
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.Json

/**
 * SerialName maps server keys such as "allSSL" or "id" onto the Kotlin names, and a missing key
 * takes the parameter default. The decoder sets coerceInputValues, so a JSON null for a
 * non-nullable property with a default, such as canSharePublic, also falls back to that default.
 */
@Serializable
public data class PortalInfo internal constructor(
    @Serializable(with = PortalAccessSerializer::class)
    public val access: PortalAccess = PortalAccess.Public,

    @SerialName("allSSL")
    public val requiresSSL: Boolean = false,
    public val basemapGalleryGroupQuery: String? = null,
    public val bingKey: String? = null,
    public val canSearchPublic: Boolean = true,
    public val canShareBingPublic: Boolean = false,
    public val canSharePublic: Boolean = true,
    public val commentsEnabled: Boolean = true,

    @Suppress("OPT_IN_USAGE")
    @Serializable(with = InstantMillisecondsSerializer::class)
    public val created: Instant? = null,
    public val culture: String? = null,

    @SerialName("customBaseUrl")
    public val customBaseDomain: String? = null,

    @Serializable(with = BasemapTransformingSerializer::class)
    public val defaultBasemap: Basemap? = null,

    @Serializable(with = GeometryTransformingSerializer::class)
    public val defaultExtent: Envelope? = null,

    @Serializable(with = BasemapTransformingSerializer::class)
    public val defaultVectorBasemap: Basemap? = null,

    @SerialName("devBasemapGalleryGroupQuery")
    public val developerBasemapGalleryGroupQuery: String? = null,
    internal val featuredGroups: List<GroupQueryInfo> = emptyList(),
    public val featuredItemsGroupQuery: String? = null,
    public val helperServices: PortalHelperServices? = null,
    public val homePageFeaturedContentCount: Int = 0,

    @SerialName("homePageFeaturedContent")
    public val homePageFeaturedContentGroupQuery: String? = null,

    @SerialName("portalHostname")
    public val hostname: String? = null,
    public val ipCountryCode: String? = null,

    @SerialName("eueiEnabled")
    public val isEueiEnabled: Boolean = false,

    public val isPortal: Boolean = false,
    public val isReadOnly: Boolean = false,
    public val livingAtlasGroupQuery: String? = null,

    @Suppress("OPT_IN_USAGE")
    @Serializable(with = InstantMillisecondsSerializer::class)
    public val modified: Instant? = null,

    @Serializable(with = LoadableImageSerializer::class)
    public val organizationBanner: LoadableImage? = null,

    @SerialName("description")
    public val organizationDescription: String? = null,

    @SerialName("id")
    public val organizationId: String? = null,

    @SerialName("name")
    public val organizationName: String? = null,

    @SerialName("subdomain")
    public val organizationSubdomain: String? = null,
    @Serializable(with = PortalModeSerializer::class)
    public val portalMode: PortalMode = PortalMode.SingleTenant,
    public val portalName: String? = null,

    @Serializable(with = LoadableImageSerializer::class)
    public val portalThumbnail: LoadableImage? = null,
    public val readOnlyMessage: String? = null,
    public val showHomePageDescription: Boolean = false,
    public val stylesGroupQuery: String? = null,
    public val subscriptionInfo: SubscriptionInfo? = null,

    @SerialName("supportsOAuth")
    public val supportsOauth: Boolean = false,
    public val symbolSetsGroupQuery: String? = null,

    @Serializable(with = LoadableImageSerializer::class)
    public val thumbnail: LoadableImage? = null,

    @SerialName("user")
    internal val userLoadableData: PortalUserLoadableData? = null,
    public val useVectorBasemaps: Boolean = false,

    @SerialName("currentVersion")
    @Serializable(with = PortalVersionTransformingSerializer::class)
    public val version: PortalVersion? = null,
    public val vectorBasemapGalleryGroupQuery: String? = null,
) : JsonSerializable {
    /**
     * The [Portal] instance.
     */
    public val portal: Portal get() = _portal
    // Transient keeps the Portal out of both decoding and encoding. Only fromJsonOrNull sets it,
    // so reading portal or user on an instance from the constructor or from copy() throws
    // UninitializedPropertyAccessException.
    @Transient
    private lateinit var _portal: Portal

    /**
     * The list of featured group queries.
     */
    public val featuredGroupsQueries: List<String>
        get() = featuredGroups.map { it.queryString }

    /**
     * The [PortalUser] instance constructed from [userLoadableData].
     */
    public val user: PortalUser?
        get() = _user ?: userLoadableData?.toPortalUser(portal).also {
            // Caching keeps one PortalUser per PortalInfo, so repeated reads return the same
            // object. When userLoadableData is null nothing is cached and each read yields null.
            _user = it
        }
    // Because it is declared in the body rather than the constructor, the cache is left out of
    // equals, hashCode and copy, and Transient keeps it out of JSON.
    @Transient
    private var _user: PortalUser? = null

    public companion object {
        /**
         * SerializationException extends IllegalArgumentException, so malformed JSON and type
         * mismatches both return null instead of throwing.
         */
        public fun fromJsonOrNull(json: String, portal: Portal): PortalInfo? = try {
            jsonSerializer.decodeFromString(serializer(), json).apply {
                // The Portal is set inside apply, before the value is returned, so no caller
                // receives an instance without it.
                _portal = portal
            }
        } catch (e: IllegalArgumentException) {
            null
        }

        @OptIn(ExperimentalSerializationApi::class)
        private val jsonSerializer = Json {
            // Ignoring unknown keys lets server fields that have no property here pass without
            // failing the decode.
            ignoreUnknownKeys = true
            coerceInputValues = true
        }
    }

    // Uses the default Json rather than jsonSerializer, so values equal to their defaults are
    // omitted and transient state is dropped. Decoding the output with fromJsonOrNull restores
    // those defaults.
    override fun toJson(): String = Json.encodeToString(serializer(), this)
}
