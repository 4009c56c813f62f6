/*
 * Interactor action whose only payload is a text string.
 */
package com.obmenix.ma.android

import com.obmenix.ma.android.actions.InteractorAction

data class PlaceSearchTerm(val text: String) : InteractorAction()
