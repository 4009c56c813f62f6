/*
 * Interactor action wrapping the clicked Issue, compared by value as a data class.
 */
package com.obmenix.ma.android.actions.feed

import com.obmenix.ma.android.actions.InteractorAction
import com.obmenix.ma.android.objects.Issue

data class IssueCardClicked(val issue: Issue) : InteractorAction()
