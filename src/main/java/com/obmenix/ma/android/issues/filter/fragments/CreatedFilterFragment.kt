/*
 * Shows the created-date part of the issue filter and turns user input into events on a
 * FilterIssuesViewModel shared at activity scope. Dagger injection in onCreate supplies the
 * factory that onStart uses to fetch that view model. onStart then wires the buttons and the two
 * date fields. Each emitted FilterState is cached in currentFilterState and drives the labels and
 * the clear button. Clicks never change local state directly: every change goes through dispatch
 * and comes back as a new rendered state. onStop tears down what onStart built, so the two must
 * stay paired.
 */
package com.obmenix.ma.android.issues.filter.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.obmenix.ma.android.MyApplication
import com.obmenix.ma.android.R
import com.obmenix.ma.android.databinding.FragmentDateFilterBinding
import com.obmenix.ma.android.issues.filter.ApplyButtonClicked
import com.obmenix.ma.android.issues.filter.ClearButtonClicked
import com.obmenix.ma.android.issues.filter.EndCreatedChanged
import com.obmenix.ma.android.issues.filter.FilterIssuesViewModel
import com.obmenix.ma.android.issues.filter.FilterMachine
import com.obmenix.ma.android.issues.filter.FilterType
import com.obmenix.ma.android.issues.filter.SevenDayCreatedButtonClicked
import com.obmenix.ma.android.issues.filter.StartCreatedChanged
import com.obmenix.ma.android.issues.filter.TodayCreatedButtonClicked
import com.obmenix.ma.android.issues.filter.dagger.FilterIssuesActivityModule
import com.obmenix.ma.android.util.dateStream
import com.obmenix.ma.android.util.debounceClicks

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

class CreatedFilterFragment : Fragment() {

    private var _binding: FragmentDateFilterBinding? = null
    /**
     * Non-null view of the binding; it throws if read before onCreateView or after onDestroyView
     * has cleared it.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var filterIssuesViewModel: FilterIssuesViewModel
    private lateinit var disposable: CompositeDisposable

    /**
     * Holds the last rendered state so date clicks can read the current bounds; until the first
     * emission it is a default FilterState.
     */
    private var currentFilterState = FilterMachine.FilterState()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDateFilterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so viewModelFactory is set before any later
        // lifecycle step reads it.
        requireActivity().applicationContext.let {
            (it as MyApplication).networkComponent
                .plus(FilterIssuesActivityModule(requireActivity()))
                .inject(this)
        }

        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // A fresh container is made on every start because a disposed CompositeDisposable disposes
        // anything added to it afterwards.
        disposable = CompositeDisposable()
        // Scoped to the activity, so this fragment shares filter state with anything else that
        // takes this view model from the same activity.
        filterIssuesViewModel =
            ViewModelProviders.of(requireActivity(), viewModelFactory)
                .get(FilterIssuesViewModel::class.java)
        // A new LiveData observer receives the latest value, so the labels refresh on each start.
        filterIssuesViewModel.filterIssuesLiveData.observe(viewLifecycleOwner) {
            render(it)
        }
        binding.requestHeader.text = getString(R.string.requests_created)
        binding.sevenDayButton.setOnClickListener {
            filterIssuesViewModel.dispatch(SevenDayCreatedButtonClicked)
        }

        binding.todayButton.setOnClickListener {
            filterIssuesViewModel.dispatch(TodayCreatedButtonClicked)
        }


        binding.clear.setOnClickListener {
            filterIssuesViewModel.dispatch(ClearButtonClicked(FilterType.CreatedAt))
        }

        binding.apply.setOnClickListener {
            filterIssuesViewModel.dispatch(ApplyButtonClicked)
        }

        // The map reads currentFilterState at click time, so dateStream gets the start date from
        // the latest render, not from when onStart ran; each value it emits is dispatched as the
        // new start.
        disposable.add(binding.startDate.debounceClicks().map { currentFilterState.issueFilter.createdStart }
            .dateStream(requireActivity().supportFragmentManager)
            .subscribe {
                filterIssuesViewModel.dispatch(StartCreatedChanged(it))
            })

        // Same flow as the start date, but for the end date, dispatched as EndCreatedChanged.
        disposable.add(binding.endDate.debounceClicks().map { currentFilterState.issueFilter.createdEnd }
            .dateStream(requireActivity().supportFragmentManager)
            .subscribe {
                filterIssuesViewModel.dispatch(EndCreatedChanged(it))
            })
    }

    private fun render(state: FilterMachine.FilterState) {
        currentFilterState = state
        renderFilterButtons(state)
    }

    private fun renderFilterButtons(state: FilterMachine.FilterState) {
        with(binding) {
            // Clear is enabled when either bound is set; for example, an end date with an empty
            // start still enables it.
            clear.isEnabled =
                !state.issueFilter.createdEnd.isEmpty() || !state.issueFilter.createdStart.isEmpty()
            // An unset bound shows the plain label in black; a set bound shows its formatted date
            // in blue.
            if (state.issueFilter.createdStart.isEmpty()) {
                startText.text = getString(R.string.start)
                startText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.black))
            } else {
                startText.text = getString(
                    R.string.start_with_date,
                    state.issueFilter.createdStart.toLocalString()
                )
                startText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.scf_blue3))
            }

            if (state.issueFilter.createdEnd.isEmpty()) {
                endText.text = getString(R.string.end)
                endText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.black))
            } else {
                endText.text =
                    getString(R.string.end_with_date, state.issueFilter.createdEnd.toLocalString())
                endText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.scf_blue3))
            }
        }

    }

    override fun onStop() {
        super.onStop()
        // Disposing stops both date subscriptions; removing the observer stops the next onStart
        // from adding a second one that would render twice.
        disposable.dispose()
        filterIssuesViewModel.filterIssuesLiveData.removeObservers(viewLifecycleOwner)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding the destroyed view hierarchy.
        _binding = null
    }

}
