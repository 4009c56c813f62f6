/*
 * A payload-free InteractorAction singleton; each dispatch uses this same instance.
 */
package com.obmenix.ma.android.issues.filter

import com.obmenix.ma.android.actions.InteractorAction

object RefreshAssignees : InteractorAction()
