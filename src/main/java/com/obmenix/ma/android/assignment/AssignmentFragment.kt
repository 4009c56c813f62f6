/*
 * A fragment that lets the user search for and pick an assignee, created by newInstance with an
 * Issue in its arguments. On every start it takes the AssignmentViewModel from the hosting
 * activity, rebuilds the list adapter and observes the view model's state. It also sends debounced
 * search text back as Query actions. Each new state is rendered into the search box, the list and
 * a visibility dialog. onStop clears the subscriptions and removes the observer, so they are
 * active only between start and stop.
 */
package com.obmenix.ma.android.assignment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.rxbinding2.widget.RxSearchView
import com.obmenix.ma.android.MyApplication
import com.obmenix.ma.android.R
import com.obmenix.ma.android.dagger.issues.newDetail.IssueDetailActivityModule
import com.obmenix.ma.android.databinding.FragAssignmentBinding
import com.obmenix.ma.android.issues.newDetail.IssueDetailActivity
import com.obmenix.ma.android.objects.Issue
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class AssignmentFragment : Fragment() {

    companion object {
        /**
         * The Issue is stored under the key "issue_bundle", and putParcelable requires Issue to be
         * Parcelable.
         */
        fun newInstance(issue: Issue) = AssignmentFragment().apply {
            arguments = Bundle().apply {
                putParcelable("issue_bundle", issue)
            }
        }
    }

    private var _binding: FragAssignmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, because reading it outside that span
     * throws a NullPointerException.
     */
    private val binding get() = _binding!!

    private lateinit var assignmentViewModel: AssignmentViewModel

    private lateinit var disposables: CompositeDisposable
    private lateinit var assignmentVisibilitySheet: AssignmentVisibilityDialog
    private lateinit var assigneesAdapter: AssigneeAdapter

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Builds the Dagger subcomponent from the application's network component, scoped to the
     * hosting activity, and the cast throws unless that activity is an IssueDetailActivity.
     */
    override fun onAttach(context: Context) {
        (requireActivity().applicationContext as MyApplication)
                .networkComponent
                .issueDetailActivityComponent(IssueDetailActivityModule(requireActivity() as IssueDetailActivity))
                .assignmentFragmentComponent()
        super.onAttach(context)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragAssignmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Recreated on every start, and onStop clears it.
        disposables = CompositeDisposable()

        // The hosting activity must provide the view model by implementing AssignmentViewModelProvider.
        assignmentViewModel = (requireActivity() as AssignmentViewModelProvider).provideAssignmentViewModel()
        // The dialog outlives stop and start, so it is built only once, with the first view model
        // obtained.
        if (!::assignmentVisibilitySheet.isInitialized) {
            assignmentVisibilitySheet = AssignmentVisibilityDialog(assignmentViewModel)
        }
        // The adapter is replaced on every start and begins empty until the observer delivers a
        // state.
        setupRecyclerView()

        // Listen for presentation state
        assignmentViewModel.assignmentState.observe(viewLifecycleOwner) { state ->
            state?.let {
                render(it)
            }
        }

        // Search input
        disposables.add(
            RxSearchView.queryTextChanges(binding.searchView)
                .skipInitialValue()
                .debounce(200, TimeUnit.MILLISECONDS)
                .map { it.toString() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { query ->
                    assignmentViewModel.dispatch(AssignmentMachine.Actions.Query(query))
                }
        )
    }

    override fun onStop() {
        super.onStop()
        disposables.clear()
        assignmentViewModel.assignmentState.removeObservers(viewLifecycleOwner)
    }

    private fun setupRecyclerView() {
        val unassignmentLabel = getString(R.string.assignment_unassigned)
        assigneesAdapter = AssigneeAdapter(unassignmentLabel, arrayListOf(), assignmentViewModel)
        binding.assignees.apply {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            // Tells the RecyclerView that changes to the adapter's content do not change the
            // view's own size.
            setHasFixedSize(true)
            adapter = assigneesAdapter
        }
    }

    private fun render(assignmentState: AssignmentMachine.AssignmentState) {
        // Passing false only fills the box and does not submit the query.
        binding.searchView.setQuery(assignmentState.query, false)
        assigneesAdapter.render(assignmentState)
        assignmentVisibilitySheet.renderVisibility(assignmentState, childFragmentManager)
    }
}
