/*
 * Shows the assignee filter list from the activity-scoped FilterIssuesViewModel and turns user
 * input into actions dispatched back to it. Each state emitted by the ViewModel's LiveData
 * rebuilds the whole row list. Search text becomes QueryTextUpdate actions. Row taps, Clear and
 * Apply dispatch their own actions. The order of lifecycle steps matters. Injection happens in
 * onCreate, the binding exists from onCreateView to onDestroyView, and the search subscription
 * lives from onStart to onStop. onDestroy sends an empty query into the shared state.
 */
package com.obmenix.ma.android.issues.filter.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.obmenix.ma.android.MyApplication
import com.obmenix.ma.android.R
import com.obmenix.ma.android.databinding.FragmentListFilterBinding
import com.obmenix.ma.android.issues.filter.ApplyButtonClicked
import com.obmenix.ma.android.issues.filter.AssigneeRowClicked
import com.obmenix.ma.android.issues.filter.ClearButtonClicked
import com.obmenix.ma.android.issues.filter.FilterIssuesViewModel
import com.obmenix.ma.android.issues.filter.FilterMachine
import com.obmenix.ma.android.issues.filter.FilterType
import com.obmenix.ma.android.issues.filter.QueryTextUpdate
import com.obmenix.ma.android.issues.filter.dagger.FilterIssuesActivityModule
import com.obmenix.ma.android.util.debounceString
import com.obmenix.ma.android.util.makeGoneUnless

import io.reactivex.disposables.Disposable

import javax.inject.Inject

class AssigneeFilterFragment : Fragment() {
    /**
     * This factory is set by the injection in onCreate and is first needed in onStart.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var filterIssuesViewModel: FilterIssuesViewModel
    private var _binding: FragmentListFilterBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!
    private var queryObserver: Disposable? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentListFilterBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Injection runs before `super.onCreate`, so `viewModelFactory` is set before any later
     * lifecycle step reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (requireActivity().applicationContext as MyApplication).networkComponent.plus(
            FilterIssuesActivityModule(
                requireActivity()
            )
        ).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Scoping the ViewModel to the activity means every filter fragment in that activity sees
        // and changes the same state.
        filterIssuesViewModel = ViewModelProviders
            .of(requireActivity(), viewModelFactory)
            .get(FilterIssuesViewModel::class.java)
        // onStart can run several times for one view lifecycle, and each `observe` call adds a new
        // lambda observer. Removing the old observers first keeps exactly one render per emission.
        filterIssuesViewModel.filterIssuesLiveData.removeObservers(viewLifecycleOwner)
        filterIssuesViewModel.filterIssuesLiveData.observe(viewLifecycleOwner) {
            render(it)
        }

        // A new subscription is made on every onStart and disposed in onStop, so typing is only
        // forwarded while the fragment is started.
        queryObserver = binding.filterListSearch
            .debounceString()
            .subscribe { filterIssuesViewModel.dispatch(QueryTextUpdate(it)) }

        binding.clear.setOnClickListener {
            filterIssuesViewModel.dispatch(ClearButtonClicked(FilterType.Assignee))
        }

        binding.apply.setOnClickListener {
            filterIssuesViewModel.dispatch(ApplyButtonClicked)
        }
    }

    private fun render(it: FilterMachine.FilterState) {
        renderFilterButtons(it)
    }

    /**
     * Rebuilds every row from scratch on each state: it clears the container, inflates one row per
     * membership and highlights the rows that are selected.
     */
    private fun renderFilterButtons(state: FilterMachine.FilterState) {
        with(binding) {
            // Clear is enabled only when at least one user id is selected. For example, with
            // `userIdFilters = ["7"]` the button is enabled, and with an empty set it is disabled.
            clear.isEnabled = state.issueFilter.userIdFilters.isNotEmpty()
            filterListContainer.removeAllViews()
            // The "no items" view is visible only when the queried list is empty.
            filterListNoItems.makeGoneUnless(state.assignmentQueryList.isEmpty())
            val inflater = LayoutInflater.from(requireActivity())
            state.assignmentQueryList.forEach { membership ->
                val row =
                    inflater.inflate(R.layout.row_filter, filterListContainer, false) as ViewGroup
                row.findViewById<TextView>(R.id.row_title).text = membership.user.name
                // The selection stores user ids as strings, so the numeric id is converted before
                // the lookup. The click below dispatches the same string form, which keeps the
                // highlight and the toggle consistent.
                if (state.issueFilter.userIdFilters.contains(membership.user.id.toString())) {
                    row.findViewById<FrameLayout>(R.id.row_background).background =
                        ContextCompat.getDrawable(requireActivity(), R.color.scf_bg_grey)
                }
                filterListContainer.addView(row)
                row.setOnClickListener {
                    filterIssuesViewModel.dispatch(AssigneeRowClicked(membership.user.id.toString()))
                }
            }
        }
    }


    override fun onStop() {
        super.onStop()
        // Disposing here stops the debounced search stream from dispatching after the fragment
        // stops.
        queryObserver?.dispose()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The ViewModel is assigned only in onStart, so this guard avoids an
        // uninitialized-property exception if onStart never ran. The empty query keeps this
        // screen's search text from lingering in the shared state.
        if (::filterIssuesViewModel.isInitialized) {
            filterIssuesViewModel.dispatch(QueryTextUpdate(""))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not retained while the fragment
        // object lives on.
        _binding = null
    }
}
