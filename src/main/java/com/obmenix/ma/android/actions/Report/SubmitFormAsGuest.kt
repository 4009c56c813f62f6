package com.obmenix.ma.android.actions.Report

import com.obmenix.ma.android.actions.InteractorAction

/**
 * Send the report without signing in.
 */
object SubmitFormAsGuest : InteractorAction()
