package com.obmenix.ma.android.actions.IssueDetail

import com.obmenix.ma.android.actions.InteractorAction

/**
 * Loads the issue with this id; refresh asks the server even when it is already held, and
 * clearAttachments drops the photos picked for a comment.
 */
data class ShowIssueWithId(
    val issueId: Int,
    val refresh: Boolean = false,
    val clearAttachments: Boolean = true,
) : InteractorAction()
