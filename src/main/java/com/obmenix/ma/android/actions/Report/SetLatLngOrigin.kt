package com.obmenix.ma.android.actions.Report

import com.obmenix.ma.android.actions.InteractorAction
import com.obmenix.ma.android.issues.newDetail.ImageMachine.ImageState

/**
 * Where the report's location came from, as the synopsis shows it.
 */
data class SetLatLngOrigin(val origin: ImageState.LatlngOrigin) : InteractorAction()
