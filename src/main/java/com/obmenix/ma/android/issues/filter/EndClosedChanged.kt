/*
 * PresenterAction wrapping a DateTriple; equal triples give equal actions via data class.
 */
package com.obmenix.ma.android.issues.filter

import com.obmenix.ma.android.actions.PresenterAction
import com.obmenix.ma.android.data.DateTriple

data class EndClosedChanged(val dateTriple: DateTriple) : PresenterAction()
