/*
 * Declares how the access token is checked, saved, read and removed.
 */
package com.obmenix.ma.android.login

import com.obmenix.ma.android.objects.AccessToken

interface TokenRepository {
    fun hasToken(): Boolean
    fun storeToken(accessToken: AccessToken)
    fun provideToken(): String?
    fun destroyToken()
}
