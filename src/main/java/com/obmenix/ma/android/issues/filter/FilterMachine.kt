/*
 * Runs the filter screens as a reducer plus side effects over the filter slice of
 * FilterIssuesState. Taps and typed text arrive as actions, and focusReduce folds them into a
 * changed copy of the IssueFilter. The effects answer other actions with follow-ups: navigation,
 * list loads through loadList, and the write of the filter to the repository. The loaded lists and
 * the search query sit beside the filter in the state, and the only write of the filter here
 * happens on submit.
 */
package com.obmenix.ma.android.issues.filter

import com.obmenix.ma.android.actions.ErrorDetails
import com.obmenix.ma.android.actions.InteractorAction
import com.obmenix.ma.android.actions.Message
import com.obmenix.ma.android.actions.PresenterAction
import com.obmenix.ma.android.data.DateTriple
import com.obmenix.ma.android.data.SearchFilterRepository
import com.obmenix.ma.android.login.AuthManagerHelper
import com.obmenix.ma.android.objects.Geography
import com.obmenix.ma.android.objects.IssueFilter
import com.obmenix.ma.android.objects.Membership
import com.obmenix.ma.android.objects.ServiceRequestType
import com.obmenix.ma.android.rxbase.LensMachine
import com.obmenix.ma.android.util.Either
import com.obmenix.ma.android.util.functional.Lens
import io.reactivex.Observable
import io.reactivex.Single
import org.threeten.bp.LocalDate

/**
 * Edits the issue filter on the filter screens and stores it in [SearchFilterRepository] when it is
 * submitted. Organization users also filter by assignee, category, geography and dates; the lists
 * to pick from come from [FilterIssuesRepository]. [today] gives the date the quick date buttons
 * count from.
 */
