/*
 * Draws the issue from the activity-scoped IssueDetailViewModel and turns taps, text edits, date
 * picks and image picks into dispatched actions. onViewCreated wires the fixed click listeners and
 * observes three state streams: issue information, comment list and comment form. Each stream has
 * its own render method, which runs on every emission. Listeners set during a render capture that
 * render's state, so toggles and the status spinner decide what to send from the snapshot on
 * screen. Write-backs to the view are guarded by equality checks (comment text, spinner adapter,
 * comment rows), so a redraw neither echoes back as a dispatch nor rebuilds views that haven't
 * changed.
 */
package com.obmenix.ma.android.issues.newDetail

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.obmenix.ma.android.MyApplication
import com.obmenix.ma.android.R
import com.obmenix.ma.android.actions.Attachments.AddImages
import com.obmenix.ma.android.actions.IssueDetail.ChangeCommentFormState
import com.obmenix.ma.android.actions.IssueDetail.CitizenShowLessClicked
import com.obmenix.ma.android.actions.IssueDetail.CitizenShowMoreClicked
import com.obmenix.ma.android.actions.IssueDetail.CommentTypeSelected
import com.obmenix.ma.android.actions.IssueDetail.DueAtChanged
import com.obmenix.ma.android.actions.IssueDetail.GovShowLessClicked
import com.obmenix.ma.android.actions.IssueDetail.GovShowMoreClicked
import com.obmenix.ma.android.actions.IssueDetail.MapRequested
import com.obmenix.ma.android.actions.IssueDetail.PhotoViewClicked
import com.obmenix.ma.android.actions.IssueDetail.VoteOrRevoke
import com.obmenix.ma.android.assignment.AssignmentFragment
import com.obmenix.ma.android.dagger.issues.newDetail.IssueDetailActivityModule
import com.obmenix.ma.android.data.DateTriple
import com.obmenix.ma.android.objects.CommentV2
import com.obmenix.ma.android.objects.Issue
import com.obmenix.ma.android.objects.StatusMap
import com.obmenix.ma.android.util.StringRefResolver
import com.obmenix.ma.android.util.dateTime
import com.squareup.picasso.Picasso
import org.threeten.bp.LocalDate
import org.threeten.bp.format.FormatStyle
import javax.inject.Inject

/**
 * The issue itself: photo, texts, vote, map, the reporter's and the staff's sections, the staff's
 * due date and assignment, the comments (each can be flagged) and the comment form.
 */
class IssueDetailFrag : Fragment() {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var statusMap: StatusMap
    @Inject lateinit var resolver: StringRefResolver

    private lateinit var issueDetailViewModel: IssueDetailViewModel

    /**
     * The comment list drawn last, used by renderComments to skip rebuilding the rows.
     * onViewCreated resets it because a new view starts with an empty container.
     */
    private var shownComments: List<CommentV2>? = null

