/*
 * Keeps the app's sign-in state: tokens go to TokenRepository, and the user and membership go to
 * ProfileController. Each user or membership change is announced on a BehaviorSubject, and user
 * changes and logout are also posted to a LiveData. userSessionObservable rebuilds a UserSession
 * from the controller on each emission of that subject. The force* methods wait on those streams
 * before releasing a caller's presenter actions, and cut them short when a failure arrives through
 * loginFailed.
 */
package com.obmenix.ma.android.login

import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.obmenix.ma.android.R
import com.obmenix.ma.android.actions.ErrorDetails
import com.obmenix.ma.android.actions.Message
import com.obmenix.ma.android.actions.PresenterAction
import com.obmenix.ma.android.actions.PromptLogin
import com.obmenix.ma.android.actions.ShowMembershipPicker
import com.obmenix.ma.android.actions.SnackBarDuration
import com.obmenix.ma.android.actions.SnackBarEvent
import com.obmenix.ma.android.config.mappings.BuildInfo
import com.obmenix.ma.android.objects.AccessToken
import com.obmenix.ma.android.objects.Membership
import com.obmenix.ma.android.objects.User
import com.obmenix.ma.android.objects.UserSession
import com.obmenix.ma.android.service.OAuthStateService

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asFlow

/**
 * The injected authenticatedBehaviorSubject is shared with whoever else holds it; the default
 * loginFailureSubject is a PublishSubject, so failures reported while nothing subscribes are
 * dropped.
 */
