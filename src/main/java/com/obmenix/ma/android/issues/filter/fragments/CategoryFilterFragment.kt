/*
 * Shows the category filter list from the activity-scoped FilterIssuesViewModel and sends user
 * input back to it as actions. Every state from the ViewModel's LiveData rebuilds all category
 * rows. Debounced search text becomes QueryTextUpdate actions. Row taps, Clear and Apply dispatch
 * CategoryRowClicked, ClearButtonClicked(Category) and ApplyButtonClicked. Its lifecycle order is
 * the same as the assignee screen's: inject in onCreate, subscribe in onStart, dispose in onStop,
 * and reset the query in onDestroy.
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
import com.obmenix.ma.android.issues.filter.CategoryRowClicked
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

class CategoryFilterFragment : Fragment() {
    /**
     * This factory is filled by the injection in onCreate and is read in onStart to obtain the
     * ViewModel.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var filterIssuesViewModel: FilterIssuesViewModel
    private var _binding: FragmentListFilterBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, and throws outside that window.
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
     * The component is built with a fresh module for this activity. Injecting before
     * `super.onCreate` guarantees the factory is set for onStart.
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
        // The ViewModel is scoped to the activity, so this screen shares its filter state with the
        // other filter fragments.
        filterIssuesViewModel = ViewModelProviders
            .of(requireActivity(), viewModelFactory)
            .get(FilterIssuesViewModel::class.java)
        // Each `observe` call adds a new lambda observer and onStart may repeat, so stale
        // observers are removed first to avoid duplicate renders.
        filterIssuesViewModel.filterIssuesLiveData.removeObservers(viewLifecycleOwner)
        filterIssuesViewModel.filterIssuesLiveData.observe(viewLifecycleOwner) {
            render(it)
        }

        // The subscription is recreated on each onStart and disposed in onStop.
        queryObserver = binding.filterListSearch
            .debounceString()
            .subscribe { filterIssuesViewModel.dispatch(QueryTextUpdate(it)) }


        // Clears only the category selection, because the action names FilterType.Category.
        binding.clear.setOnClickListener {
            filterIssuesViewModel.dispatch(ClearButtonClicked(FilterType.Category))
        }

        binding.apply.setOnClickListener {
            filterIssuesViewModel.dispatch(ApplyButtonClicked)
        }
    }

    private fun render(it: FilterMachine.FilterState) {
        renderFilterButtons(it)
    }

    /**
     * Rebuilds the row list from the current state each time: it empties the container, adds one
     * row per category and grey-highlights the selected ones.
     */
    private fun renderFilterButtons(state: FilterMachine.FilterState) {
        with(binding) {
            // Clear is enabled only while at least one category id is selected.
            clear.isEnabled = state.issueFilter.categoryIdFilters.isNotEmpty()
            filterListContainer.removeAllViews()
            filterListNoItems.makeGoneUnless(state.categoryQueryList.isEmpty())
            val inflater = LayoutInflater.from(requireActivity())
            state.categoryQueryList.forEach { type ->
                val row =
                    inflater.inflate(R.layout.row_filter, filterListContainer, false) as ViewGroup
                row.findViewById<TextView>(R.id.row_title).text = type.title
                // Category ids are compared as they are, with no conversion, and the click below
                // dispatches that same id, so the highlight and the toggle use one key.
                if (state.issueFilter.categoryIdFilters.contains(type.id)) {
                    row.findViewById<FrameLayout>(R.id.row_background).background =
                        ContextCompat.getDrawable(requireActivity(), R.color.scf_bg_grey)
                }
                filterListContainer.addView(row)

                row.setOnClickListener {
                    filterIssuesViewModel.dispatch(CategoryRowClicked(type.id))
                }
            }
        }
    }


    override fun onStop() {
        super.onStop()
        // Stops search text from being dispatched while the fragment is stopped.
        queryObserver?.dispose()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This guard avoids touching the lateinit property when onStart never assigned it. The
        // empty query resets the shared search text.
        if (::filterIssuesViewModel.isInitialized) {
            filterIssuesViewModel.dispatch(QueryTextUpdate(""))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the old view hierarchy can be garbage-collected after the view is
        // destroyed.
        _binding = null
    }
}
