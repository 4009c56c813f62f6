/*
 * Runs an issue filter screen. It inflates a view binding, injects a view model factory from the
 * application's networkComponent plus a module built with the activity, and gets a
 * FilterIssuesViewModel scoped to the activity, so fragments of the same activity share one filter
 * state. In onStart every button and the search field are wired to dispatch events into that view
 * model, and each FilterState it emits is rendered back onto the views. Rendering checks sort and
 * status toggles, shows one group of rows or the other depending on isOrgUser, and highlights rows
 * that hold a list or a date range. The view model field is only assigned in onStart, so every
 * dispatch path depends on onStart having run first.
 */
package com.obmenix.ma.android.issues.filter.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.obmenix.ma.android.MyApplication
import com.obmenix.ma.android.R
import com.obmenix.ma.android.data.DateTriple
import com.obmenix.ma.android.databinding.FragmentFilterBinding
import com.obmenix.ma.android.issues.filter.AssignedToMeButton
import com.obmenix.ma.android.issues.filter.AssigneeFilterButtonClicked
import com.obmenix.ma.android.issues.filter.CategoryFilterButtonClicked
import com.obmenix.ma.android.issues.filter.ClearFilterButtonClicked
import com.obmenix.ma.android.issues.filter.ClosedFilterButtonClicked
import com.obmenix.ma.android.issues.filter.CreatedFilterButtonClicked
import com.obmenix.ma.android.issues.filter.DueDateFilterButtonClicked
import com.obmenix.ma.android.issues.filter.FilterIssuesViewModel
import com.obmenix.ma.android.issues.filter.FilterMachine
import com.obmenix.ma.android.issues.filter.GeographyFilterButtonClicked
import com.obmenix.ma.android.issues.filter.KeywordTextUpdate
import com.obmenix.ma.android.issues.filter.SortFilterButtonClicked
import com.obmenix.ma.android.issues.filter.StatusFilterButtonClicked
import com.obmenix.ma.android.issues.filter.StatusFilterRowClicked
import com.obmenix.ma.android.issues.filter.SubmitFilterClicked
import com.obmenix.ma.android.issues.filter.dagger.FilterIssuesActivityModule
import com.obmenix.ma.android.util.debounceString
import com.obmenix.ma.android.util.makeGoneUnless
import com.obmenix.ma.android.util.synchronize
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class FilterFragment : Fragment() {

    /**
     * Backing field for the view binding. It is non-null only between onCreateView and
     * onDestroyView, and reading binding outside that window throws.
     */
    private var _binding: FragmentFilterBinding? = null
    private val binding get() = _binding!!

    /**
     * Search subscription, created in onStart and disposed in onStop, so each start gets a fresh
     * one.
     */
    private var queryObserver: Disposable? = null

    /**
     * Assigned in onStart. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var filterIssuesViewModel: FilterIssuesViewModel

    /**
     * Filled by inject(this) in onCreate and used in onStart to build the view model.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    //////////////////////////////////////////////////////////////////////////////////////
    // Lifecycle methods
    //////////////////////////////////////////////////////////////////////////////////////

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentFilterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (requireActivity().applicationContext as MyApplication)
            .networkComponent
            .plus(FilterIssuesActivityModule(requireActivity()))
            .inject(this)
        // Injection runs before super.onCreate, so viewModelFactory is set before any later
        // lifecycle step uses it.
        super.onCreate(savedInstanceState)

        // The callback is tied to this fragment's lifecycle, so pressing back submits the filter
        // instead of the default back behaviour.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            filterIssuesViewModel.dispatch(SubmitFilterClicked)
        }
    }

    override fun onStart() {
        super.onStart()
        // Scoping to requireActivity() returns the same instance on every onStart and to any other
        // fragment of this activity that asks with the same class.
        val FilterIssuesSharedViewModel = ViewModelProviders.of(
            requireActivity(),
            viewModelFactory
        ).get(
            FilterIssuesViewModel::class.java
        )

        filterIssuesViewModel = FilterIssuesSharedViewModel

        // LiveData delivers its latest state when the observer becomes active, so the views are
        // filled from the current filter right after start.
        filterIssuesViewModel.filterIssuesLiveData.observe(viewLifecycleOwner, { viewState ->
            render(viewState)
        })


        // Each value emitted by debounceString on the search field becomes a KeywordTextUpdate
        // carrying that text.
        queryObserver = binding.filterSearch.debounceString().subscribe { n ->
            filterIssuesViewModel.dispatch(KeywordTextUpdate(n))
        }

        binding.clearButton.setOnClickListener {
            filterIssuesViewModel.dispatch(ClearFilterButtonClicked)
        }
        binding.searchButton.setOnClickListener {
            filterIssuesViewModel.dispatch(SubmitFilterClicked)
        }

        binding.filterClosest.setOnClickListener {
            // The sort keys "distance", "rating" and "created_at" must match the strings
            // renderFilterButtons checks, or a toggle would never show as checked.
            filterIssuesViewModel.dispatch(SortFilterButtonClicked("distance"))
        }

        binding.filterVotes.setOnClickListener {
            filterIssuesViewModel.dispatch(SortFilterButtonClicked("rating"))
        }

        binding.filterNewest.setOnClickListener {
            filterIssuesViewModel.dispatch(SortFilterButtonClicked("created_at"))
        }


        // These buttons send bare events, and the view model decides what each one opens or
        // changes.
        binding.filterByStatus.setOnClickListener {
            filterIssuesViewModel.dispatch(StatusFilterButtonClicked)
        }

        binding.filterByAssignee.setOnClickListener {
            filterIssuesViewModel.dispatch(AssigneeFilterButtonClicked)
        }

        binding.filterByCategory.setOnClickListener {
            filterIssuesViewModel.dispatch(CategoryFilterButtonClicked)
        }

        binding.filterByDueDate.setOnClickListener {
            filterIssuesViewModel.dispatch(DueDateFilterButtonClicked)
        }

        binding.filterByCreated.setOnClickListener {
            filterIssuesViewModel.dispatch(CreatedFilterButtonClicked)
        }

        binding.filterByClosed.setOnClickListener {
            filterIssuesViewModel.dispatch(ClosedFilterButtonClicked)
        }

        binding.filterByGeography.setOnClickListener {
            filterIssuesViewModel.dispatch(GeographyFilterButtonClicked)
        }

        binding.assignedToMe.setOnClickListener {
            filterIssuesViewModel.dispatch(AssignedToMeButton)
        }

        binding.filterOpened.setOnClickListener {
            // The status keys sent here are the same strings checked against statusFilters when
            // rendering.
            filterIssuesViewModel.dispatch(StatusFilterRowClicked("open"))
        }
        binding.filterAcknowledged.setOnClickListener {
            filterIssuesViewModel.dispatch(StatusFilterRowClicked("acknowledged"))
        }
        binding.filterClosed.setOnClickListener {
            filterIssuesViewModel.dispatch(StatusFilterRowClicked("closed"))
        }
        binding.filterArchived.setOnClickListener {
            filterIssuesViewModel.dispatch(StatusFilterRowClicked("archived"))
        }
    }

    private fun render(filterState: FilterMachine.FilterState) {
        renderFilterButtons(filterState)
    }

    ///////////////////////////////////
    //filter button
    ///////////////////////////////////
    private fun renderFilterButtons(filterState: FilterMachine.FilterState) {


        // Each sort toggle is checked only if sortFilter contains its key. For example, a
        // sortFilter holding just "rating" checks filterVotes and unchecks the other two.
        binding.filterClosest.isChecked =
            filterState.issueFilter.sortFilter.contains("distance")
        binding.filterNewest.isChecked =
            filterState.issueFilter.sortFilter.contains("created_at")
        binding.filterVotes.isChecked =
            filterState.issueFilter.sortFilter.contains("rating")


        // Writes the state's keywords back into the search field, so a cleared filter also empties
        // the text.
        binding.filterSearch.synchronize(filterState.issueFilter.keywords)

        // Clear is enabled only when the state is not the default filter.
        binding.clearButton.isEnabled = !filterState.isDefaultFilter

        // The status toggles are updated only for users who are not org users. For org users,
        // statuses appear in the status row below instead.
        if (!filterState.isOrgUser) {
            binding.filterOpened.isChecked =
                filterState.issueFilter.statusFilters.contains("open")
            binding.filterAcknowledged.isChecked =
                filterState.issueFilter.statusFilters.contains("acknowledged")
            binding.filterClosed.isChecked =
                filterState.issueFilter.statusFilters.contains("closed")
            binding.filterArchived.isChecked =
                filterState.issueFilter.statusFilters.contains("archived")
        }

        // The org-only rows receive isOrgUser and citizenFilterView receives its negation, so the
        // two groups are always switched in opposite directions.
        binding.assignedToMe.makeGoneUnless(filterState.isOrgUser)
        binding.filterByStatus.makeGoneUnless(filterState.isOrgUser)
        binding.filterByAssignee.makeGoneUnless(filterState.isOrgUser)
        binding.filterByCategory.makeGoneUnless(filterState.isOrgUser)
        binding.filterByDueDate.makeGoneUnless(filterState.isOrgUser)
        binding.filterByCreated.makeGoneUnless(filterState.isOrgUser)
        binding.filterByClosed.makeGoneUnless(filterState.isOrgUser)
        binding.filterByGeography.makeGoneUnless(filterState.isOrgUser)
        binding.citizenFilterView.makeGoneUnless(!filterState.isOrgUser)



        // Status entries are shown as raw keys, while the other rows use name lookups on the
        // state.
        displayFilterListValue(
            filterState.issueFilter.statusFilters,
            binding.statusRowTitle,
            binding.statusRowValue
        )

        displayFilterListValue(
            filterState.geographyFilterNames(),
            binding.geographyRowTitle,
            binding.geographyRowValue
        )

        displayFilterListValue(
            filterState.categoryFilterNames(),
            binding.categoryRowTitle,
            binding.categoryRowValue
        )

        displayFilterListValue(
            filterState.userFilterNames(),
            binding.assigneeRowTitle,
            binding.assigneeRowValue
        )


        // Each date row takes a start and end pair from issueFilter.
        displayFilterDateValue(
            filterState.issueFilter.closedStart,
            filterState.issueFilter.closedEnd,
            binding.closedRowTitle,
            binding.closedRowValue
        )

        displayFilterDateValue(
            filterState.issueFilter.createdStart,
            filterState.issueFilter.createdEnd,
            binding.createdRowTitle,
            binding.createdRowValue
        )


        displayFilterDateValue(
            filterState.issueFilter.dueAtStart,
            filterState.issueFilter.dueAtEnd,
            binding.dueDateRowTitle,
            binding.dueDateRowValue
        )


    }

    /**
     * For a non-empty list, the title and value turn scf_blue3 and the value shows the entries
     * joined by commas, e.g. ["open", "closed"] shows "open, closed". For an empty list, the title
     * turns black and the value is hidden, while its colour is left as it was.
     */
    fun displayFilterListValue(
        list: List<String>,
        title: TextView,
        value: TextView
    ) {

        if (list.isNotEmpty()) {
            title.setTextColor(ContextCompat.getColor(requireActivity(), R.color.scf_blue3))
            value.setTextColor(ContextCompat.getColor(requireActivity(), R.color.scf_blue3))
            value.visibility = View.VISIBLE
            value.text = list.joinToString(", ")
        } else {
            title.setTextColor(ContextCompat.getColor(requireActivity(), R.color.black))
            value.visibility = View.GONE
        }
    }

    fun displayFilterDateValue(
        dateOne: DateTriple,
        dateTwo: DateTriple,
        title: TextView,
        value: TextView
    ) {
        // A date range counts as set only when both ends are non-empty. If either end is empty,
        // the row is shown as unset.
        if (dateOne.isEmpty() || dateTwo.isEmpty()) {
            title.setTextColor(ContextCompat.getColor(requireActivity(), R.color.black))
            value.visibility = View.GONE
        } else {
            title.setTextColor(ContextCompat.getColor(requireActivity(), R.color.scf_blue3))
            value.setTextColor(ContextCompat.getColor(requireActivity(), R.color.scf_blue3))
            value.visibility = View.VISIBLE
            // Formats the range through hyphon_seperate_date, with each end converted by
            // toLocalString().
            value.text = getString(
                R.string.hyphon_seperate_date,
                dateOne.toLocalString(),
                dateTwo.toLocalString()
            )
            // When both ends are today, the range text set just above is replaced by the today
            // string.
            if (dateOne.isToday() && dateTwo.isToday()) {
                value.text = getString(R.string.today)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Only the search subscription is released here. The click listeners and the LiveData
        // observer stay in place.
        queryObserver?.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be collected while the fragment
        // instance lives on.
        _binding = null
    }
}
