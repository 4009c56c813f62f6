/*
 * A PresenterAction carrying a sort key, "created_at" unless another is given.
 */
package com.obmenix.ma.android.issues.filter

import com.obmenix.ma.android.actions.PresenterAction

data class SortFilterButtonClicked(val sortType: String = "created_at") : PresenterAction()
