/*
 * Interactor action that carries the one Issue to vote on or revoke.
 */
package com.obmenix.ma.android.actions.feed

import com.obmenix.ma.android.actions.InteractorAction
import com.obmenix.ma.android.objects.Issue

data class VoteOrRevoke(val issue: Issue): InteractorAction()
