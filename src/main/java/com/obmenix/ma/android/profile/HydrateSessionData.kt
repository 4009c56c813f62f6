/*
 * Presenter action carrying the current membership and user, either possibly null.
 */
package com.obmenix.ma.android.profile

import com.obmenix.ma.android.actions.PresenterAction
import com.obmenix.ma.android.objects.Membership
import com.obmenix.ma.android.objects.User

data class HydrateSessionData(
    val currentMembership: Membership?,
    val user: User?
) : PresenterAction()
