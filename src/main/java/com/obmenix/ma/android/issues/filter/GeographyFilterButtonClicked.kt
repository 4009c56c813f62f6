/*
 * Tap that opens the geography filter screen and reloads the geographies.
 */
package com.obmenix.ma.android.issues.filter

import com.obmenix.ma.android.actions.InteractorAction

object GeographyFilterButtonClicked : InteractorAction()
