/*
 * Stateless InteractorAction object, so handlers can match it by identity or type.
 */
package com.obmenix.ma.android.issues.filter

import com.obmenix.ma.android.actions.InteractorAction

object AssignedToMeButton : InteractorAction()
