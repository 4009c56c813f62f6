/*
 * Lists candidate duplicate issues from the shared report state. Each row shows the summary, the
 * address, the status coloured by StatusColor, the vote count, and a vote or unvote button. Rows
 * are rebuilt only when the issue list differs from the last one drawn. Buttons only dispatch
 * actions, so any change to the list reaches the screen through a new state.
 */
package com.obmenix.ma.android.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.obmenix.ma.android.R
import com.obmenix.ma.android.actions.Report.ConfirmStep
import com.obmenix.ma.android.actions.Report.UnVoteIssue
import com.obmenix.ma.android.actions.Report.VoteIssue
import com.obmenix.ma.android.objects.Issue
import com.obmenix.ma.android.objects.StatusColor
import javax.inject.Inject

/**
 * Open issues of the chosen category near the location: the user may vote on one of them, or go
 * on with a new report.
 */
class DuplicateIssueStep : Fragment() {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Maps an issue's status text to the colour the status label is drawn in.
     */
    @Inject lateinit var statusColor: StatusColor

    private lateinit var reportViewModel: ReportViewModel

    /**
     * The last list drawn; null forces the next non-null list to be drawn.
     */
    private var shown: List<Issue>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        reportStepperComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_duplicate_issue_step, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        reportViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(ReportViewModel::class.java)
        view.findViewById<Button>(R.id.duplicate_next).setOnClickListener {
            reportViewModel.dispatch(ConfirmStep(ReportState.Step.DuplicateIssue))
        }
        reportViewModel.reportStateLiveData.observe(viewLifecycleOwner, Observer { state ->
            state?.duplicateIssueState?.duplicateIssueList?.let { if (it != shown) render(view, it) }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A recreated view starts empty, so the list must be drawn again even if it is unchanged.
        shown = null
    }

    private fun render(view: View, issues: List<Issue>) {
        shown = issues
        val list = view.findViewById<LinearLayout>(R.id.duplicate_list)
        // Old rows are removed first; each render rebuilds the whole list.
        list.removeAllViews()
        issues.forEach { issue ->
            val row = layoutInflater.inflate(R.layout.row_duplicate_issue, list, false)
            row.findViewById<TextView>(R.id.duplicate_summary).text = issue.summary
            row.findViewById<TextView>(R.id.duplicate_address).text = issue.address
            row.findViewById<TextView>(R.id.duplicate_status).apply {
                text = issue.status
                setTextColor(statusColor.getStatusColor(issue.status))
            }
            // The rating both picks the plural form and fills it in: 1 selects the singular
            // wording, 3 the plural.
            row.findViewById<TextView>(R.id.duplicate_votes).text =
                resources.getQuantityString(R.plurals.duplicate_votes, issue.rating, issue.rating)
            row.findViewById<Button>(R.id.duplicate_vote).apply {
                // The label and the action below both read isVotedBefore from the same issue, so a
                // tap always does what the button says.
                setText(if (issue.isVotedBefore) R.string.duplicate_unvote else R.string.duplicate_vote)
                setOnClickListener {
                    reportViewModel.dispatch(if (issue.isVotedBefore) UnVoteIssue(issue) else VoteIssue(issue))
                }
            }
            list.addView(row)
        }
    }
}
