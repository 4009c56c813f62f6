package com.obmenix.ma.android.actions.Report

import com.obmenix.ma.android.actions.InteractorAction

/**
 * Switches the location map between the default map and satellite imagery.
 */
object ToggleMapType : InteractorAction()
