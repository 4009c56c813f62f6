package com.obmenix.ma.android

import com.obmenix.ma.android.actions.InteractorAction

/**
 * Takes the current GPS location as the place.
 */
object StartLocationUpdates : InteractorAction()
