/*
 * Interactor action with no payload; being an object, it is compared by identity.
 */
package com.obmenix.ma.android.actions.feed

import com.obmenix.ma.android.actions.InteractorAction

object ObserveLabel : InteractorAction()
