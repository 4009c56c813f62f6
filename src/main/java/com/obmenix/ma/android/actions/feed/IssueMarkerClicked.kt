/*
 * Interactor action carrying an issue id that may be null, so handlers must allow for null.
 */
package com.obmenix.ma.android.actions.feed

import com.obmenix.ma.android.actions.InteractorAction

data class IssueMarkerClicked(val issueId: Int?) : InteractorAction()
