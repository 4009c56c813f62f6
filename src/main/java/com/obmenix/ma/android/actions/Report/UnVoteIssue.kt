/*
 * Interactor action carrying the Issue to unvote.
 */
package com.obmenix.ma.android.actions.Report

import com.obmenix.ma.android.actions.InteractorAction
import com.obmenix.ma.android.objects.Issue

data class UnVoteIssue(val issue: Issue) : InteractorAction()
