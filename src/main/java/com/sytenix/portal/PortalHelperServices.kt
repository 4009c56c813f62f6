/*
 * Holds the addresses of a portal's helper services as read from JSON, where each serial name maps
 * a JSON key to a HelperServiceUrl wrapper, or to a list for geocoding and default elevation
 * layers. Public getters unwrap each wrapper to its url string, so a key missing from the JSON
 * surfaces as null or as an empty list. Instances are built through fromJsonOrNull, which decodes
 * with a lenient companion Json. toJson writes them back out with the default Json configuration.
 */
package com.sytenix.portal

import com.sytenix.io.JsonSerializable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Includes information used to access helper services associated with a [Portal].
 */
@Serializable
public data class PortalHelperServices internal constructor(
    @SerialName("analysis")
    internal val analysisServiceUrl: HelperServiceUrl? = null,
    @SerialName("asyncClosestFacility")
    internal val asyncClosestFacilityServiceUrl: HelperServiceUrl? = null,
    @SerialName("asyncLocationAllocation")
    internal val asyncLocationAllocationServiceUrl: HelperServiceUrl? = null,
    @SerialName("asyncODCostMatrix")
    internal val asyncOdCostMatrixServiceUrl: HelperServiceUrl? = null,
    @SerialName("asyncRoute")
    internal val asyncRouteServiceUrl: HelperServiceUrl? = null,
    @SerialName("asyncServiceArea")
    internal val asyncServiceAreaServiceUrl: HelperServiceUrl? = null,
    @SerialName("asyncVRP")
    internal val asyncVrpServiceUrl: HelperServiceUrl? = null,
    @SerialName("closestFacility")
    internal val closestFacilityServiceUrl: HelperServiceUrl? = null,
    @SerialName("defaultElevationLayers")
    internal val defaultElevationServices: List<ElevationServiceInfo> = emptyList(),
    @SerialName("elevation")
    internal val elevationServiceUrl: HelperServiceUrl? = null,
    @SerialName("elevationSync")
    internal val elevationSyncServiceUrl: HelperServiceUrl? = null,
    @SerialName("geocode")
    internal val geocodeServiceUrls: List<HelperServiceUrl> = emptyList(),
    @SerialName("geoenrichment")
    internal val geoenrichmentServiceUrl: HelperServiceUrl? = null,
    @SerialName("geometry")
    internal val geometryServiceUrl: HelperServiceUrl? = null,
    @SerialName("hydrology")
    internal val hydrologyServiceUrl: HelperServiceUrl? = null,
    @SerialName("locationTracking")
    internal val locationTrackingServiceUrl: HelperServiceUrl? = null,
    @SerialName("printTask")
    internal val printTaskUrl: HelperServiceUrl? = null,
    @SerialName("route")
    internal val routeServiceUrl: HelperServiceUrl? = null,
    @SerialName("serviceArea")
    internal val serviceAreaServiceUrl: HelperServiceUrl? = null,
    @SerialName("syncVRP")
    internal val syncVrpServiceUrl: HelperServiceUrl? = null,
    @SerialName("traffic")
    internal val trafficServiceUrl: HelperServiceUrl? = null
) : JsonSerializable {
    // Each single-service getter below follows this pattern: a null wrapper, from an absent key,
    // gives null, and a present wrapper gives its url, which can itself be null.
    val analysis1: String?
        get() = analysisServiceUrl?.url

    val asyncClosestFacility: String?
        get() = asyncClosestFacilityServiceUrl?.url

    val asyncLocationAllocation: String?
        get() = asyncLocationAllocationServiceUrl?.url

    val asyncOdCostMatrix: String?
        get() = asyncOdCostMatrixServiceUrl?.url

    val asyncRoute: String?
        get() = asyncRouteServiceUrl?.url

    val asyncServiceArea: String?
        get() = asyncServiceAreaServiceUrl?.url

    val asyncVrp: String?
        get() = asyncVrpServiceUrl?.url

    val closestFacility: String?
        get() = closestFacilityServiceUrl?.url

    val elevation: String?
        get() = elevationServiceUrl?.url

    val elevationSync: String?
        get() = elevationSyncServiceUrl?.url

    // Maps every wrapper in order, so an absent geocode key gives an empty list; elements can be
    // null because url is nullable.
    val geocode: List<String?>
        get() = geocodeServiceUrls.map { it.url }

    val geoenrichment: String?
        get() = geoenrichmentServiceUrl?.url

    val geometry: String?
        get() = geometryServiceUrl?.url

    val hydrology: String?
        get() = hydrologyServiceUrl?.url

    val locationTracking: String?
        get() = locationTrackingServiceUrl?.url

    val printTask: String?
        get() = printTaskUrl?.url

    val route: String?
        get() = routeServiceUrl?.url

    val serviceArea: String?
        get() = serviceAreaServiceUrl?.url

    val syncVrp: String?
        get() = syncVrpServiceUrl?.url

    val traffic: String?
        get() = trafficServiceUrl?.url

    override fun toJson(): String {
        // Uses the default Json rather than the lenient companion instance; under the default
        // configuration, properties still equal to their defaults, such as null wrappers or empty
        // lists, are left out of the output.
        return Json.encodeToString(this)
    }

    // Shared decoder: reading goes through this companion, while writing goes through toJson.
    public companion object {
        /**
         * The json configuration for deserializing objects.
         */
        private val json = Json {
            // Without this, any key not declared above, for example a newly added service, would
            // make decoding throw and fromJsonOrNull return null.
            ignoreUnknownKeys = true
        }

        /**
         * Deserialize a JSON String to [PortalHelperServices].
         */
        public fun fromJsonOrNull(jsonString: String): PortalHelperServices? {
            return try {
                // serializer() is generated for this class by the serialization plugin because of
                // @Serializable.
                json.decodeFromString(serializer(), jsonString)
            } catch (e: IllegalArgumentException) {
                // SerializationException extends IllegalArgumentException, so malformed JSON or a
                // value of the wrong type ends here as null instead of an exception.
                null
            }
        }
    }
}
