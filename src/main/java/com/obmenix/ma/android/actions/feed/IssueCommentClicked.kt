/*
 * UI action wrapping a single Issue, compared by value as a data class.
 */
package com.obmenix.ma.android.actions.feed

import com.obmenix.ma.android.actions.UIAction
import com.obmenix.ma.android.objects.Issue

data class IssueCommentClicked(val issue: Issue) : UIAction()
