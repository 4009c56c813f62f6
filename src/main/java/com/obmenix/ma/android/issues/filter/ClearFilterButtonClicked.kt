/*
 * Data-free InteractorAction object; unlike ClearButtonClicked, it names no FilterType value.
 */
package com.obmenix.ma.android.issues.filter

import com.obmenix.ma.android.actions.InteractorAction

object ClearFilterButtonClicked : InteractorAction()
