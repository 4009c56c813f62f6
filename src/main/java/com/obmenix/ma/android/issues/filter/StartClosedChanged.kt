/*
 * A PresenterAction wrapping a DateTriple; data-class equality follows that triple.
 */
package com.obmenix.ma.android.issues.filter

import com.obmenix.ma.android.actions.PresenterAction
import com.obmenix.ma.android.data.DateTriple

data class StartClosedChanged(val dateTriple: DateTriple) : PresenterAction()
