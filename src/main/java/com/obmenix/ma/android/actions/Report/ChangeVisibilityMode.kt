package com.obmenix.ma.android.actions.Report

import com.obmenix.ma.android.actions.InteractorAction

/**
 * lowVisibility: the address search covers the map.
 */
data class ChangeVisibilityMode(val lowVisibility: Boolean) : InteractorAction()
