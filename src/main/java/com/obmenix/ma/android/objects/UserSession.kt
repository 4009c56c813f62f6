package com.obmenix.ma.android.objects

import com.obmenix.ma.android.api.objects.Organization

/**
 * The signed-in user (null when signed out) with the membership chosen for this device, if any.
 */
data class UserSession(
        val currentUser: User? = null,
        val currentMembership: Membership? = null
) {
    val currentOrganization: Organization?
        get() = currentMembership?.organization

    val hasMemberships: Boolean
        get() = currentUser?.memberships?.isNotEmpty() ?: false

    /**
     * A user with memberships must pick one before going on; a user without any needs no pick.
     */
    val isMembershipSelectionRequired: Boolean
        get() = hasMemberships && currentMembership == null
}