    /**
     * Registered at construction, before the fragment is created. If the picker is cancelled the
     * list is empty and nothing is dispatched; picked images go to the image slot keyed by
     * ImageMachine.KEY.
     */
    private val pickImages = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        if (uris.isNotEmpty()) issueDetailViewModel.dispatch(AddImages(ImageMachine.KEY, uris))
    }

    /**
     * Builds this fragment's component as a child of the activity component, using the host
     * activity. Injection runs before super.onAttach.
     */
    override fun onAttach(context: Context) {
        (requireContext().applicationContext as MyApplication).networkComponent
            .issueDetailActivityComponent(IssueDetailActivityModule(requireActivity()))
            .issueDetailFragComponent()
            .inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.frag_issue_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The new view's comment container is empty, so the next comment state must redraw it even
        // if the list is unchanged.
        shownComments = null
        // Uses requireActivity() as the scope, so this is the same instance IssueDetailActivity
        // holds.
        issueDetailViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(IssueDetailViewModel::class.java)

        view.findViewById<View>(R.id.detail_image)!!.setOnClickListener { issueDetailViewModel.dispatch(PhotoViewClicked(0)) }
        view.findViewById<View>(R.id.detail_vote)!!.setOnClickListener { issueDetailViewModel.dispatch(VoteOrRevoke) }
        view.findViewById<View>(R.id.detail_map)!!.setOnClickListener { issueDetailViewModel.dispatch(MapRequested) }
        view.findViewById<View>(R.id.detail_add_comment)!!.setOnClickListener { issueDetailViewModel.dispatch(ChangeCommentFormState(true)) }
        view.findViewById<View>(R.id.detail_comment_public)!!.setOnClickListener {
            issueDetailViewModel.dispatch(CommentTypeSelected(Issue.CommentType.PUBLIC))
        }
        view.findViewById<View>(R.id.detail_comment_internal)!!.setOnClickListener {
            issueDetailViewModel.dispatch(CommentTypeSelected(Issue.CommentType.INTERNAL))
        }
        view.findViewById<View>(R.id.detail_canned)!!.setOnClickListener {
            issueDetailViewModel.dispatch(CommentFormMachine.Actions.CannedMessagesRequested)
        }
        // Opens the system content picker, filtered to image MIME types.
        view.findViewById<View>(R.id.detail_add_photo)!!.setOnClickListener { pickImages.launch("image/*") }
        view.findViewById<View>(R.id.detail_post)!!.setOnClickListener {
            issueDetailViewModel.dispatch(CommentFormMachine.Actions.SubmitComment)
        }
        view.findViewById<EditText>(R.id.detail_comment_text)!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Dispatches only when the text differs from the form state. renderForm writes the
            // state's text into this field, which fires this watcher, and the check keeps that
            // write from being dispatched back.
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString() ?: ""
                if (text != issueDetailViewModel.commentFormState.value?.text) {
                    issueDetailViewModel.dispatch(CommentFormMachine.Actions.CommentTextChanged(text))
                }
            }
        })

        // The observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and don't pile up when the view is recreated from the back stack.
        issueDetailViewModel.issueInformationStateLiveData.observe(viewLifecycleOwner) { it?.let { state -> render(view, state) } }
        issueDetailViewModel.commentListState.observe(viewLifecycleOwner) { it?.let { state -> renderComments(view, state) } }
        issueDetailViewModel.commentFormState.observe(viewLifecycleOwner) { it?.let { state -> renderForm(view, state) } }
    }

    private fun render(view: View, state: IssueInformationMachine.IssueInformationState) {
        view.findViewById<ImageView>(R.id.detail_image)!!.apply {
            // A blank URL hides the image; otherwise Picasso loads it, fitted and centre-cropped.
            visibility = if (state.imageUrl.isBlank()) View.GONE else View.VISIBLE
            if (state.imageUrl.isNotBlank()) Picasso.get().load(state.imageUrl).fit().centerCrop().into(this)
        }
        // Shows the status label from stateMap and falls back to the raw status string when there
        // is no entry.
        view.findViewById<TextView>(R.id.detail_status)!!.text = statusMap.stateMap[state.status] ?: state.status
        view.findViewById<TextView>(R.id.detail_summary)!!.text = state.summary
        view.findViewById<TextView>(R.id.detail_address)!!.text = state.address
        // Shows the resolved secondary id when there is one, and the numeric issue id otherwise.
        view.findViewById<TextView>(R.id.detail_id)!!.text = state.secondaryIssueId?.let { resolver.resolve(it) } ?: state.issueId.toString()
        view.findViewById<TextView>(R.id.detail_description)!!.text = state.description
        view.findViewById<Button>(R.id.detail_vote)!!.apply {
            isEnabled = state.voteEnabled
            setText(if (state.isVotedBefore()) R.string.dtl_unvote else R.string.vote)
        }
        view.findViewById<TextView>(R.id.detail_votes)!!.text = getString(R.string.dtl_votes, state.rating)

        // The reporter and creation lines are always shown; the question answers are added only
        // when the section is expanded. Two questions, expanded, give four lines joined by
        // newlines.
        val citizen = mutableListOf(getString(R.string.dtl_reported_by, state.reporter.name ?: ""), getString(R.string.dtl_created, state.created_at))
        if (state.citizenViewExpanded) {
            state.questions?.forEach { citizen.add("${it.question}: ${it.answer}") }
        }
        view.findViewById<TextView>(R.id.detail_citizen_text)!!.text = citizen.joinToString("\n")
        view.findViewById<Button>(R.id.detail_citizen_toggle)!!.apply {
            // The toggle is hidden when there are no questions to expand.
            visibility = if (state.hasQuestions()) View.VISIBLE else View.GONE
            setText(if (state.citizenViewExpanded) R.string.dtl_show_less else R.string.dtl_show_more)
            // The listener captures this render's expanded flag and sends the opposite action. The
            // next render replaces the listener.
            setOnClickListener { issueDetailViewModel.dispatch(if (state.citizenViewExpanded) CitizenShowLessClicked else CitizenShowMoreClicked) }
        }

        // The assignee line appears whenever the name isn't blank. The due date, organization,
        // acknowledged and closed lines appear only when expanded, and blank values are skipped.
        // Unlike the reporter's toggle, this toggle is always visible.
        val gov = mutableListOf<String>()
        if (state.assigneeName.isNotBlank()) gov.add(getString(R.string.dtl_assigned_to, state.assigneeName))
        if (state.govViewExpanded) {
            if (state.dueAtText.isNotBlank()) gov.add(getString(R.string.dtl_due, state.dueAtText))
            if (state.organizationName.isNotBlank()) gov.add(state.organizationName)
            if (state.acknowledgedAt.isNotBlank()) gov.add("${statusMap.stateMap["Acknowledged"]} ${state.acknowledgedAt}")
            if (state.closedAt.isNotBlank()) gov.add("${statusMap.stateMap["Closed"]} ${state.closedAt}")
        }
        view.findViewById<TextView>(R.id.detail_gov_text)!!.text = gov.joinToString("\n")
        view.findViewById<Button>(R.id.detail_gov_toggle)!!.apply {
            setText(if (state.govViewExpanded) R.string.dtl_show_less else R.string.dtl_show_more)
            setOnClickListener { issueDetailViewModel.dispatch(if (state.govViewExpanded) GovShowLessClicked else GovShowMoreClicked) }
        }

        view.findViewById<Button>(R.id.detail_due_date)!!.apply {
            // Shown only when the due date can be written; with no date set, the button shows the
            // set-date prompt.
            visibility = if (state.isDueAtWritable) View.VISIBLE else View.GONE
            text = if (state.dueAtText.isBlank()) getString(R.string.dtl_set_due_date) else getString(R.string.dtl_due, state.dueAtText)
            setOnClickListener { pickDueDate(state.dueAt) }
        }
        view.findViewById<Button>(R.id.detail_assign)!!.apply {
            visibility = if (state.isAssigneeWritable) View.VISIBLE else View.GONE
            // Starts loading assignees, then pushes the assignment screen. The cast requires
            // IssueDetailActivity as host and throws ClassCastException otherwise.
            setOnClickListener {
                issueDetailViewModel.dispatch(AssignmentSliceMachine.Actions.LoadAssignees)
                (requireActivity() as IssueDetailActivity).showFragment(AssignmentFragment.newInstance(state.issue))
            }
        }
        view.findViewById<View>(R.id.detail_add_comment)!!.visibility = if (state.commentEnabled) View.VISIBLE else View.GONE
    }

    /**
     * With no due date set, the picker starts on today. DatePickerDialog months are 0-based and
     * DateTriple months are 1-based: a stored month 3 opens the picker on month 2, and picking
     * month 2 dispatches month 3.
     */
    private fun pickDueDate(dueAt: DateTriple) {
        val start = if (dueAt.isEmpty()) LocalDate.now() else dueAt.toLocalDate
        DatePickerDialog(requireContext(), { _, year, month, day ->
            issueDetailViewModel.dispatch(DueAtChanged(DateTriple(year, month + 1, day)))
        }, start.year, start.monthValue - 1, start.dayOfMonth).show()
    }

    private fun renderComments(view: View, state: CommentListMachine.CommentListState) {
        val comments = state.sortedCommentList
        // List equality skips the rebuild when the comments haven't changed. Otherwise every row
        // is thrown away and inflated again.
        if (comments == shownComments) return
        shownComments = comments
        val list = view.findViewById<LinearLayout>(R.id.detail_comments)!!
        list.removeAllViews()
        // A comment gets the internal badge when it equals an entry in the issue's
        // internalComments, as read when the rows are built.
        val internal = issueDetailViewModel.issueInformationStateLiveData.value?.issue?.internalComments ?: emptyList()
        comments.forEach { comment ->
            val row = layoutInflater.inflate(R.layout.row_issue_comment, list, false)
            row.findViewById<TextView>(R.id.comment_author)!!.text = comment.commenter.name ?: ""
            row.findViewById<TextView>(R.id.comment_date)!!.text = dateTime(comment.localCreatedAt(), FormatStyle.SHORT)
            // Uses comment, then body, then an empty string.
            row.findViewById<TextView>(R.id.comment_text)!!.text = comment.comment ?: comment.body ?: ""
            row.findViewById<View>(R.id.comment_internal)!!.visibility = if (comment in internal) View.VISIBLE else View.GONE
            row.findViewById<View>(R.id.comment_flag)!!.apply {
                // The flag button appears only for comments with a non-blank flagUrl.
                visibility = if (comment.flagUrl.isBlank()) View.GONE else View.VISIBLE
                setOnClickListener { issueDetailViewModel.dispatch(CommentListMachine.Actions.CommentFlagButtonPressed(comment)) }
            }
            row.findViewById<ImageView>(R.id.comment_image)!!.apply {
                // Prefers the square image and falls back to the full one; with neither, the image
                // is hidden.
                val thumbnail = comment.imageSquareUrl ?: comment.imageFullUrl
                visibility = if (thumbnail.isNullOrBlank()) View.GONE else View.VISIBLE
                if (!thumbnail.isNullOrBlank()) Picasso.get().load(thumbnail).fit().centerCrop().into(this)
                setOnClickListener { issueDetailViewModel.dispatch(PhotoViewClicked(comment = comment)) }
            }
            list.addView(row)
        }
    }

    private fun renderForm(view: View, state: CommentFormMachine.CommentFormState) {
        view.findViewById<View>(R.id.detail_comment_form)!!.visibility = if (state.isOpen) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.detail_comment_type)!!.visibility = if (state.internalCommentEnabled) View.VISIBLE else View.GONE
        view.findViewById<RadioButton>(R.id.detail_comment_public)!!.isChecked = state.commentType == Issue.CommentType.PUBLIC
        view.findViewById<RadioButton>(R.id.detail_comment_internal)!!.isChecked = state.commentType == Issue.CommentType.INTERNAL
        view.findViewById<View>(R.id.detail_canned)!!.visibility = if (state.internalCommentEnabled) View.VISIBLE else View.GONE

        val spinner = view.findViewById<Spinner>(R.id.detail_status_spinner)!!
        spinner.visibility = if (state.canChangeStatus) View.VISIBLE else View.GONE
        // The first choice, null, means "no status change", followed by the allowed transitions.
        // Transitions [Acknowledged, Closed] give choices [null, Acknowledged, Closed], with
        // labels taken from stateMap.
        val choices = listOf<String?>(null) + state.transitions
        val labels = choices.map { it?.let { status -> statusMap.stateMap[status] ?: status } ?: getString(R.string.dtl_no_status_change) }
        @Suppress("UNCHECKED_CAST")
        val shownLabels = (spinner.adapter as? ArrayAdapter<String>)?.let { adapter -> (0 until adapter.count).map { adapter.getItem(it) } }
        if (shownLabels != labels) {
            spinner.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, labels)
        }
        // The listener is removed while the selection is set, so this programmatic selection isn't
        // dispatched as a user choice.
        spinner.onItemSelectedListener = null
        // A status not among the choices gives index -1, which is raised to 0, the "no status
        // change" entry. A null status matches entry 0 directly.
        spinner.setSelection(choices.indexOf(state.status).coerceAtLeast(0), false)
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, v: View?, position: Int, id: Long) {
                // Dispatches only when the picked choice differs from the status this render was
                // drawn from.
                if (choices[position] != state.status) {
                    issueDetailViewModel.dispatch(CommentFormMachine.Actions.StatusSelected(choices[position]))
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        view.findViewById<EditText>(R.id.detail_comment_text)!!.apply {
            // Writes only when the text differs, which keeps the cursor in place and avoids a
            // redundant watcher call.
            if (text.toString() != state.text) setText(state.text)
        }
        view.findViewById<TextView>(R.id.detail_comment_photos)!!.apply {
            visibility = if (state.attachments.isEmpty()) View.GONE else View.VISIBLE
            // Shows the pluralized photo count, with " …" appended while uploading.
            text = resources.getQuantityString(R.plurals.dtl_photos, state.attachments.size, state.attachments.size) +
                (if (state.isUploading) " …" else "")
        }
        // Adding photos is disabled once the count reaches maxImages, read from a default
        // ImageState.
        view.findViewById<View>(R.id.detail_add_photo)!!.isEnabled = state.attachments.size < ImageMachine.ImageState().maxImages
        view.findViewById<View>(R.id.detail_post)!!.isEnabled = state.canSubmit
    }

    companion object {
        fun newInstance() = IssueDetailFrag()
    }
}
