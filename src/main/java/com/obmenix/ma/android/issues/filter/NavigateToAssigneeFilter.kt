/*
 * Tells the view to open the assignee filter screen.
 */
package com.obmenix.ma.android.issues.filter

import com.obmenix.ma.android.actions.UIAction

object NavigateToAssigneeFilter : UIAction()
