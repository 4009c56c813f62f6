/*
 * Suggestion list sent to the presenter; it is null when the reply has no suggestions field.
 */
package com.obmenix.ma.android.actions

data class SuggestionResponse (
    val suggestions: List<Suggestion>?
) : PresenterAction()
