/*
 * Tells the presenter that the due date changed to the given DateTriple.
 */
package com.obmenix.ma.android.actions.IssueDetail

import com.obmenix.ma.android.actions.PresenterAction
import com.obmenix.ma.android.data.DateTriple

data class DueAtChanged(
    val dateTriple: DateTriple,
) : PresenterAction()
