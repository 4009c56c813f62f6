/*
 * Shows a searchable list of geographies for the issues filter and lets the user pick rows for the
 * geography filter through a FilterIssuesViewModel shared with the host activity. Search text is
 * debounced and dispatched as QueryTextUpdate. Each FilterState from the view model's LiveData
 * rebuilds the row list from geographyQueryList and highlights rows whose id appears in
 * geographyIdFilter. Row taps, clear and apply are all sent as events, and the fragment keeps no
 * filter state of its own. The search subscription lives from onStart to onStop, and onDestroy
 * dispatches an empty query to the shared view model.
 */
package com.obmenix.ma.android.issues.filter.fragments

import android.app.Activity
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
import com.obmenix.ma.android.issues.filter.ClearButtonClicked
import com.obmenix.ma.android.issues.filter.FilterIssuesViewModel
import com.obmenix.ma.android.issues.filter.FilterMachine
import com.obmenix.ma.android.issues.filter.FilterType
import com.obmenix.ma.android.issues.filter.GeographyRowClicked
import com.obmenix.ma.android.issues.filter.QueryTextUpdate
import com.obmenix.ma.android.issues.filter.dagger.FilterIssuesActivityModule
import com.obmenix.ma.android.util.debounceString
import com.obmenix.ma.android.util.makeGoneUnless
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class GeographyFilterFragment : Fragment() {
    /**
     * Holds the search subscription from onStart until onStop.
     */
    private var queryObserver: Disposable? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var filterIssuesViewModel: FilterIssuesViewModel

    private var _binding: FragmentListFilterBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentListFilterBinding.inflate(inflater, container, false)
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

        filterIssuesViewModel = ViewModelProviders.of(requireActivity(), viewModelFactory)
            .get(FilterIssuesViewModel::class.java)

        // Clearing first keeps a single observer when onStart runs again after onStop, since each
        // call passes a new lambda.
        filterIssuesViewModel.filterIssuesLiveData.removeObservers(viewLifecycleOwner)
        filterIssuesViewModel.filterIssuesLiveData.observe(viewLifecycleOwner) {
            render(it)
        }

        queryObserver = binding.filterListSearch
            .debounceString()
            .subscribe {
                filterIssuesViewModel.dispatch(QueryTextUpdate(it))
            }

        binding.clear.setOnClickListener {
            filterIssuesViewModel.dispatch(ClearButtonClicked(FilterType.Geography))
        }

        binding.apply.setOnClickListener {
            filterIssuesViewModel.dispatch(ApplyButtonClicked)
        }
    }

    private fun render(it: FilterMachine.FilterState) {
        renderFilterButtons(it)
    }

    private fun renderFilterButtons(it: FilterMachine.FilterState) {
        binding.apply {
            // Clear is enabled once at least one geography id is selected.
            clear.isEnabled = it.issueFilter.geographyIdFilter.isNotEmpty()

            // The list is rebuilt from scratch for every state, so a row never carries a
            // background or listener over from an earlier render.
            filterListContainer.removeAllViews()
            filterListNoItems.makeGoneUnless(it.geographyQueryList.isEmpty())
            it.geographyQueryList.forEach { row ->
                (LayoutInflater.from(requireActivity()).inflate(R.layout.row_filter, filterListContainer, false) as ViewGroup)
                    .apply {
                        findViewById<TextView>(R.id.row_title).text = row.title

                        // Matching is done on strings because the filter holds ids as strings; a
                        // row with id 7 is highlighted when geographyIdFilter contains "7".
                        if (it.issueFilter.geographyIdFilter.contains(row.id.toString())) {
                            findViewById<FrameLayout>(R.id.row_background).background = ContextCompat.getDrawable(requireActivity(), R.color.scf_bg_grey)
                        }

                        // Inflating with attachToRoot false returns the row itself rather than the
                        // container, so it has to be added to the container here explicitly.
                        filterListContainer.addView(this)

                        setOnClickListener {
                            // The highlight is not changed here; it is redrawn when the resulting
                            // state comes back through LiveData.
                            filterIssuesViewModel.dispatch(GeographyRowClicked(row.id.toString()))
                        }
                    }
            }
        }
    }

    override fun onStop() {
        super.onStop()

        queryObserver?.dispose()
    }

    override fun onDestroy() {
        super.onDestroy()

        // The view model is only assigned in onStart, so without this check a fragment destroyed
        // before it ever started would throw on access.
        if (::filterIssuesViewModel.isInitialized) {
            filterIssuesViewModel.dispatch(QueryTextUpdate(""))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
