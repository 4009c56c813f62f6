/*
 * Shows the issue filter's four status choices plus clear and apply buttons, and sends each tap as
 * an action to the FilterIssuesViewModel shared with the host activity. Dependencies are injected
 * in onCreate, and the view binding is inflated in onCreateView. onStart fetches the view model,
 * subscribes to its filter state and wires the click listeners, so it needs both injection and
 * binding to be done first. Every emitted state is redrawn by renderFilterButtons, and the binding
 * is dropped in onDestroyView.
 */
package com.obmenix.ma.android.issues.filter.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.obmenix.ma.android.MyApplication
import com.obmenix.ma.android.databinding.FragmentStatusFilterBinding
import com.obmenix.ma.android.issues.filter.ApplyButtonClicked
import com.obmenix.ma.android.issues.filter.ClearButtonClicked
import com.obmenix.ma.android.issues.filter.FilterIssuesViewModel
import com.obmenix.ma.android.issues.filter.FilterMachine
import com.obmenix.ma.android.issues.filter.FilterType
import com.obmenix.ma.android.issues.filter.StatusFilterRowClicked
import com.obmenix.ma.android.issues.filter.dagger.FilterIssuesActivityModule

import javax.inject.Inject

class StatusFilterFragment : Fragment() {

    /**
     * Set by the inject call in onCreate and used in onStart to build the FilterIssuesViewModel.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var filterIssuesViewModel: FilterIssuesViewModel

    /**
     * Backing field for binding, which throws if read while this is null.
     */
    private var _binding: FragmentStatusFilterBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment machinery adds the returned root view
        // itself.
        _binding = FragmentStatusFilterBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The inject call runs before super.onCreate, so viewModelFactory is set before any later
     * lifecycle callback reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (requireActivity().applicationContext as MyApplication).networkComponent
                .plus(FilterIssuesActivityModule(requireActivity())).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()

        // The activity is the owner, so this fragment gets the same view model instance as any
        // other caller scoped to that activity.
        filterIssuesViewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(FilterIssuesViewModel::class.java)

        // onStart can run more than once for one view (stop then start). Removing the earlier
        // observers first keeps each state from being rendered several times.
        filterIssuesViewModel.filterIssuesLiveData.removeObservers(viewLifecycleOwner)
        filterIssuesViewModel.filterIssuesLiveData.observe(viewLifecycleOwner) {
            render(it)
        }

        // Each row sends its status id. These ids must match the strings checked in
        // renderFilterButtons, or a row would never show as checked.
        binding.filterOpened.setOnClickListener {
            filterIssuesViewModel.dispatch(

                    StatusFilterRowClicked(
                            id = "open"
                    )
            )
        }

        binding.filterAcknowledged.setOnClickListener {
            filterIssuesViewModel.dispatch(

                    StatusFilterRowClicked(
                            id = "acknowledged"
                    )
            )
        }

        binding.filterClosed.setOnClickListener {
            filterIssuesViewModel.dispatch(

                    StatusFilterRowClicked(
                            id = "closed"
                    )
            )
        }

        binding.filterArchived.setOnClickListener {
            filterIssuesViewModel.dispatch(

                    StatusFilterRowClicked(
                            id = "archived"
                    )
            )
        }

        // Clears only the status part of the filter, as chosen by FilterType.Status.
        binding.clear.setOnClickListener {
            filterIssuesViewModel.dispatch(
                    ClearButtonClicked(FilterType.Status)
            )
        }

        binding.apply.setOnClickListener {
            filterIssuesViewModel.dispatch(
                    ApplyButtonClicked
            )
        }
    }

    private fun render(state: FilterMachine.FilterState) {
        renderFilterButtons(state)
    }

    /**
     * Renders the views associated with given state.
     */
    private fun renderFilterButtons(state: FilterMachine.FilterState) {
        // Each row's checked state comes from membership in statusFilters. For example,
        // {"open","closed"} checks the opened and closed rows, unchecks the other two and enables
        // clear.
        binding.filterOpened.isChecked = state.issueFilter.statusFilters.contains("open")
        binding.filterAcknowledged.isChecked = state.issueFilter.statusFilters.contains("acknowledged")
        binding.filterClosed.isChecked = state.issueFilter.statusFilters.contains("closed")
        binding.filterArchived.isChecked = state.issueFilter.statusFilters.contains("archived")
        // Clear is enabled only when at least one status is selected.
        binding.clear.isEnabled =  state.issueFilter.statusFilters.isNotEmpty()
    }

    /**
     * The binding is released because the view outlives nothing past this point; any binding
     * access after this throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Consider not storing the binding instance in a field
        // if not needed.
        _binding = null
    }
}
