/*
 * Wraps one private SharedPreferences file, named by scope, in RxSharedPreferences and hands out
 * typed Preference handles; envPreferences adds the build environment to the name, so each
 * environment gets its own file.
 */
package com.obmenix.ma.android.providers

import android.content.Context
import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.obmenix.ma.android.service.AppBuild

class ScopedStorageProvider(
    val context: Context,
    val scope: String
) {
    val preferences: RxSharedPreferences = RxSharedPreferences.create(
        context.getSharedPreferences(
            scope,
            Context.MODE_PRIVATE
        )
    )

    fun getBoolean(name: String, defaultValue: Boolean?): Preference<Boolean> =
        preferences.getBoolean(name, defaultValue!!)

    fun getString(name: String, defaultValue: String): Preference<String> =
        preferences.getString(name, defaultValue)

    /**
     * Removes every key in this scope's file; files for other scopes are left as they are.
     */
    fun clear() {
        preferences.clear()
    }

    companion object {
        /**
         * With scope "settings" and environment "staging", the file is named "settings.staging".
         */
        fun envPreferences(
            context: Context,
            scope: String,
            appBuild: AppBuild
        ): ScopedStorageProvider {
            return ScopedStorageProvider(
                context,
                scope = "$scope.${appBuild.environment}"
            )
        }
    }
}
