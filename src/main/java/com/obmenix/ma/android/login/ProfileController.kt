/*
 * Declares storage for the signed-in user and their membership, each of which can be read as
 * nullable, set and cleared.
 */
package com.obmenix.ma.android.login

import com.obmenix.ma.android.objects.Membership
import com.obmenix.ma.android.objects.User

interface ProfileController {
    fun getUserIfAvail(): User?
    fun clearUser()
    fun setUser(user: User)
    fun getMembershipIfAvail(): Membership?
    fun setMembership(membership: Membership)
    fun clearMembership()
}
