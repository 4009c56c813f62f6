/*
 * Hands the presenter a new comment list, which is empty unless one is given.
 */
package com.obmenix.ma.android.actions.IssueDetail

import com.obmenix.ma.android.actions.PresenterAction
import com.obmenix.ma.android.objects.CommentV2

data class RefreshComments(
    val comments: List<CommentV2> = emptyList(),
) : PresenterAction()
