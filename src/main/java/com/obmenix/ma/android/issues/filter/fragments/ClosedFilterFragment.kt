/*
 * Shows and edits the closed-date range of an issue filter through an activity-scoped
 * FilterIssuesViewModel. On each start, buttons and date fields are wired to dispatch actions into
 * the view model, and every state it emits is stored in currentFilterState and drawn back onto the
 * binding. Each date-field click is mapped to the last stored closedStart or closedEnd before
 * being passed to dateStream. Subscriptions live from onStart to onStop, and the binding lives
 * from onCreateView to onDestroyView.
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
import com.obmenix.ma.android.issues.filter.EndClosedChanged
import com.obmenix.ma.android.issues.filter.FilterIssuesViewModel
import com.obmenix.ma.android.issues.filter.FilterMachine
import com.obmenix.ma.android.issues.filter.FilterType
import com.obmenix.ma.android.issues.filter.SevenDayClosedButtonClicked
import com.obmenix.ma.android.issues.filter.StartClosedChanged
import com.obmenix.ma.android.issues.filter.TodayClosedButtonClicked
import com.obmenix.ma.android.issues.filter.dagger.FilterIssuesActivityModule
import com.obmenix.ma.android.util.dateStream
import com.obmenix.ma.android.util.debounceClicks
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class ClosedFilterFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var filterIssuesViewModel: FilterIssuesViewModel
    /**
     * Starts as an empty FilterState, so a date click before the first emission reads empty dates.
     */
    private var currentFilterState: FilterMachine.FilterState =
        FilterMachine.FilterState()
    /**
     * Throws if used after onDestroyView and before the next onCreateView.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentDateFilterBinding? = null

    /**
     * Recreated on every onStart, because a disposed CompositeDisposable immediately disposes
     * anything added to it later.
     */
    private lateinit var disposable: CompositeDisposable

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentDateFilterBinding.inflate(inflater, container,false)
        return binding.root
    }

    /**
     * The cast fails unless the application object is a MyApplication. Injection runs before the
     * view model lookup in onStart, which needs viewModelFactory.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (requireActivity().applicationContext as MyApplication)
            .networkComponent
            .plus(FilterIssuesActivityModule(requireActivity()))
            .inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        disposable = CompositeDisposable()
        // Scoped to the activity, so this state is shared with anything else in that activity that
        // uses the same view model.
        filterIssuesViewModel = ViewModelProviders.of(
            requireActivity(),
            viewModelFactory
        )[FilterIssuesViewModel::class.java]

        // onStart runs again after each stop. Without this removal, each restart would add another
        // observer, and every state would be rendered once per restart.
        filterIssuesViewModel.filterIssuesLiveData.removeObservers(viewLifecycleOwner)
        filterIssuesViewModel.filterIssuesLiveData.observe(viewLifecycleOwner) { state ->
            render(state)
        }


        binding.requestHeader.text = getString(R.string.requests_closed)

        binding.sevenDayButton.setOnClickListener {
            filterIssuesViewModel.dispatch(SevenDayClosedButtonClicked)
        }

        binding.todayButton.setOnClickListener {
            filterIssuesViewModel.dispatch( TodayClosedButtonClicked)
        }

        binding.clear.setOnClickListener {
            // Tags the clear with FilterType.ClosedAt, telling the view model which range the
            // request targets.
            filterIssuesViewModel.dispatch(ClearButtonClicked(FilterType.ClosedAt))
        }

        binding.apply.setOnClickListener {
            filterIssuesViewModel.dispatch(ApplyButtonClicked)
        }

        val onStartChanged = { date: com.obmenix.ma.android.data.DateTriple ->
            filterIssuesViewModel
                .dispatch(StartClosedChanged( date ))
        }

        val startObservable = binding.startDate.debounceClicks()
            .map {
                // Read when the click happens, not when the stream is built, so the latest
                // rendered start date is used.
                currentFilterState.issueFilter.closedStart
            }

        // Uses the activity's fragment manager rather than this fragment's child manager.
        disposable.add(startObservable.dateStream(requireActivity().supportFragmentManager)
            .subscribe { onStartChanged(it) })

        val onEndChanged = { date: com.obmenix.ma.android.data.DateTriple ->
            filterIssuesViewModel
                .dispatch(EndClosedChanged(date))
        }

        val endObservable = binding.endDate.debounceClicks()
            .map {
                currentFilterState.issueFilter.closedEnd
            }

        disposable.add(endObservable.dateStream(requireActivity().supportFragmentManager)
            .subscribe{ onEndChanged(it) })
    }

    private fun render(state: FilterMachine.FilterState) {
        // Stored so later date clicks can read the current closed dates.
        currentFilterState = state
        renderFilterButtons(state)
    }

    private fun renderFilterButtons(state: FilterMachine.FilterState) {
        // Enabled when either end of the range is set. For example, with only closedEnd set, clear
        // is still enabled.
        binding.clear
            .isEnabled = !state.issueFilter.closedEnd.isEmpty() || !state.issueFilter.closedStart.isEmpty()

        // An empty date shows the plain label in black. A set date shows the label with the date
        // from toLocalString in scf_blue3. The end field below follows the same rule.
        if (state.issueFilter.closedStart.isEmpty()) {
            binding.startText.text = getString(R.string.start)
            binding.startText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.black))
        } else {
            binding.startText.text = getString(R.string.start_with_date, state.issueFilter.closedStart.toLocalString())
            binding.startText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.scf_blue3))
        }

        if (state.issueFilter.closedEnd.isEmpty()) {
            binding.endText.text = getString(R.string.end)
            binding.endText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.black))
            
        } else {
            binding.endText.text = getString(R.string.end_with_date, state.issueFilter.closedEnd.toLocalString())
            binding.endText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.scf_blue3))
        }
    }

    override fun onStop() {
        super.onStop()
        // Ends both date-click subscriptions. The click listeners stay attached and are replaced
        // on the next onStart.
        disposable.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive by this fragment.
        _binding = null
    }
}
