/*
 * Holds the issues feed screen's combined state as four immutable slices (core, issue list, auth
 * and label), plus lenses that read one slice or replace it through data-class copy. The reducer
 * chains a core machine, an issue list machine and a label machine into one ReduxMachine over
 * FeedState. Each of the three machines is given the lens to its own slice along with the
 * repositories it needs.
 */
package com.obmenix.ma.android.issues

import com.google.android.gms.maps.model.LatLng
import com.obmenix.ma.android.actions.PresenterAction
import com.obmenix.ma.android.auth.AuthMachine.AuthState
import com.obmenix.ma.android.data.LabelRepository
import com.obmenix.ma.android.data.SearchFilterRepository
import com.obmenix.ma.android.issues.IssueListMachine.IssueListState
import com.obmenix.ma.android.location.GeocoderRepositoryImpl
import com.obmenix.ma.android.login.AuthManagerHelper
import com.obmenix.ma.android.providers.PlaceProvider
import com.obmenix.ma.android.rxbase.CoreMachine
import com.obmenix.ma.android.rxbase.CoreMachine.CoreState
import com.obmenix.ma.android.rxbase.ReduxMachine
import com.obmenix.ma.android.util.functional.Lens
import com.obmenix.ma.android.util.machine.LabelMachine
import com.obmenix.ma.android.util.machine.LabelMachine.LabelState

data class FeedState(
  val base: CoreState = CoreState(),
  val issueListState: IssueListState = IssueListState(),
  val authState: AuthState = AuthState(),
  val labelState: LabelState = LabelState()
) {
  companion object {


    /**
     * Reads and replaces only issueListState. issueListMachineLens below has the same get and set,
     * so either one gives the same result.
     */
    val issueListLens: Lens<FeedState, IssueListState> =
        Lens(
            get = { it.issueListState },
            set = { s1: FeedState, s2: IssueListState -> s1.copy(issueListState = s2) })


    val labelMachineLens: Lens<FeedState, LabelState> =
        Lens(
            get = { it.labelState },
            set = { s1: FeedState, s2: LabelState -> s1.copy(labelState = s2) })


    /**
     * Reaches two levels down: set first copies base with the new busy count, then copies
     * FeedState with that base, so every other CoreState field is kept.
     */
    val busyLens: Lens<FeedState, Int> = Lens(
        get =
        { s: FeedState ->
          s.base.busy
        },
        set =
        { s1: FeedState, s2: Int -> s1.copy(base = s1.base.copy(busy = s2)) })

    val baseLens: Lens<FeedState, CoreState> =
        Lens(get = { it.base }, set = { s1: FeedState, s2: CoreState -> s1.copy(base = s2) })


    val authMachineLens: Lens<FeedState, AuthState> =
        Lens(get = { it.authState }, set = { s1: FeedState, s2: AuthState -> s1.copy(authState = s2) })

    /**
     * Focuses on AuthState rather than FeedState, so it reaches the feed state only after
     * composing it behind authMachineLens, as authStatusLens does.
     */
    val isLoggedInLens: Lens<AuthState, Boolean> =
        Lens(get = { it.isLoggedIn }, set = { s1: AuthState, s2: Boolean -> s1.copy(isLoggedIn = s2) })


    val issueListMachineLens: Lens<FeedState, IssueListState> =
        Lens(
            get = { it.issueListState },
            set = { s1: FeedState, s2: IssueListState -> s1.copy(issueListState = s2) })

    val latLngLens: Lens<IssueListState, LatLng> =
        Lens(set =
        { s1: IssueListState, s2: LatLng ->
          s1.copy(
              latlng = s2)
        },
            get = { s1: IssueListState ->
              s1.latlng
            })

    /**
     * get reads authState.isLoggedIn; set rebuilds authState with the new flag and then FeedState
     * with that authState.
     */
    val authStatusLens: Lens<FeedState, Boolean> =
        authMachineLens.compose(isLoggedInLens)

    /**
     * Gives direct access to the issue list's latlng: set copies the IssueListState and then the
     * FeedState around it.
     */
    val issuesLatLngLens: Lens<FeedState, LatLng> =
        issueListMachineLens.compose(latLngLens)

    /**
     * None of the three composed machines is handed authMachineLens, so authState is read here
     * only through its lenses.
     */
    fun reducer(
        authManager: AuthManagerHelper,
        feedRepository: FeedRepository,
        placeProvider: PlaceProvider,
        labelRepository: LabelRepository,
        geocoderRepositoryImpl: GeocoderRepositoryImpl,
        searchFilterRepository: SearchFilterRepository
    ): ReduxMachine<FeedState, PresenterAction> =
        CoreMachine(baseLens)
            .compose(IssueListMachine(issueListLens, feedRepository, placeProvider, authManager, searchFilterRepository))
            .compose(LabelMachine(geocoderRepositoryImpl, labelRepository, labelMachineLens))
  }
}
