/*
 * Interactor action carrying a non-null label name, compared by value as a data class.
 */
package com.obmenix.ma.android.actions.feed

import com.obmenix.ma.android.actions.InteractorAction

data class LabelNameChanged(val name: String) : InteractorAction()
