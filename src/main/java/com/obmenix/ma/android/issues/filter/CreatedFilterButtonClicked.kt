/*
 * Stateless InteractorAction object with no fields, matched by identity or type.
 */
package com.obmenix.ma.android.issues.filter

import com.obmenix.ma.android.actions.InteractorAction

object CreatedFilterButtonClicked : InteractorAction()
