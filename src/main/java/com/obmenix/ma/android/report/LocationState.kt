/*
 * Immutable snapshot of the report page's map view and address lookup, including the current
 * point, zoom, gesture state, address candidates, step progress and map style. Changes are made by
 * copying, and the version counter lets a copy differ even when no other field changes.
 */
package com.obmenix.ma.android.report

import com.obmenix.ma.android.actions.Suggestion
import com.obmenix.ma.android.location.Geo

/**
 * Global State for report page
 */

data class LocationState(
val location: Geo.Point? = null,
val zoom: Double = 50000.0,
val isMoving: Boolean = false,
val address: String = "",
val addressSearchPending: Boolean = false,
val addressCandidate: List<Suggestion> = emptyList(),
val reportAddress: String = "",
val stepState: StepState = StepState(),
val mapType: MapStyle = MapStyle.Default,
val attribution: String? = null,
val pendingTransactionId: Int = 0,
val version: Int = 0
) {

enum class MapStyle {
	Default,
	Satellite
}

/**
 * The copy has every field equal except version, so the data-class equality still sees it as a new
 * state.
 */
val refresh: LocationState get() = copy(version = version + 1)

val isStable: Boolean get() = !isMoving

/**
 * True only on the transition from no point to a point, for example previous null and current
 * non-null.
 */
fun isFirstLocation(previousLocation: Geo.Point?): Boolean {
	return (location != null && previousLocation == null)
}

}
