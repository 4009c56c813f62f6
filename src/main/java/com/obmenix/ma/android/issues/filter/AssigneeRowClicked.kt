/*
 * InteractorAction that also implements FilterRowClicked, overriding its id with the constructor's
 * string.
 */
package com.obmenix.ma.android.issues.filter

import com.obmenix.ma.android.actions.InteractorAction

data class AssigneeRowClicked(override val id: String) : InteractorAction(), FilterRowClicked
