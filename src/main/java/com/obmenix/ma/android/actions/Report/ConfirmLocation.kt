package com.obmenix.ma.android.actions.Report

import com.obmenix.ma.android.actions.InteractorAction

/**
 * The user accepts the location shown in the synopsis map.
 */
object ConfirmLocation : InteractorAction()
