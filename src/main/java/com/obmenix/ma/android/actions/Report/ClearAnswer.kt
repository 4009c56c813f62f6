package com.obmenix.ma.android.actions.Report

import com.obmenix.ma.android.actions.InteractorAction

/**
 * Removes the answer stored under the question's primary key.
 */
data class ClearAnswer(val key: String) : InteractorAction()
