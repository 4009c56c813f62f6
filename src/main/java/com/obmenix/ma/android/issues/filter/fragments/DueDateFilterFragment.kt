/*
 * Shows a due-date range filter for issues and turns taps into events dispatched to a
 * FilterIssuesViewModel shared with the host activity. Each FilterState emitted by the view
 * model's LiveData goes through render, which caches it and redraws the start and end labels and
 * the clear button. The start and end date views are wired as Rx streams: on a tap they take the
 * cached state's current bound, pass it through dateStream, and dispatch the result as
 * StartDueAtChanged or EndDueAtChanged. Dagger injection in onCreate must come before onStart,
 * which needs viewModelFactory to get the view model; listeners and subscriptions are built in
 * onStart and the subscriptions disposed in onStop.
 */
package com.obmenix.ma.android.issues.filter.fragments

import android.app.Activity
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
import com.obmenix.ma.android.issues.filter.EndDueAtChanged
import com.obmenix.ma.android.issues.filter.FilterIssuesViewModel
import com.obmenix.ma.android.issues.filter.FilterMachine
import com.obmenix.ma.android.issues.filter.FilterType
import com.obmenix.ma.android.issues.filter.SevenDayDueAtButtonClicked
import com.obmenix.ma.android.issues.filter.StartDueAtChanged
import com.obmenix.ma.android.issues.filter.TodayDueAtButtonClicked
import com.obmenix.ma.android.issues.filter.dagger.FilterIssuesActivityModule
import com.obmenix.ma.android.util.dateStream
import com.obmenix.ma.android.util.debounceClicks
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class DueDateFilterFragment : Fragment() {
    /**
     * Last state received from the view model; it starts as a default FilterState so a date tap
     * before the first emission still has bounds to read.
     */
    private var currentFilterState = FilterMachine.FilterState()
    /**
     * Recreated in each onStart because onStop disposes it, and a disposed CompositeDisposable
     * immediately disposes anything added to it later.
     */
    private lateinit var disposable: CompositeDisposable

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var filterIssuesViewModel: FilterIssuesViewModel

    private var _binding: FragmentDateFilterBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDateFilterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (requireActivity().applicationContext as MyApplication)
            .networkComponent
            .plus(
                FilterIssuesActivityModule(requireActivity() as Activity)
            )
            .inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        disposable = CompositeDisposable()

        // Scoped to the activity rather than the fragment, so sibling filter fragments get this
        // same view model instance.
        filterIssuesViewModel = ViewModelProviders.of(requireActivity(), viewModelFactory)
            .get(FilterIssuesViewModel::class.java)

        // onStart runs again after every onStop, and observe with a fresh lambda would register
        // one more observer each time; clearing first keeps one render per emission.
        filterIssuesViewModel.filterIssuesLiveData.removeObservers(viewLifecycleOwner)
        filterIssuesViewModel.filterIssuesLiveData.observe(viewLifecycleOwner) {
            render(it)
        }

        binding.requestHeader.text = getString(R.string.requests_due)

        binding.sevenDayButton.setOnClickListener {
            filterIssuesViewModel.dispatch(SevenDayDueAtButtonClicked)
        }

        binding.todayButton.setOnClickListener {
            filterIssuesViewModel.dispatch(TodayDueAtButtonClicked)
        }

        binding.clear.setOnClickListener {
            filterIssuesViewModel.dispatch(ClearButtonClicked(FilterType.DueAt))
        }

        binding.apply.setOnClickListener {
            filterIssuesViewModel.dispatch(ApplyButtonClicked)
        }

        disposable.add(
            binding.startDate
                .debounceClicks()
                .map {
                    // Read when the tap arrives, not when the stream is built, so the date stream
                    // starts from the latest rendered bound rather than the one current in
                    // onStart.
                    currentFilterState.issueFilter.dueAtStart
                }
                .dateStream(requireActivity().supportFragmentManager)
                .subscribe {
                    filterIssuesViewModel.dispatch(StartDueAtChanged(it))
                }
        )

        disposable.add(
            binding.endDate
                .debounceClicks()
                .map {
                    currentFilterState.issueFilter.dueAtEnd
                }
                .dateStream(requireActivity().supportFragmentManager)
                .subscribe {
                    filterIssuesViewModel.dispatch(EndDueAtChanged(it))
                }
        )
    }

    private fun render(it: FilterMachine.FilterState) {
        // Cached first so the date streams in onStart read this state on their next tap.
        currentFilterState = it
        renderFilterButtons(it)
    }

    private fun renderFilterButtons(it: FilterMachine.FilterState) {
        binding.apply {
            // Clear is enabled when either bound is set; for example, an empty start with a set
            // end still enables it.
            clear.isEnabled = (
                !it.issueFilter.dueAtEnd.isEmpty() ||
                    !it.issueFilter.dueAtStart.isEmpty()
                )

            // An empty bound shows the plain label in black, while a set bound shows the label
            // formatted with toLocalString in scf_blue3.
            if (it.issueFilter.dueAtStart.isEmpty()) {
                startText.text = getString(R.string.start)
                startText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.black))
            } else {
                startText.text = getString(
                    R.string.start_with_date,
                    it.issueFilter.dueAtStart.toLocalString()
                )
                startText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.scf_blue3))
            }

            if (it.issueFilter.dueAtEnd.isEmpty()) {
                endText.text = getString(R.string.end)
                endText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.black))
            } else {
                endText.text = getString(R.string.end_with_date, it.issueFilter.dueAtEnd.toLocalString())
                endText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.scf_blue3))
            }
        }
    }

    override fun onStop() {
        super.onStop()

        // Ends both date subscriptions; the next onStart builds new ones on a new
        // CompositeDisposable.
        disposable.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no references to views after they are destroyed.
        _binding = null
    }
}
