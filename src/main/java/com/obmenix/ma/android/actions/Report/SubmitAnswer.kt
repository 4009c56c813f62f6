/*
 * Interactor action wrapping a single Answer for submission.
 */
package com.obmenix.ma.android.actions.Report

import com.obmenix.ma.android.actions.InteractorAction
import com.obmenix.ma.android.objects.Answer

data class SubmitAnswer(val answer: Answer) : InteractorAction()
