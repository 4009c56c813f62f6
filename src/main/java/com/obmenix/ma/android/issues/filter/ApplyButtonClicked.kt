/*
 * Data-free InteractorAction object; being a Kotlin object, all dispatches share one instance.
 */
package com.obmenix.ma.android.issues.filter

import com.obmenix.ma.android.actions.InteractorAction

object ApplyButtonClicked : InteractorAction()
