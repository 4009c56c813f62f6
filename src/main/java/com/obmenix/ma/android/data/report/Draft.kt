package com.obmenix.ma.android.data.report

import com.obmenix.ma.android.actions.AddressHint
import com.obmenix.ma.android.actions.AddressType
import com.obmenix.ma.android.actions.Report.SubmitLocation
import com.obmenix.ma.android.constants.BaseLocationConstants
import com.obmenix.ma.android.location.Geo
import com.obmenix.ma.android.location.GeoAddress
import com.obmenix.ma.android.objects.DetailedServiceRequestType
import com.obmenix.ma.android.objects.Issue
import com.obmenix.ma.android.objects.ServiceRequestType
import com.obmenix.ma.android.report.FieldValue

/**
 * Defaults are evaluated in order, so mapLocation and mapZoom follow the location and address
 * given in the same call. With no address and no location, or the US-center point, zoom is
 * 100,000; otherwise 70,000. copy() keeps the current map values unless they are passed again.
 */
data class Draft(
        val state: String = "ReportStatus:NEW",             // The current state of the draft
        val location: Geo.Point? = null,                    // The location for this submission
        val locationSource: SubmitLocation.LocationSource
            = SubmitLocation.LocationSource.Default,        // The type of location source
        val attribution: String? = null,                    // Attribution for the current location
        val address: String = "",                           // Current address
        val addressComponents: GeoAddress = GeoAddress(),   // Current structured address
        val requestCategory: DetailedServiceRequestType? = null,
                                                            // The selected category
        val sparseRequestCategory: ServiceRequestType? = null,
                                                            // A minimal category object
        val fieldValues: Map<String, FieldValue> = emptyMap(),      // Fields for the issue
        val disguiseReporter: Boolean = false,              // Submit anonymously
        val mapLocation: Geo.Point = location ?: Geo.point(BaseLocationConstants.US_CENTER_LATLNG),
                                                            // The location to show on the map
        val mapZoom: Double
            = if (address.isBlank() &&
                    (location == null || Geo.latLng(location) == BaseLocationConstants.US_CENTER_LATLNG)) 100_000.0
              else 70_000.0,                                // The map zoom
        val requestCategories: List<ServiceRequestType> = emptyList(),
                                                            // List of available categories
        val duplicateIssues: List<Issue> = emptyList(),     // A list of duplicate Issues
        val confirmationRequiredLocation: Boolean = false,  // Is confirmation required for location?
        val showForeignCategoryWarning: Boolean = false,
        val showUnaffiliatedCategoryWarning: Boolean = false,
        val showNoCategoryWarning: Boolean = false,
        val addressHint: AddressHint = AddressHint.None,
        val addressType: AddressType = AddressType.Unknown
) {
    // The lazy delegate is transient, so it is left out of serialization and recomputed on first
    // read afterwards.
    @delegate:Transient
    val latLng by lazy {
        location?.let{ Geo.latLng(it) }
    }

    @delegate:Transient
    val fields by lazy { requestCategory?.questions?.associate {
        // Every question of the category gets an entry, using a new FieldValue with its required
        // flag when none is stored. Stored values matching no question are dropped, and the map is
        // empty without a category or questions.
        q-> Pair(q, fieldValues[q.primaryKey] ?: FieldValue(requiredField = q.isRequired))
    } ?: emptyMap() }

    fun hasInvalidValues(exclude: List<String> = emptyList()) = hasInvalidValues(fieldValues, exclude)

    /**
     * Whether any field other than the summary holds a non-blank value.
     */
    val detailsPresent: Boolean
        get() = fieldValues.any { f->
            f.key != "summary" && !f.value.isBlank()
        }
}
