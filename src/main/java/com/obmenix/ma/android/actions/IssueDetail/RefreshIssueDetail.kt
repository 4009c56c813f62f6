/*
 * Hands the presenter an issue to show, defaulting to a blank Issue.
 */
package com.obmenix.ma.android.actions.IssueDetail

import com.obmenix.ma.android.actions.PresenterAction
import com.obmenix.ma.android.objects.Issue

data class RefreshIssueDetail(
    val issue: Issue = Issue(),
) : PresenterAction()
