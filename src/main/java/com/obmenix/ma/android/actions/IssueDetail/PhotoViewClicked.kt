/*
 * Sends a tapped photo's index and its comment to the interactor; the defaults are -1 and an empty
 * CommentV2.
 */
package com.obmenix.ma.android.actions.IssueDetail

import com.obmenix.ma.android.actions.InteractorAction
import com.obmenix.ma.android.objects.CommentV2

data class PhotoViewClicked(
    val index: Int = -1,
    val comment: CommentV2 = CommentV2(),
) : InteractorAction()
