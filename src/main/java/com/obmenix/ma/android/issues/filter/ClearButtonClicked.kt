/*
 * InteractorAction carrying a FilterType, so one action type serves every filter kind.
 */
package com.obmenix.ma.android.issues.filter

import com.obmenix.ma.android.actions.InteractorAction

data class ClearButtonClicked(val filterType: FilterType) : InteractorAction()
