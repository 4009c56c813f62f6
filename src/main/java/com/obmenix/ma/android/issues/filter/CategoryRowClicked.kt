/*
 * Same shape as AssigneeRowClicked, so code handling FilterRowClicked accepts either action.
 */
package com.obmenix.ma.android.issues.filter

import com.obmenix.ma.android.actions.InteractorAction

data class CategoryRowClicked(override val id: String) : InteractorAction(), FilterRowClicked
