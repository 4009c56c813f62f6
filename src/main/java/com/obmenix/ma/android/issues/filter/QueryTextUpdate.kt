/*
 * An InteractorAction carrying query text; as a data class, equal queries compare equal.
 */
package com.obmenix.ma.android.issues.filter

import com.obmenix.ma.android.actions.InteractorAction

data class QueryTextUpdate(val query: String = "") : InteractorAction()
