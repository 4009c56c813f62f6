/*
 * Action carrying the text and magicKey of a clicked suggestion.
 */
package com.obmenix.ma.android

import com.obmenix.ma.android.actions.PresenterAction

data class SuggestionClicked(
    val text: String,
    val magicKey: String
) : PresenterAction()
