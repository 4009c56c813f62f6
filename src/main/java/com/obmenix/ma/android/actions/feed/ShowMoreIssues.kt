/*
 * Interactor action with no data, declared as one shared singleton object.
 */
package com.obmenix.ma.android.actions.feed

import com.obmenix.ma.android.actions.InteractorAction

object ShowMoreIssues : InteractorAction()
