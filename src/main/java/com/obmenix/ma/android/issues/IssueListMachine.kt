/*
 * Folds presenter actions into the issue-list slice of the feed state, reached through a lens, and
 * runs the effects that fetch issue pages from the feed repository. Triggers such as place
 * updates, map gestures, refreshes, paging, votes and card or marker taps each start an effect.
 * The effect reads the current IssueListState through a thunk, queries the repository through
 * getPage and issuesQuery, and maps the response into ReplaceIssueList, AppendIssueList,
 * RefreshIssue or ErrorDetails. These actions flow back into focusReduce. Full-list reloads emit
 * IssueTransactionStart ahead of the fetch, so the pending transaction id is in state before the
 * ReplaceIssueList carrying that id arrives. Paging relies on lastLoadedPage and lastPage, which
 * only the reducer updates.
 */
package com.obmenix.ma.android.issues

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.SphericalUtil
import com.obmenix.ma.android.R
import com.obmenix.ma.android.actions.BusyState
import com.obmenix.ma.android.actions.ErrorDetails
import com.obmenix.ma.android.actions.Message
import com.obmenix.ma.android.actions.Nop
import com.obmenix.ma.android.actions.ObserveUser
import com.obmenix.ma.android.actions.PresenterAction
import com.obmenix.ma.android.actions.ReadyState
import com.obmenix.ma.android.actions.TransactionSink
import com.obmenix.ma.android.actions.TransactionStart
import com.obmenix.ma.android.actions.feed.AppendIssueList
import com.obmenix.ma.android.actions.feed.CurrentPlaceUnknown
import com.obmenix.ma.android.actions.feed.FilterStatusChanged
import com.obmenix.ma.android.actions.feed.IssueCardClicked
import com.obmenix.ma.android.actions.feed.IssueCommentClicked
import com.obmenix.ma.android.actions.feed.IssueDetailReturned
import com.obmenix.ma.android.actions.feed.IssueFeedTypeButtonClicked
import com.obmenix.ma.android.actions.feed.IssueMarkerClicked
import com.obmenix.ma.android.actions.feed.IssueTransactionStart
import com.obmenix.ma.android.actions.feed.MapGestured
import com.obmenix.ma.android.actions.feed.ObserveFilterStatus
import com.obmenix.ma.android.actions.feed.ObservePlace
import com.obmenix.ma.android.actions.feed.PlaceChanged
import com.obmenix.ma.android.actions.feed.RefreshIssue
import com.obmenix.ma.android.actions.feed.RefreshIssues
import com.obmenix.ma.android.actions.feed.ReplaceIssueList
import com.obmenix.ma.android.actions.feed.ShowIssueDetail
import com.obmenix.ma.android.actions.feed.ShowMoreIssues
import com.obmenix.ma.android.actions.feed.ToggleMapType
import com.obmenix.ma.android.actions.feed.UserAuthChanged
import com.obmenix.ma.android.actions.feed.VoteOrRevoke
import com.obmenix.ma.android.api.objects.IssuesResponse
import com.obmenix.ma.android.constants.BaseLocationConstants
import com.obmenix.ma.android.data.SearchFilterRepository
import com.obmenix.ma.android.login.AuthManagerHelper
import com.obmenix.ma.android.objects.Issue
import com.obmenix.ma.android.providers.PlaceProvider
import com.obmenix.ma.android.rxbase.CoreMachine
import com.obmenix.ma.android.rxbase.LensMachine
import com.obmenix.ma.android.util.Either
import com.obmenix.ma.android.util.eitherLeft
import com.obmenix.ma.android.util.eitherRight
import com.obmenix.ma.android.util.replaceAt
import com.obmenix.ma.android.util.functional.Lens

import io.reactivex.Observable
import io.reactivex.Single

/**
 * The state type parameter is the nested IssueListState, which the lens pulls out of FeedState.
 * focusReduce stays a pure state copy, and all I/O lives in the effect lambdas listed by
 * focusEffects.
 */
