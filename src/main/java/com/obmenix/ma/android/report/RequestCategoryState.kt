/*
 * Holds the category step's data: every category offered, the search text and the chosen category.
 * filteredCategories derives the visible rows from the list and the search text. copyAndMerge
 * reloads the list, the choice and the warning flags from a draft, keeping what was typed in the
 * search box.
 */
package com.obmenix.ma.android.report

import com.obmenix.ma.android.data.report.Draft
import com.obmenix.ma.android.objects.ServiceRequestType

/**
 * The categories offered at the report's location, the text they are filtered by and the one
 * chosen.
 */
data class RequestCategoryState(
    val categories: List<ServiceRequestType> = emptyList(),
    val seekString: String = "",
    val requestCategory: ServiceRequestType? = null,
    val userNameAvailable: Boolean = false,
    val showForeignCategoryWarning: Boolean = false,
    val showUnaffiliatedCategoryWarning: Boolean = false,
    val showNoCategoryWarning: Boolean = false,
    val stepState: StepState = StepState()
) {
    /**
     * The chosen category takes no reports here.
     */
    val blockedSubmission: Boolean get() = requestCategory?.isBlockSubmission == true

    /**
     * A blank or whitespace-only search shows every category. Otherwise the trimmed text is
     * matched anywhere in the title, ignoring case: " park " keeps "Parking meter" and "City
     * parks" but drops "Graffiti".
     */
    val filteredCategories: List<ServiceRequestType>
        get() = if (seekString.isBlank()) categories
        else categories.filter { it.title.contains(seekString.trim(), ignoreCase = true) }

    /**
     * seekString, userNameAvailable and stepState are left as they were, so refreshing from a
     * draft does not reset the search text or the step status.
     */
    fun copyAndMerge(draft: Draft): RequestCategoryState = copy(
        categories = draft.requestCategories,
        requestCategory = draft.sparseRequestCategory,
        showForeignCategoryWarning = draft.showForeignCategoryWarning,
        showUnaffiliatedCategoryWarning = draft.showUnaffiliatedCategoryWarning,
        showNoCategoryWarning = draft.showNoCategoryWarning
    )
}
