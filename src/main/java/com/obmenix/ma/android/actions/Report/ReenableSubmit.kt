package com.obmenix.ma.android.actions.Report

import com.obmenix.ma.android.actions.InteractorAction

/**
 * The submission failed, so the submit button can be used again.
 */
object ReenableSubmit : InteractorAction()