class IssueListMachine(
    override val lens: Lens<FeedState, IssueListState>,
    private val feedRepository: FeedRepository,
    private val placeProvider: PlaceProvider,
    private val authManagerHelper: AuthManagerHelper,
    private val searchIssuesRepository: SearchFilterRepository
) : LensMachine<FeedState, IssueListMachine.IssueListState, PresenterAction>(lens) {
    /**
     * Every branch returns a copy of the state or the state itself, so actions not listed here
     * leave the slice untouched.
     */
    override fun focusReduce(
        state: IssueListState,
        action: PresenterAction
    ): IssueListState {
        // ErrorDetails clears loading and resets pendingTransactionId to 0, the same value a
        // successful replaceIssueList writes. RefreshIssue sets selectedIssueId back to -1, so
        // refreshSelectedIssue emits nothing until another issue is selected. The feed-type toggle
        // is computed from the index carried by the action, not from the state: 0 gives 1, and any
        // other value gives 0.
        return when (action) {
            is ErrorDetails -> state.copy(
                isLoading = false,
                pendingTransactionId = 0
            )
            is ShowMoreIssues -> state.copy(isLoading = true)
            is ReplaceIssueList -> replaceIssueList(action, state)
            is AppendIssueList -> appendIssueList(action, state)
            is RefreshIssue -> state.copy(
                issueList = state.findAndReplaceIssue(action.issue),
                selectedIssueId = -1
            )
            is PlaceChanged -> state.copy(
                latlng = action.latLng
            )
            is MapGestured -> state.copy(
                latLngBounds = action.latLngBounds
            )
            is UserAuthChanged -> state.copy(
                isLoggedIn = action.isLoggedIn
            )
            is CurrentPlaceUnknown -> state.copy(
                currentPlaceUnknown = action.placeUnknown
            )
            is IssueTransactionStart -> state.copy(
                pendingTransactionId = action.transactionId
            )
            is VoteOrRevoke -> state.copy(
                selectedIssueId = action.issue.id
            )
            is IssueCardClicked -> state.copy(
                selectedIssueId = action.issue.id,
                selectedIssueIsPrivate = action.issue.privateIssue
            )
            is IssueCommentClicked -> state.copy(
                selectedIssueId = action.issue.id,
                selectedIssueIsPrivate = action.issue.privateIssue
            )
            is IssueFeedTypeButtonClicked -> state.copy(
                viewPagerIndex = if (action.viewPagerIndex == 0) 1 else 0
            )
            is FilterStatusChanged -> state.copy(
                isDefaultFilter = action.isDefaultFilter
            )
            is ToggleMapType -> reduceMapType(state)
            else -> state
        }
    }

    /**
     * A page is appended only if it is exactly the one after lastLoadedPage. For example, with
     * lastLoadedPage 2, page 3 is appended and becomes lastLoadedPage. A page 3 arriving again
     * after that is dropped, but isLoading is still cleared.
     */
    private fun appendIssueList(
        action: AppendIssueList,
        state: IssueListState
    ) =
        if (action.newPageNumber != state.lastLoadedPage + 1) {
            state.copy(isLoading = false)
        } else {
            state.copy(
                issueList = state.issueList + action.list,
                lastLoadedPage = action.newPageNumber,
                lastPage = action.lastpage,
                isLoading = false
            )
        }

    /**
     * Flips between the two map styles; the when covers both enum values, so every state toggles.
     */
    private fun reduceMapType(oldState: IssueListState) =
        when (oldState.mapType) {
            IssueListState.MapStyle.Satellite -> oldState.copy(mapType = IssueListState.MapStyle.Default)
            IssueListState.MapStyle.Default -> oldState.copy(mapType = IssueListState.MapStyle.Satellite)
        }

    /**
     * acceptsResolution comes from the TransactionSink contract and decides whether this result
     * belongs to the pending transaction. When it is accepted, lastLoadedPage becomes 1 because
     * replaceIssues and resetBounds always fetch page 1. When it is rejected, the state comes back
     * unchanged, including isLoading.
     */
    private fun replaceIssueList(
        action: ReplaceIssueList,
        state: IssueListState
    ) = if (state.acceptsResolution(action)) {
        state.copy(
            issueList = action.list,
            lastLoadedPage = 1,
            lastPage = action.lastpage,
            isLoading = false,
            pendingTransactionId = 0
        )
    } else {
        state
    }

    /**
     * These are all the effect lambdas this machine contributes. Each one listens for its own
     * action class.
     */
    override fun focusEffects(): List<(Observable<PresenterAction>, () -> IssueListState) -> Observable<out PresenterAction>> = listOf(
        showMoreIssues,
        refreshIssues,
        voteOrRevoke,
        observePlace,
        observeUser,
        observeFilterState,
        issueCardClicked,
        issueDetailReturned,
        mapGestured,
        issueMarkerClicked
    )

    /**
     * IssueTransactionStart goes first so the pending id is stored before the ReplaceIssueList
     * built by resetBounds arrives with that id. The gesture bounds are passed on, so the query is
     * made by visible bounds rather than by point.
     */
    val mapGestured: (Observable<PresenterAction>, () -> IssueListState) -> Observable<out PresenterAction> =
        CoreMachine.busyWrap(MapGestured::class.java) { action, _ ->
            Observable.concatArray(
                IssueTransactionStart.toObservable(),
                CurrentPlaceUnknown(false).toObservable(),
                resetBounds(IssueTransactionStart, action.latlng, action.latLngBounds)
            )
        }

    /**
     * Each user emission is read as signed in when the string is non-blank. It is followed by
     * RefreshIssues, which triggers the refreshIssues effect so the list reloads for the new auth
     * state.
     */
    val observeUser: (Observable<PresenterAction>, () -> IssueListState) -> Observable<out PresenterAction> =
        CoreMachine.sideEffectForAction(ObserveUser::class.java) { _, _ ->
            authManagerHelper.userObservable
                .flatMap {
                    Observable.concatArray(
                        UserAuthChanged(it.isNotBlank()).toObservable(),
                        RefreshIssues.toObservable()
                    )
                }
        }

    /**
     * Each filter-status emission updates isDefaultFilter and then triggers a full reload through
     * RefreshIssues.
     */
    val observeFilterState: (Observable<PresenterAction>, () -> IssueListState) -> Observable<out PresenterAction> =
        CoreMachine.sideEffectForAction(ObserveFilterStatus::class.java) { _, _ ->
            searchIssuesRepository.filterStatusObservable
                .flatMap {
                    Observable.concatArray(
                        FilterStatusChanged(it).toObservable(),
                        RefreshIssues.toObservable()
                    )
                }
        }

    /**
     * Unknown places are filtered out, so only resolved places move the list. resetBounds is
     * called without bounds here, so the query is by point. The resulting ReplaceIssueList carries
     * bounds fitted around the returned issues, and BusyState and ReadyState bracket the sequence.
     */
    val observePlace: (Observable<PresenterAction>, () -> IssueListState) -> Observable<out PresenterAction> =
        CoreMachine.sideEffectForAction(ObservePlace::class.java) { action, _ ->
            placeProvider.placeFlow.filter { !it.isUnknown() }
                .flatMap {
                    Observable.concatArray(
                        BusyState(action).toObservable(),
                        PlaceChanged(it.placeLatLng).toObservable(),
                        IssueTransactionStart.toObservable(),
                        CurrentPlaceUnknown(false).toObservable(),
                        resetBounds(IssueTransactionStart, it.placeLatLng),
                        ReadyState(action).toObservable()
                    )
                }
        }

    /**
     * The state is read once, when the detail screen returns, and the issue last selected by a
     * card or comment click is refetched.
     */
    val issueDetailReturned: (Observable<PresenterAction>, () -> IssueListState) -> Observable<out PresenterAction> =
        CoreMachine.busyWrap(IssueDetailReturned::class.java) { _, state ->
            val currentState = state()
            // Private issues are not reloaded for signed-out users
            if (!currentState.isLoggedIn && currentState.selectedIssueIsPrivate) {
                Observable.empty<PresenterAction>()
            } else refreshSelectedIssue(currentState)
        }

    /**
     * The state snapshot is taken when ShowMoreIssues fires, after the reducer has set isLoading.
     */
    val showMoreIssues: (Observable<PresenterAction>, () -> IssueListState) -> Observable<out PresenterAction> =
        CoreMachine.busyWrap(ShowMoreIssues::class.java) { _, state ->
            moreIssues(state())
        }

    /**
     * issueId is force-unwrapped, so a marker action without an id throws here instead of
     * emitting.
     */
    val issueMarkerClicked: (Observable<PresenterAction>, () -> IssueListState) -> Observable<out PresenterAction> =
        CoreMachine.busyWrap(IssueMarkerClicked::class.java) { action, _ ->
            ShowIssueDetail(action.issueId!!).toObservable()
        }

    /**
     * startWith places IssueTransactionStart ahead of the fetch results. Stored bounds are used
     * when present, otherwise the stored point. Unlike resetBounds, the bounds are passed through
     * unchanged rather than refitted to the results.
     */
    val refreshIssues: (Observable<PresenterAction>, () -> IssueListState) -> Observable<out PresenterAction> =
        CoreMachine.busyWrap(RefreshIssues::class.java) { _, state ->
            val currentState = state()
            replaceIssues(
                currentState.latlng,
                currentState.latLngBounds,
                IssueTransactionStart
            ).startWith(IssueTransactionStart)
        }

    /**
     * isVotedBefore picks revoke or vote, so the same action toggles the vote. Either result
     * becomes RefreshIssue or ErrorDetails through issueAction.
     */
    val voteOrRevoke: (Observable<PresenterAction>, () -> IssueListState) -> Observable<out PresenterAction> =
        CoreMachine.busyWrap(VoteOrRevoke::class.java) { action, state ->
            val signedInVoteOrRevoke =
                if (action.issue.isVotedBefore) {
                    issueAction(feedRepository.revoke(action.issue))
                } else {
                    issueAction(feedRepository.vote(action.issue))
                }

            // After signing in, the refreshed issue is also opened in detail
            val doAction by lazy {
                // For a successful refresh, ShowIssueDetail is added right after RefreshIssue.
                // Errors pass through alone. Being lazy, this stream is only built when the user
                // is signed out.
                signedInVoteOrRevoke.concatMap<PresenterAction> { when (it) {
                    is RefreshIssue -> Observable.just(
                        it,
                        ShowIssueDetail(it.issue)
                    )
                    else -> Observable.just(it)
                } }
            }

            val actionList = if (state().isLoggedIn) signedInVoteOrRevoke else doAction

            // The chosen stream is handed to forceSignin: the plain refresh when signed in, and
            // refresh plus detail when signed out.
            authManagerHelper.forceSignin(actionList)
        }

    val issueCardClicked: (Observable<PresenterAction>, () -> IssueListState) -> Observable<out PresenterAction> =
        CoreMachine.busyWrap(IssueCardClicked::class.java) { action, _ ->
            ShowIssueDetail(action.issue).toObservable()
        }

    /**
     * -1 marks no selection, so nothing is fetched in that case.
     */
    private fun refreshSelectedIssue(currentState: IssueListState): Observable<PresenterAction> {
        return if (currentState.selectedIssueId != -1)
            issueAction(feedRepository.getIssue(currentState.selectedIssueId))
        else
            Observable.empty()
    }

    /**
     * Paging stops only when the total page count is known and already reached. For example, with
     * lastLoadedPage 3 and lastPage 3 nothing is fetched. With lastPage null, the next page is
     * always requested. The query uses state.focus, so bounds win over the point.
     */
    private fun moreIssues(state: IssueListState): Observable<PresenterAction> {
        val lastLoadedPage = state.lastLoadedPage
        val lastPage = state.lastPage

        return if (lastPage != null && lastLoadedPage == lastPage) {
            Observable.empty<PresenterAction>()
        } else {
            val nextPage = state.lastLoadedPage + 1
            getPage(pageNumber = nextPage, focus = state.focus) {
                AppendIssueList(
                    it.issues,
                    nextPage,
                    it.pagination?.pages
                ).toObservable()
            }
        }
    }

    /**
     * Always requests page 1 and emits two actions: the replacement list, stamped with the
     * transaction id, and then an empty-result notice or Nop.
     */
    private fun replaceIssues(
        latLng: LatLng,
        bounds: LatLngBounds?,
        transactionStart: TransactionStart
    ): Observable<PresenterAction> {
        // Bounds are preferred; the point is only used when no bounds are stored.
        val either = bounds?.eitherRight() ?: latLng.eitherLeft()
        return getPage(1, either) {
            Observable.just(
                ReplaceIssueList(
                    it.issues,
                    it.pagination?.pages,
                    latLng,
                    bounds,
                    transactionStart.transactionId
                ),
                noIssueAction(it.issues.isEmpty())
            )
        }
    }

    /**
     * Same as replaceIssues, except the ReplaceIssueList carries bounds fitted to the returned
     * issues instead of the query bounds. For an empty result getBounds gives null.
     */
    private fun resetBounds(
        transactionStart: TransactionStart,
        latLng: LatLng,
        latLngBounds: LatLngBounds? = null
    ): Observable<PresenterAction> {
        val either = latLngBounds?.eitherRight() ?: latLng.eitherLeft()
        return getPage(1, either) {
            Observable.just(
                ReplaceIssueList(
                    it.issues,
                    it.pagination?.pages,
                    latLng,
                    getBounds(it.issues),
                    transactionStart.transactionId
                ),
                noIssueAction(it.issues.isEmpty())
            )
        }
    }

    /**
     * Nop keeps the emitted pair the same shape when issues were found; an empty result becomes an
     * ErrorDetails with the no-issues message.
     */
    private fun noIssueAction(noIssues: Boolean) =
        if (noIssues) ErrorDetails(R.string.no_issues_nearby)
        else Nop()

    /**
     * Runs the query and hands a successful response to fn. A Message error turns into a single
     * ErrorDetails, which the reducer uses to clear loading and the pending transaction.
     */
    private fun getPage(
        pageNumber: Int,
        focus: Either<LatLng, LatLngBounds>,
        fn: (IssuesResponse) -> Observable<PresenterAction>
    ): Observable<PresenterAction> = issuesQuery(pageNumber, focus)
        .flatMapObservable {
            when (it) {
                is Either.Value -> {
                    fn(it.value)
                }
                is Either.Error -> ErrorDetails(it.error).toObservable()
            }
        }

    /**
     * In focus, the Error side holds a LatLng and the Value side holds bounds, so this picks the
     * point or area overload of getIssues.
     */
    private fun issuesQuery(
        pageNumber: Int,
        focus: Either<LatLng, LatLngBounds>
    ): Single<Either<Message, IssuesResponse>> {
        return when (focus) {
            is Either.Error -> feedRepository.getIssues(pageNumber, focus.left)
            is Either.Value -> feedRepository.getIssues(pageNumber, focus.right)
        }
    }

    /**
     * lastLoadedPage starts at 0, so the first ShowMoreIssues asks for page 1. isLoading starts
     * true, and it is cleared by a list result or an error.
     */
    data class IssueListState(
        val issueList: List<Issue> = listOf(),
        val lastLoadedPage: Int = 0,
        val lastPage: Int? = null,
        val isLoading: Boolean = true,
        val mapVersion: Int = 0,
        val isLoggedIn: Boolean = false,
        val currentPlaceUnknown: Boolean = true,
        val latlng: LatLng = BaseLocationConstants.US_CENTER_LATLNG,
        val latLngBounds: LatLngBounds? = null,
        val selectedIssueId: Int = -1,
        val selectedIssueIsPrivate: Boolean = false,
        val viewPagerIndex: Int = 0,
        val isDefaultFilter: Boolean = true,
        val mapType: MapStyle =
            MapStyle.Default,
        val zoom: Double = 50000.0,
        override val pendingTransactionId: Int = 0
    ) : TransactionSink {
        enum class MapStyle {
            Default, Satellite
        }

        /**
         * Derived each time it is read: bounds when present, otherwise the point. moreIssues pages
         * with this value.
         */
        val focus: Either<LatLng, LatLngBounds>
            get() = latLngBounds?.eitherRight() ?: latlng.eitherLeft()

        /**
         * An issue whose id is not in the list leaves the list as it is. Otherwise only the first
         * match is replaced, at its original position.
         */
        fun findAndReplaceIssue(newIssue: Issue): List<Issue> {
            val idx = issueList.indexOfFirst { it.id == newIssue.id }.takeUnless { it == -1 }
                ?: return issueList
            return issueList.replaceAt(idx, newIssue)
        }
    }

    /**
     * Returns null for an empty list. Otherwise it fits a box to all issue positions, then pushes
     * the north-east corner 10 m outward at heading 45 and the south-west corner outward at
     * heading 225. Because the same builder still holds every point, including the two offsets
     * grows the box by roughly 7 m in each direction, and a single issue gives a small box instead
     * of a point.
     */
    fun getBounds(list: List<Issue>): LatLngBounds? =
        if (list.isEmpty()) null
        else {
            val builder = LatLngBounds.Builder()
            list.forEach {
                builder.include(it.latLng())
            }

            with(builder.build()) {
                val northEast = SphericalUtil.computeOffset(northeast, BOUNDS_PADDING, NORTH_EAST_HEADING)
                val southWest = SphericalUtil.computeOffset(southwest, BOUNDS_PADDING, SOUTH_WEST_HEADING)
                builder.include(northEast)
                builder.include(southWest)
            }

            builder.build()
        }

    /**
     * BOUNDS_PADDING is the distance in metres, and the headings are compass degrees, both as
     * computeOffset expects.
     */
    companion object {
        const val BOUNDS_PADDING = 10.0
        const val NORTH_EAST_HEADING = 45.0
        const val SOUTH_WEST_HEADING = 225.0
    }

    /**
     * A failed single-issue call becomes ErrorDetails, and a success becomes RefreshIssue, which
     * the reducer uses to swap the issue into the list by id.
     */
    private fun issueAction(
        listMaybe: Single<Either<Message, Issue>>
    ): Observable<PresenterAction> = listMaybe.map {
        when (it) {
            is Either.Error -> ErrorDetails(it.error)
            is Either.Value -> RefreshIssue(it.value)
        }
    }.toObservable()
}
