/*
 * A presenter action whose only payload is one DateTriple.
 */
package com.obmenix.ma.android.issues.filter

import com.obmenix.ma.android.actions.PresenterAction
import com.obmenix.ma.android.data.DateTriple

data class EndDueAtChanged(
    val dateTriple: DateTriple
) :PresenterAction()
