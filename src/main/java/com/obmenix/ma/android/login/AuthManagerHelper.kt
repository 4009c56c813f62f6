/*
 * Declares the authentication contract that presenters use: token storage, the signed-in user and
 * membership, OAuth URI building and validation, and Rx streams that hold back presenter actions
 * until sign-in. Implementers supply all members except authFailed, the only one with a default
 * body, which reports a fixed authentication-failure message through loginFailed.
 */
package com.obmenix.ma.android.login

import android.net.Uri

import androidx.lifecycle.LiveData

import com.obmenix.ma.android.R
import com.obmenix.ma.android.actions.Message
import com.obmenix.ma.android.actions.PresenterAction
import com.obmenix.ma.android.objects.AccessToken
import com.obmenix.ma.android.objects.Membership
import com.obmenix.ma.android.objects.User
import com.obmenix.ma.android.objects.UserSession

import io.reactivex.Observable
import io.reactivex.Single

import kotlinx.coroutines.flow.Flow

interface AuthManagerHelper {
    val userSessionObservable: Observable<UserSession>
    val userObservable: Observable<String>
    suspend fun userSessionFlow(): Flow<UserSession>
    fun isAuthenticated(): Boolean
    fun authenticatedUser(): User?
    fun membership(): Membership?
    fun hasToken(): Boolean
    /**
     * Emits whether the given redirect URI yielded a token; AuthManagerImpl also stores that token
     * as a side effect.
     */
    fun validateOAuthUriSingle(uri: Uri?): Single<Boolean>
    fun storeToken(accessToken: AccessToken)
    fun provideToken(): String?
    fun destroyToken()
    val hasMemberships: Boolean
    fun setUser(user: User)
    fun setMembership(membership: Membership)
    fun logout()
    fun clearMembership()
    fun buildUri(authType: String?): Uri
    fun buildLogoutUri(): Uri
    fun userCanAcknowledge(): Boolean
    fun delayForAuthentication(): Observable<Boolean>
    fun forceMembership(after: Observable<PresenterAction>): Observable<PresenterAction>
    fun forceSignin(after: Observable<PresenterAction>): Observable<PresenterAction>
    fun forceAuthentication(after: Observable<PresenterAction>): Observable<PresenterAction>
    fun forceSigninWithSnackbar(): Observable<PresenterAction>
    fun loginFailed(message: Message)
    fun getisAuthenticatedState(): LiveData<Boolean>

    /**
     * Routes through loginFailed, so whatever an implementation does with failures,
     * AuthManagerImpl pushing them to its failure subject for instance, also happens here.
     */
    fun authFailed() {
        loginFailed(Message(textId = R.string.err_authentication_failure))
    }
}
