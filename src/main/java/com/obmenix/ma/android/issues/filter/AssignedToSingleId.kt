/*
 * PresenterAction carrying one id string; data class equality compares only that id.
 */
package com.obmenix.ma.android.issues.filter

import com.obmenix.ma.android.actions.PresenterAction

data class AssignedToSingleId(val id: String) : PresenterAction()
