/*
 * Interactor action singleton with no payload, unlike RefreshIssue, which carries one Issue.
 */
package com.obmenix.ma.android.actions.feed

import com.obmenix.ma.android.actions.InteractorAction

object RefreshIssues : InteractorAction()
