/*
 * Stores the signed-in user and chosen membership as Gson JSON strings under two preference keys
 * and reads them back into objects. Writes use apply, so they return before reaching disk.
 */
package com.obmenix.ma.android.login

import android.content.SharedPreferences
import com.google.gson.Gson
import com.obmenix.ma.android.objects.Membership
import com.obmenix.ma.android.objects.User

/**
 * Keeps the signed-in user and the chosen membership as JSON in the given preferences, so they
 * outlive the process.
 */
class UserProfileController(private val sharedPreferences: SharedPreferences) : ProfileController {
    private val gson = Gson()

    override fun getUserIfAvail(): User? = read(USER_KEY, User::class.java)

    override fun clearUser() = sharedPreferences.edit().remove(USER_KEY).apply()

    override fun setUser(user: User) = sharedPreferences.edit().putString(USER_KEY, gson.toJson(user)).apply()

    override fun getMembershipIfAvail(): Membership? = read(MEMBERSHIP_KEY, Membership::class.java)

    override fun setMembership(membership: Membership) =
        sharedPreferences.edit().putString(MEMBERSHIP_KEY, gson.toJson(membership)).apply()

    override fun clearMembership() = sharedPreferences.edit().remove(MEMBERSHIP_KEY).apply()

    /**
     * A missing key gives null without parsing.
     */
    private fun <T> read(key: String, type: Class<T>): T? =
        sharedPreferences.getString(key, null)?.let { gson.fromJson(it, type) }

    companion object {
        /**
         * Changing either key leaves earlier stored values unread, so the getters answer null as
         * if nothing were stored.
         */
        private const val USER_KEY = "Pref:profile_user"
        private const val MEMBERSHIP_KEY = "Pref:profile_membership"
    }
}