class FilterMachine(
    private val searchFilterRepository: SearchFilterRepository,
    private val filterIssuesRepository: FilterIssuesRepository,
    private val authManagerHelper: AuthManagerHelper,
    private val today: () -> LocalDate,
    override val lens: Lens<FilterIssuesState, FilterState>
) : LensMachine<FilterIssuesState, FilterMachine.FilterState, PresenterAction>(lens) {

    interface Actions {
        /**
         * Reads the stored filter and whether the user acts for an organization.
         */
        object Load : InteractorAction()

        data class Loaded(val issueFilter: IssueFilter, val isOrgUser: Boolean) : InteractorAction()

        data class AssigneesLoaded(val assignees: List<Membership>) : InteractorAction()

        data class CategoriesLoaded(val categories: List<ServiceRequestType>) : InteractorAction()

        data class GeographiesLoaded(val geographies: List<Geography>) : InteractorAction()
    }

    /**
     * [query] narrows the lists of the assignee, category and geography screens.
     */
    data class FilterState(
        val issueFilter: IssueFilter = IssueFilter(),
        val isOrgUser: Boolean = false,
        val query: String = "",
        val assignees: List<Membership> = listOf(),
        val categories: List<ServiceRequestType> = listOf(),
        val geographies: List<Geography> = listOf()
    ) {
        val isDefaultFilter: Boolean
            get() = issueFilter.checkIfDefault()

        /**
         * A blank query matches every assignee, since any string contains the empty one. A member
         * with no name is matched as an empty name, so it shows only while the query is blank.
         */
        val assignmentQueryList: List<Membership>
            get() = assignees.filter { (it.user.name ?: "").contains(query, ignoreCase = true) }

        val categoryQueryList: List<ServiceRequestType>
            get() = categories.filter { it.title.contains(query, ignoreCase = true) }

        val geographyQueryList: List<Geography>
            get() = geographies.filter { it.title.contains(query, ignoreCase = true) }

        /**
         * Names, in list order, of the loaded assignees whose user id, turned to a string, is in
         * the filter. Chosen ids that are missing from the loaded list are left out, so this stays
         * empty until the assignee list arrives.
         */
        fun userFilterNames(): List<String> =
            assignees.filter { issueFilter.userIdFilters.contains(it.user.id.toString()) }
                .map { it.user.name ?: "" }

        /**
         * Category ids are compared as they are, while user and geography ids are turned to
         * strings first.
         */
        fun categoryFilterNames(): List<String> =
            categories.filter { issueFilter.categoryIdFilters.contains(it.id) }.map { it.title }

        fun geographyFilterNames(): List<String> =
            geographies.filter { issueFilter.geographyIdFilter.contains(it.id.toString()) }
                .map { it.title }
    }

    /**
     * Works in two steps: the first when computes the filter the action would give, and the second
     * decides what changes in the state.
     */
    override fun focusReduce(state: FilterState, action: PresenterAction): FilterState {
        val filter = state.issueFilter
        // Most branches copy the filter with one part changed. AssignedToSingleId replaces the
        // assignee list with that one id instead of toggling it, and ClearFilterButtonClicked
        // returns a fresh default filter. Each quick date bound calls today() again, so the
        // seven-day created range runs from today minus 7 days to today.
        val newFilter = when (action) {
            is KeywordTextUpdate -> filter.copy(keywords = action.keywords)
            is SortFilterButtonClicked -> filter.copy(sortFilter = action.sortType)
            is StatusFilterRowClicked -> filter.copy(statusFilters = filter.statusFilters.toggle(action.id))
            is AssigneeRowClicked -> filter.copy(userIdFilters = filter.userIdFilters.toggle(action.id))
            is CategoryRowClicked -> filter.copy(categoryIdFilters = filter.categoryIdFilters.toggle(action.id))
            is GeographyRowClicked -> filter.copy(geographyIdFilter = filter.geographyIdFilter.toggle(action.id))
            is AssignedToSingleId -> filter.copy(userIdFilters = listOf(action.id))
            is ClearButtonClicked -> filter.clear(action.filterType)
            is ClearFilterButtonClicked -> IssueFilter()
            is StartCreatedChanged -> filter.copy(createdStart = action.dateTriple)
            is EndCreatedChanged -> filter.copy(createdEnd = action.dateTriple)
            is StartClosedChanged -> filter.copy(closedStart = action.dateTriple)
            is EndClosedChanged -> filter.copy(closedEnd = action.dateTriple)
            is StartDueAtChanged -> filter.copy(dueAtStart = action.dateTriple)
            is EndDueAtChanged -> filter.copy(dueAtEnd = action.dateTriple)
            // Created and closed dates look back a week; due dates look ahead a week.
            is SevenDayCreatedButtonClicked ->
                filter.copy(createdStart = DateTriple(today().minusDays(7)), createdEnd = DateTriple(today()))
            is SevenDayClosedButtonClicked ->
                filter.copy(closedStart = DateTriple(today().minusDays(7)), closedEnd = DateTriple(today()))
            is SevenDayDueAtButtonClicked ->
                filter.copy(dueAtStart = DateTriple(today()), dueAtEnd = DateTriple(today().plusDays(7)))
            is TodayCreatedButtonClicked ->
                filter.copy(createdStart = DateTriple(today()), createdEnd = DateTriple(today()))
            is TodayClosedButtonClicked ->
                filter.copy(closedStart = DateTriple(today()), closedEnd = DateTriple(today()))
            is TodayDueAtButtonClicked ->
                filter.copy(dueAtStart = DateTriple(today()), dueAtEnd = DateTriple(today()))
            else -> filter
        }
        // Load results and query text set their own fields and ignore newFilter. For any other
        // action the same state object comes back when the filter equals the one before.
        return when (action) {
            is Actions.Loaded -> state.copy(issueFilter = action.issueFilter, isOrgUser = action.isOrgUser)
            is Actions.AssigneesLoaded -> state.copy(assignees = action.assignees)
            is Actions.CategoriesLoaded -> state.copy(categories = action.categories)
            is Actions.GeographiesLoaded -> state.copy(geographies = action.geographies)
            is QueryTextUpdate -> state.copy(query = action.query)
            else -> if (newFilter == filter) state else state.copy(issueFilter = newFilter)
        }
    }

    override fun focusEffects(): List<(Observable<PresenterAction>, () -> FilterState) -> Observable<out PresenterAction>> =
        listOf(
            load,
            navigate,
            assignedToMe,
            applyButtonClicked,
            submitFilterClicked,
            refreshAssignees,
            refreshCategory,
            refreshGeographies
        )

    /**
     * An organization user's lists are loaded at once, so the main screen can name the chosen
     * assignees, categories and geographies.
     */
    val load = sideEffectForAction(Actions.Load::class.java) { _, _ ->
        val isOrgUser = authManagerHelper.membership() != null
        // Loaded is emitted first, and concatWith keeps the list refreshes after it, so the stored
        // filter and isOrgUser are in the state before any list load starts. A user without a
        // membership gets no list loads.
        val loaded = Observable.just<PresenterAction>(Actions.Loaded(searchFilterRepository.searchFilter, isOrgUser))
        if (isOrgUser) {
            loaded.concatWith(Observable.just(RefreshAssignees, RefreshCategory, RefreshGeographies))
        } else {
            loaded
        }
    }

    /**
     * Sees every InteractorAction and picks out the button taps by type; any other interactor
     * action gives nothing. The assignee, category and geography buttons also reload their list,
     * so each visit to those screens fetches it again.
     */
    val navigate = sideEffectForAction(InteractorAction::class.java) { action, _ ->
        when (action) {
            is StatusFilterButtonClicked -> Observable.just<PresenterAction>(NavigateToStatusFilter)
            is AssigneeFilterButtonClicked -> Observable.just(NavigateToAssigneeFilter, RefreshAssignees)
            is CategoryFilterButtonClicked -> Observable.just(NavigateToCategoryFilter, RefreshCategory)
            is GeographyFilterButtonClicked -> Observable.just(NavigateToGeographyFilter, RefreshGeographies)
            is DueDateFilterButtonClicked -> Observable.just(NavigateToDueDateFilter)
            is CreatedFilterButtonClicked -> Observable.just(NavigateToCreatedFilter)
            is ClosedFilterButtonClicked -> Observable.just(NavigateToClosedFilter)
            else -> Observable.empty()
        }
    }

    /**
     * With no signed-in user the tap does nothing. Otherwise focusReduce turns AssignedToSingleId
     * into a filter whose assignee list holds just that user's id as a string.
     */
    val assignedToMe = sideEffectForAction(AssignedToMeButton::class.java) { _, _ ->
        val user = authManagerHelper.authenticatedUser()
        if (user == null) Observable.empty() else Observable.just<PresenterAction>(AssignedToSingleId(user.id.toString()))
    }

    /**
     * Apply only leaves the sub-screen; the edited filter stays in the state and is not stored.
     */
    val applyButtonClicked = sideEffectForAction(ApplyButtonClicked::class.java) { _, _ ->
        Observable.just<PresenterAction>(NavigateUp)
    }

    /**
     * Reads the state when submit is tapped, stores its filter, then asks the view to set the
     * activity result and finish.
     */
    val submitFilterClicked = sideEffectForAction(SubmitFilterClicked::class.java) { _, state ->
        searchFilterRepository.searchFilter = state().issueFilter
        Observable.just<PresenterAction>(SetActivityResultAndFinish)
    }

    val refreshAssignees = busyWrap(RefreshAssignees::class.java) { _, _ ->
        loadList(filterIssuesRepository.assignees()) { Actions.AssigneesLoaded(it) }
    }

    val refreshCategory = busyWrap(RefreshCategory::class.java) { _, _ ->
        loadList(filterIssuesRepository.categories()) { Actions.CategoriesLoaded(it) }
    }

    val refreshGeographies = busyWrap(RefreshGeographies::class.java) { _, _ ->
        loadList(filterIssuesRepository.geographies()) { Actions.GeographiesLoaded(it) }
    }

    /**
     * Turns a repository result into one action. An Either.Error becomes ErrorDetails with its
     * message, and a value goes through loaded. An exception from the Single is caught by
     * onErrorReturn and also becomes ErrorDetails, so a failed load ends in an error action rather
     * than an Rx error.
     */
    private fun <T> loadList(
        single: Single<Either<Message, List<T>>>,
        loaded: (List<T>) -> PresenterAction
    ): Observable<PresenterAction> =
        single.map { either ->
            when (either) {
                is Either.Error -> ErrorDetails(either.error)
                is Either.Value -> loaded(either.value)
            }
        }.onErrorReturn { ErrorDetails(it) }.toObservable()

    /**
     * Adds the id if it is absent and removes it if present: toggling "3" on ["1", "3"] gives
     * ["1"], and on ["1"] gives ["1", "3"].
     */
    private fun List<String>.toggle(id: String): List<String> =
        if (contains(id)) minus(id) else plus(id)

    /**
     * Empties only the part that one screen edits: id lists become empty and both date bounds
     * become a default DateTriple, while the rest of the filter is kept.
     */
    private fun IssueFilter.clear(filterType: FilterType): IssueFilter = when (filterType) {
        FilterType.Status -> copy(statusFilters = emptyList())
        FilterType.Assignee -> copy(userIdFilters = emptyList())
        FilterType.Category -> copy(categoryIdFilters = emptyList())
        FilterType.Geography -> copy(geographyIdFilter = emptyList())
        FilterType.DueAt -> copy(dueAtStart = DateTriple(), dueAtEnd = DateTriple())
        FilterType.CreatedAt -> copy(createdStart = DateTriple(), createdEnd = DateTriple())
        FilterType.ClosedAt -> copy(closedStart = DateTriple(), closedEnd = DateTriple())
    }
}
