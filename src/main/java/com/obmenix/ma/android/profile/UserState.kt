/*
 * A profile state holding the chosen membership, the list of memberships and the user, with flags
 * derived from them for the view.
 */
package com.obmenix.ma.android.profile

import com.obmenix.ma.android.objects.Membership
import com.obmenix.ma.android.objects.User

data class UserState(
    val currentMembership: Membership? = null,
    val membershipList: List<Membership>? = null,
    val user: User? = null
) : ProfileState() {
    /**
     * True only for a non-blank organization name, so a name of "  " counts as no selection.
     */
    val membershipSelected
        get() = currentMembership?.organization?.name.isNullOrBlank().not()

    val orgName
        get() = currentMembership?.organization?.name.orEmpty()

    /**
     * False when there is no user or its manage-account URL is blank.
     */
    val hasUrl : Boolean
        get() {
            user?.let {
                return it.manageAccountUrl.isNotBlank()
            }
            return false
        }
}
