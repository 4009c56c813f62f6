/*
 * Shows who will send the report and offers two submit buttons bound to the shared report view
 * model. Every state refreshes the displayed name, the anonymous note, the buttons' enabled flags
 * and whether the guest button is shown. The screen only dispatches SubmitForm or
 * SubmitFormAsGuest; signing in and sending the report are handled elsewhere.
 */
package com.obmenix.ma.android.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.obmenix.ma.android.R
import com.obmenix.ma.android.actions.Report.SubmitForm
import com.obmenix.ma.android.actions.Report.SubmitFormAsGuest
import com.obmenix.ma.android.service.DisplayService
import javax.inject.Inject

/**
 * Who reports: the signed-in user (signing in if needed), or a guest where the category allows
 * it; then the report is sent.
 */
class PersonalInformationStep : Fragment() {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var displayService: DisplayService

    private lateinit var reportViewModel: ReportViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        reportStepperComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_personal_information_step, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so the submit actions act on the same draft the other steps
        // filled in.
        reportViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(ReportViewModel::class.java)
        val submit = view.findViewById<Button>(R.id.personal_submit)
        val submitAsGuest = view.findViewById<Button>(R.id.personal_submit_guest)
        submit.setOnClickListener { reportViewModel.dispatch(SubmitForm) }
        submitAsGuest.setOnClickListener { reportViewModel.dispatch(SubmitFormAsGuest) }
        reportViewModel.reportStateLiveData.observe(viewLifecycleOwner, Observer { state ->
            state ?: return@Observer
            val info = state.personalInformationState
            view.findViewById<TextView>(R.id.personal_name).text =
                info.fullname.ifBlank { getString(R.string.rpt_not_signed_in) }
            view.findViewById<TextView>(R.id.personal_anonymous).visibility =
                if (info.anonomize) View.VISIBLE else View.GONE
            // Both buttons follow submitDisabled, so neither can dispatch again while it is set.
            submit.isEnabled = !state.submitDisabled
            submitAsGuest.isEnabled = !state.submitDisabled
            // Guest submission is shown only when the category allows it and nobody is logged in;
            // a logged-in user sees only the normal submit button.
            submitAsGuest.visibility =
                if (info.permitGuestReporting && !state.authState.isLoggedIn) View.VISIBLE else View.GONE
        })
    }
}
