package com.obmenix.ma.android.actions.Report

import com.obmenix.ma.android.actions.NavigationAction

/**
 * Go to the next step that is not void.
 */
object MoveForward : NavigationAction()
