/*
 * A PresenterAction that fulfils FilterRowClicked through its id, defaulting to "open".
 */
package com.obmenix.ma.android.issues.filter

import com.obmenix.ma.android.actions.PresenterAction

data class StatusFilterRowClicked(override val id: String = "open") : PresenterAction(), FilterRowClicked
