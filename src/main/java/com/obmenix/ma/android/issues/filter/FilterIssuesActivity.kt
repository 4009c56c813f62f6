/*
 * Hosts a navigation graph of filter screens under a toolbar and turns events from a shared
 * FilterIssuesViewModel into navigation, snackbars or a finished result. Dagger injection runs
 * first in onCreate. The view model is fetched in onStart, where its filter-state stream is cached
 * in previousState and its UI-event stream is routed to handle. When SetActivityResultAndFinish
 * arrives, that cached state decides the boolean "filterState" extra returned with RESULT_OK.
 * Screen transitions are suppressed both on entry and on pause.
 */
package com.obmenix.ma.android.issues.filter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.snackbar.Snackbar
import com.obmenix.ma.android.MyApplication
import com.obmenix.ma.android.R
import com.obmenix.ma.android.actions.ErrorDetails
import com.obmenix.ma.android.actions.Message
import com.obmenix.ma.android.actions.UIAction
import com.obmenix.ma.android.analytics.EventTracker
import com.obmenix.ma.android.analytics.HasAnalyticsName
import com.obmenix.ma.android.base.BaseActivity
import com.obmenix.ma.android.databinding.ActivityFilterIssuesBinding
import com.obmenix.ma.android.issues.filter.dagger.FilterIssuesActivityModule
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class FilterIssuesActivity : BaseActivity(), HasAnalyticsName {

    companion object {
        const val FILTER_ISSUES_REQUEST = 1000
        fun startIntent(context: Context): Intent {
            return Intent(context, FilterIssuesActivity::class.java)
        }
    }

    private lateinit var binding: ActivityFilterIssuesBinding

    @JvmField
    @Inject
    var eventTracker: EventTracker? = null

    private lateinit var filterIssuesViewModel: FilterIssuesViewModel
    private var queryObserver: Disposable? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Latest state emitted by the view model. It starts as a fresh FilterState, so handle() has a
     * value even if it finishes before any emission.
     */
    private var previousState: FilterMachine.FilterState = FilterMachine.FilterState()

    override fun getCanonicalStringName(): String = "IssueFilterView"

    /**
     * Injection runs before super.onCreate, so eventTracker and viewModelFactory are set before
     * anything later in creation reads them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (applicationContext as MyApplication).networkComponent
            .plus(FilterIssuesActivityModule(this))
            .inject(this)
        super.onCreate(savedInstanceState)

        // The !! throws if injection left eventTracker null.
        eventTracker!!.trackScreenViewed(canonicalStringName)

        // no animation
        overridePendingTransition(0, 0)


        binding = ActivityFilterIssuesBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // The cast fails if the fragment with id filter_frame is not a NavHostFragment.
        val navController = (supportFragmentManager.findFragmentById(R.id.filter_frame) as NavHostFragment).navController
        // The graph's start destination counts as top level, so the toolbar shows no up arrow
        // there. No drawer is attached, and a failed navigate-up does nothing further because the
        // fallback returns false.
        val configuration= AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()

        binding.toolbar.setupWithNavController(navController,configuration)
    }

    override fun onStart() {
        super.onStart()

        // ViewModelProviders.of(this, …) returns the same instance for this activity on each call,
        // so running onStart again reuses the existing state.
        filterIssuesViewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(FilterIssuesViewModel::class.java)


        // Observers are removed before observing again, so repeated onStart calls do not stack
        // duplicate callbacks for the same owner.
        filterIssuesViewModel.filterIssuesLiveData.removeObservers(this)
        filterIssuesViewModel.filterIssuesLiveData.observe(this, Observer<FilterMachine.FilterState> { state ->
            previousState = state
        })
        filterIssuesViewModel.uiEvents.removeObservers(this)
        filterIssuesViewModel.uiEvents.observe(this, Observer<UIAction> { event ->
            handle(event)
        })
    }

    override fun onStop() {
        super.onStop()
        queryObserver?.dispose()
    }

    /**
     * Each known UIAction becomes a navigation, a result or a snackbar. Since when is used as a
     * statement, any other event type is silently ignored.
     */
    private fun handle(event: UIAction) {
        when (event) {
            is SetActivityResultAndFinish -> {
                val returnIntent = Intent()
                // The extra is true only when the cached state is not the default filter, so the
                // caller learns whether a filter is active.
                returnIntent.putExtra("filterState", !previousState.isDefaultFilter)
                setResult(Activity.RESULT_OK, returnIntent)
                finish()
            }

            is NavigateUp ->
                Navigation.findNavController(binding.filterFrame).navigateUp()

            is NavigateToStatusFilter ->
                Navigation.findNavController(binding.filterFrame)
                    .navigate(R.id.action_to_statusFilterFragment)

            is NavigateToAssigneeFilter ->
                Navigation.findNavController(binding.filterFrame)
                    .navigate(R.id.action_to_assigneeFilterFragment)

            is NavigateToCategoryFilter ->
                Navigation.findNavController(binding.filterFrame)
                    .navigate(R.id.action_to_categoryFilterFragment)

            is NavigateToDueDateFilter ->
                Navigation.findNavController(binding.filterFrame)
                    .navigate(R.id.action_to_dueDateFilterFragment)

            is NavigateToCreatedFilter ->
                Navigation.findNavController(binding.filterFrame)
                    .navigate(R.id.action_to_createdFilterFragment)

            is NavigateToClosedFilter ->
                Navigation.findNavController(binding.filterFrame)
                    .navigate(R.id.action_to_closedFilterFragment)

            is NavigateToGeographyFilter ->
                Navigation.findNavController(binding.filterFrame)
                    .navigate(R.id.action_to_geographyFilterFragment)

            is SetResultCanceled ->
                setResult(RESULT_CANCELED)

            is ErrorDetails ->
                handleSnackBarMessage(event.message)
        }
    }

    /**
     * Shows a Message as a snackbar whose duration comes from the message's length enum.
     */
    private fun handleSnackBarMessage(message: Message) {

        // indexed by the ordinal of the message length
        val lengthArray = intArrayOf(Snackbar.LENGTH_SHORT, Snackbar.LENGTH_LONG, Snackbar.LENGTH_INDEFINITE)

        // The enum ordinal picks the duration, e.g. ordinal 1 gives LENGTH_LONG. An ordinal above
        // 2 would be outside the array.
        var snackbar = snackbarUtil.createSnackbar(message.toString(resources), lengthArray[message.length.ordinal])
        // With an action id, the duration is forced to indefinite whatever length was chosen. The
        // id is used as the action's text resource, and a tap sends message.action back to the
        // view model if one is set.
        if (message.actionId != null) {
            snackbar = snackbar.setDuration(Snackbar.LENGTH_INDEFINITE).setAction(message.actionId!!.toInt()) {
                if (message.action != null) {
                    filterIssuesViewModel.dispatch(message.action!!)
                }
            }
        }
        snackbar.show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        return when (id) {
            // The toolbar's home button is treated exactly like the back button.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    }

    override fun onPause() {
        super.onPause()
        // Repeating the zero-animation override here also removes the exit transition.
        overridePendingTransition(0, 0)
    }

}
