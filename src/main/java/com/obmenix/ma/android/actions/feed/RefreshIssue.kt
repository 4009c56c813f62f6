/*
 * Interactor action wrapping one Issue, unlike RefreshIssues, which has no payload.
 */
package com.obmenix.ma.android.actions.feed

import com.obmenix.ma.android.actions.InteractorAction
import com.obmenix.ma.android.objects.Issue

data class RefreshIssue(val issue: Issue) : InteractorAction()
