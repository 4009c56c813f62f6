package com.obmenix.ma.android.actions.IssueDetail

import com.obmenix.ma.android.actions.InteractorAction

/**
 * Votes for the shown issue, or takes the vote back when the user has voted.
 */
object VoteOrRevoke : InteractorAction()
