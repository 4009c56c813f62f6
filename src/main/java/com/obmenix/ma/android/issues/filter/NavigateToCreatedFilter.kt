/*
 * A field-free UIAction singleton; instances never differ, so identity comparison suffices.
 */
package com.obmenix.ma.android.issues.filter

import com.obmenix.ma.android.actions.UIAction

object NavigateToCreatedFilter : UIAction()
