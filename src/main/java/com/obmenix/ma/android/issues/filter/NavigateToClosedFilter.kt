/*
 * A UIAction singleton with no fields, so every use shares one instance.
 */
package com.obmenix.ma.android.issues.filter

import com.obmenix.ma.android.actions.UIAction

object NavigateToClosedFilter : UIAction()
