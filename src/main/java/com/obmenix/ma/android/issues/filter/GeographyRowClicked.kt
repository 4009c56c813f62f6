/*
 * A tap on a geography row, which toggles that id in the filter.
 */
package com.obmenix.ma.android.issues.filter

import com.obmenix.ma.android.actions.InteractorAction

data class GeographyRowClicked(override val id: String) : InteractorAction(), FilterRowClicked
