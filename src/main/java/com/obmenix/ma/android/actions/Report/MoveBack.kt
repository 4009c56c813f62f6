package com.obmenix.ma.android.actions.Report

import com.obmenix.ma.android.actions.NavigationAction

/**
 * Go to the previous step that is not void.
 */
object MoveBack : NavigationAction()
