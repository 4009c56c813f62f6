package com.obmenix.ma.android

import com.obmenix.ma.android.actions.InteractorAction

/**
 * The toolbar's place search was tapped.
 */
object PlaceSearchClicked : InteractorAction()
