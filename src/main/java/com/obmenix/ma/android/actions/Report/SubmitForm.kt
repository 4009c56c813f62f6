package com.obmenix.ma.android.actions.Report

import com.obmenix.ma.android.actions.InteractorAction

/**
 * Send the report as the signed-in user.
 */
object SubmitForm : InteractorAction()
