/*
 * Interactor action carrying the Issue to vote on.
 */
package com.obmenix.ma.android.actions.Report

import com.obmenix.ma.android.actions.InteractorAction
import com.obmenix.ma.android.objects.Issue

data class VoteIssue(val issue: Issue) : InteractorAction()
