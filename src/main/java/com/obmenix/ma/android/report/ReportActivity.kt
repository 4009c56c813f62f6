/*
 * Hosts the report steps and drives them from the activity-scoped ReportViewModel. Each state
 * updates the address and category synopsis and swaps in the step fragment when the current step
 * changes. A busy count toggles the progress bar, and one-off UI events open login or membership
 * screens, show snackbars, hide the keyboard or close the screen after a successful submission.
 * Back moves one step back through the view model until the first step is reached.
 */
package com.obmenix.ma.android.report

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.obmenix.ma.android.MyApplication
import com.obmenix.ma.android.R
import com.obmenix.ma.android.actions.Attachments.AddImages
import com.obmenix.ma.android.actions.ErrorDetails
import com.obmenix.ma.android.actions.Message
import com.obmenix.ma.android.actions.PromptLogin
import com.obmenix.ma.android.actions.Report.HideKeyboard
import com.obmenix.ma.android.actions.Report.IssueCreationResponse
import com.obmenix.ma.android.actions.Report.MoveBack
import com.obmenix.ma.android.actions.ShowMembershipPicker
import com.obmenix.ma.android.actions.SnackBarEvent
import com.obmenix.ma.android.actions.UIAction
import com.obmenix.ma.android.analytics.EventTracker
import com.obmenix.ma.android.base.BaseActivity
import com.obmenix.ma.android.config.mappings.BuildInfo
import com.obmenix.ma.android.constants.BaseRequestCodes
import com.obmenix.ma.android.dagger.report.ReportActivityModule
import com.obmenix.ma.android.data.report.AttachmentRepository
import com.obmenix.ma.android.login.LoginActivity
import com.obmenix.ma.android.media.ImageIntentHelper
import com.obmenix.ma.android.membership.MembershipActivity
import com.obmenix.ma.android.providers.OptionsProvider
import javax.inject.Inject

/**
 * The report stepper: location, category, possible duplicates, photos, details and who reports.
 * Reached from the Report tab, board actions, a shared image and the /report deep link. Leaving it
 * keeps the draft.
 */
class ReportActivity : BaseActivity() {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var eventTracker: EventTracker
    @Inject lateinit var optionsProvider: OptionsProvider
    @Inject lateinit var buildInfo: BuildInfo

    private lateinit var reportViewModel: ReportViewModel

    private var shownStep: ReportState.Step? = null

    private var currentState: ReportState? = null

    /**
     * Injection runs before super.onCreate so the injected fields are ready when step fragments
     * are restored during that call.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (applicationContext as MyApplication).networkComponent
            .reportActivityComponent(ReportActivityModule(this))
            .inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report)
        enableUpAction()

        // Created with the activity as owner; the step fragments ask requireActivity for the same
        // instance.
        reportViewModel = ViewModelProvider(this, viewModelFactory).get(ReportViewModel::class.java)

        reportViewModel.reportStateLiveData.observe(this, Observer { state -> state?.let { render(it) } })
        // The value is a count of pending work: 2 still shows the bar, and 0 or null hides it.
        reportViewModel.busyStateLiveData.observe(this, Observer { busy ->
            findViewById<ProgressBar>(R.id.report_progress).visibility = if ((busy ?: 0) > 0) View.VISIBLE else View.GONE
        })
        reportViewModel.uiEvents.observe(this, Observer { event -> event?.let { handleEvent(it) } })

        // Photos shared to the app are added to the report, once.
        if (savedInstanceState == null) {
            // An intent without image URIs yields an empty list, which adds nothing.
            ImageIntentHelper.getUris(intent).takeIf { it.isNotEmpty() }?.let {
                reportViewModel.dispatch(AddImages(AttachmentRepository.REPORT_REPOSITORY_KEY, it))
            }
        }
    }

    private fun render(state: ReportState) {
        // Kept for onBackPressed, which needs the step index outside an observer.
        currentState = state
        val synopsis = state.synopsisState
        findViewById<TextView>(R.id.report_synopsis_address).text = synopsis.address.orEmpty()
        findViewById<TextView>(R.id.report_synopsis_category).text = synopsis.categoryTitle.orEmpty()
        // Fragments are replaced only on a real step change and tagged with the step name. After
        // recreation shownStep starts as null, so the first state replaces the restored fragment
        // with a new one.
        if (state.currentStep != shownStep) {
            shownStep = state.currentStep
            supportFragmentManager.beginTransaction()
                .replace(R.id.report_step_container, fragmentFor(state.currentStep), state.currentStep.name)
                .commit()
        }
    }

    /**
     * The when is exhaustive over Step, so adding a step fails to compile until it gets a fragment
     * here.
     */
    private fun fragmentFor(step: ReportState.Step): Fragment = when (step) {
        ReportState.Step.Location -> LocationStep()
        ReportState.Step.RequestCategory -> RequestCategoryStep()
        ReportState.Step.DuplicateIssue -> DuplicateIssueStep()
        ReportState.Step.Image -> ImageStep()
        ReportState.Step.Details -> DetailsStep()
        ReportState.Step.PersonalInformation -> PersonalInformationStep()
    }

    private fun handleEvent(event: UIAction) {
        when (event) {
            is ErrorDetails -> showMessage(event.message)
            is SnackBarEvent -> handleSnackBar(event)
            is HideKeyboard -> hideKeyboard()
            is PromptLogin -> LoginActivity.startActivity(this, REQUEST_CODE_FOR_LOGIN)
            is ShowMembershipPicker -> MembershipActivity.startActivity(this, REQUEST_CODE_FOR_MEMBERSHIP)
            is IssueCreationResponse -> {
                // A non-null issue means the report was created: the rating count is raised by
                // rule name, and the screen closes with RESULT_OK. Without an issue, the error is
                // shown if there is one; otherwise nothing happens.
                if (event.issue != null) {
                    (applicationContext as MyApplication).obmeNixRatingHandler.applyRule("ReportsRule")
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    event.error?.let { showMessage(it) }
                }
            }
        }
    }

    private fun showMessage(message: Message) {
        val snackbar = snackbarUtil.createSnackbar(message.toString(resources), Snackbar.LENGTH_LONG)
        val action = message.action
        // A message gets a snackbar action only when it has an actionId. Tapping it dispatches the
        // message's action, if the message has one.
        if (message.actionId != null) {
            snackbar.setAction(message.actionId) { action?.let { reportViewModel.dispatch(it) } }
        }
        snackbar.show()
    }

    private fun hideKeyboard() {
        // With no focused view there is no window token to use, so nothing is done.
        val view = currentFocus ?: return
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Back goes to the previous step; on the first step it leaves, keeping the draft.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val state = currentState
        // A null state, before the first render, is treated like the first step: the screen closes
        // with RESULT_CANCELED.
        if (state == null || state.currentStepIndex == 0) {
            setResult(Activity.RESULT_CANCELED)
            super.onBackPressed()
        } else {
            reportViewModel.dispatch(MoveBack)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // The up arrow follows the same path as back, so it also steps back through the report.
        @Suppress("DEPRECATION")
        onBackPressed()
        return true
    }

    companion object {
        /**
         * Request codes for the login and membership screens started from handleEvent.
         */
        private const val REQUEST_CODE_FOR_LOGIN = BaseRequestCodes.REQUEST_LOGIN
        private const val REQUEST_CODE_FOR_MEMBERSHIP = BaseRequestCodes.REQUEST_MEMBERSHIP
    }
}
