package com.obmenix.ma.android.issues.filter

import com.obmenix.ma.android.actions.InteractorAction

/**
 * The keyword typed in the main filter screen's search field.
 */
data class KeywordTextUpdate(val keywords: String) : InteractorAction()
