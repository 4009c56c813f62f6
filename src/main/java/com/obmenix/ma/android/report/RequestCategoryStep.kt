/*
 * Shows the category step. The step is injected through the stepper component, and it takes the
 * activity-scoped ReportViewModel. Debounced text from the search box is sent as CategoryQuery,
 * and the list is drawn from the category slice of every new state. Tapping a row sends
 * RequestTypeSelected. The field shown remembers the last slice drawn, so state changes elsewhere
 * in the report do not rebuild the rows.
 */
package com.obmenix.ma.android.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.obmenix.ma.android.R
import com.obmenix.ma.android.actions.Report.CategoryQuery
import com.obmenix.ma.android.actions.Report.RequestTypeSelected
import com.obmenix.ma.android.databinding.ServiceRequestTypeRowBinding
import com.obmenix.ma.android.repository.RemoteStringsRepo
import com.obmenix.ma.android.util.debounceString
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * The categories offered at the report's location, filtered by a search text; tapping one
 * chooses it.
 */
class RequestCategoryStep : Fragment() {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var remoteStringsService: RemoteStringsRepo

    private lateinit var reportViewModel: ReportViewModel

    /**
     * The subscription to the search box, kept so that it ends with the view.
     */
    private var queryDisposable: Disposable? = null

    /**
     * The last slice drawn, compared by data-class equality, so an equal slice skips the redraw.
     */
    private var shown: RequestCategoryState? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before onViewCreated reads viewModelFactory. The lateinit fields would
        // throw if it had not run.
        reportStepperComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_request_category_step, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoping to the activity gives the same ViewModel instance as the activity and the other
        // steps, so they all read one store.
        reportViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(ReportViewModel::class.java)
        queryDisposable = view.findViewById<EditText>(R.id.category_search).debounceString()
            .subscribe { reportViewModel.dispatch(CategoryQuery(it)) }
        reportViewModel.reportStateLiveData.observe(viewLifecycleOwner, Observer { state ->
            state?.requestCategoryState?.let { if (it != shown) render(view, it) }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        queryDisposable?.dispose()
        // Cleared so that a recreated view draws the first state it receives, even if that state
        // equals the one drawn before.
        shown = null
    }

    /**
     * Every row is removed and inflated again on each change.
     */
    private fun render(view: View, state: RequestCategoryState) {
        shown = state
        val list = view.findViewById<LinearLayout>(R.id.category_list)
        list.removeAllViews()
        val categories = state.filteredCategories
        view.findViewById<TextView>(R.id.category_empty).visibility =
            if (categories.isEmpty()) View.VISIBLE else View.GONE
        categories.forEach { category ->
            val row = ServiceRequestTypeRowBinding.inflate(layoutInflater, list, false)
            row.serviceRequestType.text = category.title
            row.serviceRequestTypePrivacyLabel.visibility = if (category.privateVisibility) View.VISIBLE else View.GONE
            // The chosen row is matched by id, not by instance. INVISIBLE, unlike GONE, keeps the
            // mark's space, so chosen and unchosen rows lay out alike.
            row.selectedRequest.visibility = if (category.id == state.requestCategory?.id) View.VISIBLE else View.INVISIBLE
            row.root.setOnClickListener { reportViewModel.dispatch(RequestTypeSelected(category)) }
            list.addView(row.root)
        }
    }
}
