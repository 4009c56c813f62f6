/*
 * Holds the summary shown above the steps, together with currentStep, which
 * ReportState.currentStep reads. copyAndMerge takes the draft's status, address, position,
 * category title and location-confirmation flag. It leaves currentStep, the photo fields and the
 * map warnings unchanged, so a draft refresh does not move the user to another step.
 */
package com.obmenix.ma.android.report

import com.google.android.gms.maps.model.LatLng
import com.obmenix.ma.android.data.report.Draft
import com.obmenix.ma.android.issues.newDetail.ImageMachine.ImageState
import com.obmenix.ma.android.location.GeoAddress
import com.obmenix.ma.android.objects.Attachment

/**
 * What the report holds so far, as shown above the steps: where, what, a photo, and which step
 * is open.
 */
data class SynopsisState(
    val currentStep: ReportState.Step = ReportState.Step.Location,
    val reportStatus: String = "ReportStatus:NEW",
    val address: String? = null,
    val addressComponents: GeoAddress = GeoAddress(),
    val mapPosition: LatLng? = null,
    val choice: ImageState.LatlngOrigin? = null,
    val categoryTitle: String? = null,
    val thumbnail: Attachment? = null,
    val canAddImage: Boolean = true,
    val showMap: Boolean = false,
    val showMapWarning: Boolean = false,
    val lowResolutionMapPosition: LatLng? = null,
    val confirmationRequiredLocation: Boolean = false
) {
    /**
     * The title comes from the detailed category and falls back to the sparse one when
     * requestCategory is null. showMap simply follows confirmationRequiredLocation, so clearing
     * that flag also hides the map.
     */
    fun copyAndMerge(draft: Draft): SynopsisState = copy(
        reportStatus = draft.state,
        address = draft.address,
        addressComponents = draft.addressComponents,
        mapPosition = draft.latLng,
        categoryTitle = draft.requestCategory?.title ?: draft.sparseRequestCategory?.title,
        confirmationRequiredLocation = draft.confirmationRequiredLocation,
        showMap = draft.confirmationRequiredLocation
    )
}