class AuthManagerImpl(
    val oAuthStateService: OAuthStateService,
    private val profileController: ProfileController,
    internal val tokenRepository: TokenRepository,
    internal val authenticatedBehaviorSubject: BehaviorSubject<Boolean>,
    val baseUrl: String,
    buildInfo: BuildInfo,
    internal val loginFailureSubject: PublishSubject<ErrorDetails> = PublishSubject.create()
) : AuthManagerHelper {

    /**
     * Posted only from setUser, logout and init, never on membership changes; postValue delivers
     * later on the main thread, so reading the value right afterwards may return the old one.
     */
    internal val isAuthenticatedState: MutableLiveData<Boolean> = MutableLiveData()

    val authenticatedObservable: Observable<Boolean>
        get() {
            return authenticatedBehaviorSubject
        }

    val loginFailureObservable: Observable<ErrorDetails>
        get() {
            return loginFailureSubject
        }

    /**
     * The emitted Boolean is ignored; each emission re-reads the user and membership, so a session
     * reflects state at emission time.
     */
    override val userSessionObservable: Observable<UserSession>
        get() {
            return authenticatedObservable
                .map { UserSession(authenticatedUser(), membership()) }
        }

    /**
     * A signed-out session maps to an empty name, and distinctUntilChanged drops repeats, so a
     * membership change for the same user emits nothing here.
     */
    override val userObservable: Observable<String>
        get() {
            return userSessionObservable
                .map { session ->
                    session.currentUser?.name ?: ""
                }
                .distinctUntilChanged()
        }

    /**
     * Each collector subscribes separately and, through the BehaviorSubject, first receives the
     * latest state.
     */
    override suspend fun userSessionFlow(): Flow<UserSession> {
        return userSessionObservable.asFlow()
    }

    /**
     * Implementation methods
     */
    override fun isAuthenticated(): Boolean {
        // A stored token alone, as after validateOAuthUriSingle, still counts as signed out until
        // setUser supplies a user.
        return provideToken() != null && authenticatedUser() != null
    }

    val hasCurrentMembership: Boolean
        get() = membership() != null

    override val hasMemberships: Boolean
        get() = authenticatedUser()?.memberships?.isNotEmpty() ?: false

    override fun hasToken(): Boolean {
        return tokenRepository.hasToken()
    }

    override fun storeToken(accessToken: AccessToken) {
        tokenRepository.storeToken(accessToken)
    }

    override fun provideToken(): String? {
        return tokenRepository.provideToken()
    }

    override fun destroyToken() {
        tokenRepository.destroyToken()
    }

    /**
     * A validated token is stored and reported as true; an empty result gives false, and no token
     * is stored.
     */
    override fun validateOAuthUriSingle(uri: Uri?): Single<Boolean> {
        return oAuthStateService
            .validateOAuthUri(uri)
            .doOnSuccess { storeToken(it) }
            .isEmpty
            .map { isEmpty -> !isEmpty }
    }

    override fun authenticatedUser(): User? {
        return profileController.getUserIfAvail()
    }

    override fun membership(): Membership? {
        return profileController.getMembershipIfAvail()
    }

    override fun setUser(user: User) {
        profileController.setUser(user)
        isAuthenticatedState.postValue(isAuthenticated())
        authenticatedBehaviorSubject.onNext(isAuthenticated())
    }

    override fun setMembership(membership: Membership) {
        profileController.setMembership(membership)
        // Emits whether a membership is set rather than isAuthenticated, so forceAuthentication
        // subscribers see that value.
        authenticatedBehaviorSubject.onNext(hasCurrentMembership)
    }

    override fun logout() {
        // Clearing comes before publishing so both streams carry the post-logout state.
        destroyToken()
        profileController.clearUser()
        profileController.clearMembership()
        isAuthenticatedState.postValue(isAuthenticated())
        authenticatedBehaviorSubject.onNext(isAuthenticated())
    }

    override fun clearMembership() {
        profileController.clearMembership()
        authenticatedBehaviorSubject.onNext(isAuthenticated())
    }

    override fun buildUri(authType: String?): Uri {
        return oAuthStateService.buildUri(authType)
    }

    override fun buildLogoutUri(): Uri {
        return oAuthStateService.buildLogoutUri()
    }

    override fun userCanAcknowledge(): Boolean {
        return authenticatedUser()?.canAcknowledge ?: false
    }

    override fun getisAuthenticatedState(): LiveData<Boolean> {
        return isAuthenticatedState
    }

    /**
     * takeUntil passes the matching item, so from a held false followed by true this emits false,
     * then true, then completes.
     */
    override fun delayForAuthentication(): Observable<Boolean> {
        return authenticatedObservable
            .observeOn(Schedulers.io())
            .takeUntil(Predicate { haveAccess: Boolean -> haveAccess })
    }

    /**
     * Emits sessions up to and including the first that needs no membership choice, then
     * completes.
     */
    private fun delayForMembership(): Observable<UserSession> {
        return userSessionObservable
            .observeOn(Schedulers.io())
            .takeUntil(Predicate { session: UserSession -> session.isMembershipSelectionRequired == false })
    }

    /**
     * materialize turns completions into items so takeWhile can end the merge; one failure via
     * loginFailed ends the whole stream.
     */
    override fun forceMembership(after: Observable<PresenterAction>): Observable<PresenterAction> {
        // Stops at the first completion or error of either source
        return Observable.merge(
            delayForMembership()
                .flatMap { session ->
                    if (session.isMembershipSelectionRequired) {
                        // Sent for each session that still needs a choice; the first session that
                        // does not is replaced by after.
                        ShowMembershipPicker().toObservable()
                    } else {
                        after
                    }
                }
                .materialize(),
            loginFailureObservable.take(1).materialize()
        )
            .takeWhile { notification -> notification.isOnNext }
            .dematerialize<PresenterAction>()
            .onErrorResumeNext(Function<Throwable, ObservableSource<out PresenterAction>> { error ->
                ErrorDetails(error).toObservable()
            })
    }

    /**
     * Example: the subject holds false, so PromptLogin is emitted and the stream waits; once
     * setUser emits true, the actions from after follow, and the stream ends when after completes.
     * A failure reported through loginFailed before then ends it early.
     */
    override fun forceAuthentication(after: Observable<PresenterAction>): Observable<PresenterAction> {
        // Stops at the first completion or error of either source
        return Observable.merge(
            delayForAuthentication()
                .flatMap { haveAccess ->
                    if (haveAccess == false) {
                        PromptLogin().toObservable()
                    } else {
                        after
                    }
                }
                .materialize(),
            loginFailureObservable.take(1).materialize()
        )
            .takeWhile { notification -> notification.isOnNext }
            .dematerialize<PresenterAction>()
            .onErrorResumeNext(Function<Throwable, ObservableSource<out PresenterAction>> { error ->
                ErrorDetails(error).toObservable()
            })
    }

    /**
     * Reaches only current subscribers of the force* streams.
     */
    override fun loginFailed(message: Message) {
        loginFailureSubject.onNext(ErrorDetails(message))
    }

    override fun forceSigninWithSnackbar(): Observable<PresenterAction> {
        // The success snackbar is shown only after both the sign-in and membership gates pass.
        return forceSignin(
            SnackBarEvent(messageId = R.string.login_success, length = SnackBarDuration.SHORT)
                .toObservable()
        )
    }

    override fun forceSignin(after: Observable<PresenterAction>): Observable<PresenterAction> {
        // forceMembership's stream is subscribed only once sign-in is seen, and each layer listens
        // for login failures on its own.
        return forceAuthentication(forceMembership(after))
    }

    /**
     * Must stay below the isAuthenticatedState initializer, which runs first in declaration order;
     * it seeds the BehaviorSubject so new subscribers receive the starting state at once.
     */
    init {
        isAuthenticatedState.postValue(isAuthenticated())
        authenticatedBehaviorSubject.onNext(isAuthenticated())
    }

}
