/*
 * Keeps the access token as one string in private shared preferences, using the same file and key
 * in every method so that checking, storing, reading and removal agree.
 */
package com.obmenix.ma.android.login

import android.content.Context

import com.obmenix.ma.android.objects.AccessToken

class TokenRepositoryImpl(var context: Context) : TokenRepository {

    override fun hasToken(): Boolean {
        // True for any stored string, including an empty one.
        return provideToken() != null
    }

    /**
     * Stores the type, a space and the token, so type "Bearer" with token "abc" becomes "Bearer
     * abc".
     */
    override fun storeToken(accessToken: AccessToken) {
        context
            .getSharedPreferences("Pref:access_token_pref", Context.MODE_PRIVATE)
            .edit()
            .putString("Pref:access_token", accessToken.tokenType + " " + accessToken.accessToken)
            .apply()
    }

    override fun provideToken(): String? {
        return context
            .getSharedPreferences("Pref:access_token_pref", Context.MODE_PRIVATE)
            .getString("Pref:access_token", null)
    }

    /**
     * Putting null removes the key, so provideToken then returns null and hasToken returns false.
     */
    override fun destroyToken() {
        context
            .getSharedPreferences("Pref:access_token_pref", Context.MODE_PRIVATE)
            .edit()
            .putString("Pref:access_token", null)
            .apply()
    }
}
