/*
 * UI action asking the view to open a map for the given issue.
 */
package com.obmenix.ma.android.actions.IssueDetail

import com.obmenix.ma.android.actions.UIAction
import com.obmenix.ma.android.objects.Issue

data class LaunchIssueMap(
    val issue: Issue,
) : UIAction()
