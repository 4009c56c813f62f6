/*
 * Tells the presenter which comment type was chosen; the default is PUBLIC.
 */
package com.obmenix.ma.android.actions.IssueDetail

import com.obmenix.ma.android.actions.PresenterAction
import com.obmenix.ma.android.objects.Issue

data class CommentTypeSelected(
    val commentType: Issue.CommentType = Issue.CommentType.PUBLIC,
) : PresenterAction()
