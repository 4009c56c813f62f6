/*
 * Presenter action whose only payload is a list of Suggestion values.
 */
package com.obmenix.ma.android

import com.obmenix.ma.android.actions.PresenterAction
import com.obmenix.ma.android.actions.Suggestion

data class RefreshPlaceSuggestion(val suggestions: List<Suggestion>) : PresenterAction()
