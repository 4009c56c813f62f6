/*
 * Shows one issue by turning intent data and user input into actions dispatched to
 * IssueDetailViewModel, and carrying out the one-time events the view model sends back. onCreate
 * injects the dependencies, gets the view model and observes its event and busy streams. On a
 * fresh start it also places IssueDetailFrag in the container and dispatches the issue named by
 * the launching intent. Menu taps, flag dialog results, Facebook share callbacks and login results
 * all become dispatched actions, and handle maps each resulting event to a dialog, a snackbar, a
 * fragment pushed on the back stack, or another activity. The companion's factories build the
 * intents that showIssueOf reads back.
 */
package com.obmenix.ma.android.issues.newDetail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.google.android.material.snackbar.Snackbar
import com.obmenix.ma.android.MyApplication
import com.obmenix.ma.android.R
import com.obmenix.ma.android.about.AboutActivity
import com.obmenix.ma.android.actions.ErrorDetails
import com.obmenix.ma.android.actions.IssueDetail.AboutButtonClicked
import com.obmenix.ma.android.actions.IssueDetail.ChangeCommentFormState
import com.obmenix.ma.android.actions.IssueDetail.FlagIssueItemSelected
import com.obmenix.ma.android.actions.IssueDetail.HelpButtonClicked
import com.obmenix.ma.android.actions.IssueDetail.IssueFlagged
import com.obmenix.ma.android.actions.IssueDetail.LaunchAboutActivity
import com.obmenix.ma.android.actions.IssueDetail.LaunchGoogleMaps
import com.obmenix.ma.android.actions.IssueDetail.LaunchHelpActivity
import com.obmenix.ma.android.actions.IssueDetail.LaunchIssueMap
import com.obmenix.ma.android.actions.IssueDetail.MembershipButtonClicked
import com.obmenix.ma.android.actions.IssueDetail.NavigateUp
import com.obmenix.ma.android.actions.IssueDetail.ShowFacebookShareFailure
import com.obmenix.ma.android.actions.IssueDetail.ShowFacebookShareSuccess
import com.obmenix.ma.android.actions.IssueDetail.ShowFlagFailure
import com.obmenix.ma.android.actions.IssueDetail.ShowFlagIssueDialog
import com.obmenix.ma.android.actions.IssueDetail.ShowFlagSuccess
import com.obmenix.ma.android.actions.IssueDetail.ShowImageFrag
import com.obmenix.ma.android.actions.IssueDetail.ShowIssue
import com.obmenix.ma.android.actions.IssueDetail.ShowIssueWithId
import com.obmenix.ma.android.actions.IssueDetail.ShowShareSheet
import com.obmenix.ma.android.actions.Message
import com.obmenix.ma.android.actions.PromptLogin
import com.obmenix.ma.android.actions.SelectMembershipAfterLogin
import com.obmenix.ma.android.actions.ShowMembershipPicker
import com.obmenix.ma.android.actions.SnackBarEvent
import com.obmenix.ma.android.actions.UIAction
import com.obmenix.ma.android.actions.feed.DisplayShareSheet
import com.obmenix.ma.android.analytics.EventTracker
import com.obmenix.ma.android.assignment.AssignmentViewModel
import com.obmenix.ma.android.assignment.AssignmentViewModelProvider
import com.obmenix.ma.android.base.BaseActivity
import com.obmenix.ma.android.base.BaseFrag
import com.obmenix.ma.android.cannedMessage.CannedMessageFragment
import com.obmenix.ma.android.config.mappings.BuildInfo
import com.obmenix.ma.android.config.mappings.UrlConfig
import com.obmenix.ma.android.constants.BaseRequestCodes
import com.obmenix.ma.android.dagger.issues.newDetail.IssueDetailActivityModule
import com.obmenix.ma.android.data.activity.ShareIntentService
import com.obmenix.ma.android.help.HelpActivity
import com.obmenix.ma.android.issues.CrmNavigator
import com.obmenix.ma.android.issues.commentActions.FlagDialog
import com.obmenix.ma.android.issues.detail.component.ImageViewerFrag
import com.obmenix.ma.android.issues.detail.component.IssueDetailsMapFrag
import com.obmenix.ma.android.login.LoginActivity
import com.obmenix.ma.android.membership.MembershipActivity
import com.obmenix.ma.android.objects.Issue
import com.obmenix.ma.android.objects.StatusMap
import com.obmenix.ma.android.service.AppBuild
import com.obmenix.ma.android.social.ShareBottomSheetDialog
import com.obmenix.ma.android.util.IssueUri
import javax.inject.Inject

/**
 * Shows one issue: handed over whole, by id, or by a link to it (a deep link or an issue push
 * opened through the boot screen). Carries out the screen's one-time events.
 */
class IssueDetailActivity : BaseActivity(), AssignmentViewModelProvider, ShareBottomSheetDialog.ActionsListener, FlagDialog.Listener,
    BaseFrag.OnFragmentInteractionListener {

    /**
     * Injection runs at the start of onCreate, so reading any of these before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var crmNavigator: CrmNavigator
    @Inject lateinit var shareIntentService: ShareIntentService
    @Inject lateinit var eventTracker: EventTracker
    @Inject lateinit var statusMap: StatusMap
    @Inject lateinit var appBuild: AppBuild
    @Inject lateinit var buildInfo: BuildInfo

    private lateinit var issueDetailViewModel: IssueDetailViewModel

    /**
     * Created once per activity. Each share dialog registers its callback here, and
     * onActivityResult feeds results to it, which is how a Facebook share outcome reaches the
     * callback set in onFacebookShare.
     */
    private val facebookCallbackManager = CallbackManager.Factory.create()

    /**
     * Injection comes before super.onCreate, so the injected fields are already set when the
     * framework restores fragments inside super.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (application as MyApplication).networkComponent
            .issueDetailActivityComponent(IssueDetailActivityModule(this))
            .inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_issue_detail)
        setSupportActionBar(findViewById<Toolbar>(R.id.issueDetailToolbar)!!)
        enableUpAction()
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // The view model is scoped to this activity. IssueDetailFrag asks requireActivity() for
        // the same class, so both get one shared instance and one shared state.
        issueDetailViewModel = ViewModelProvider(this, viewModelFactory).get(IssueDetailViewModel::class.java)
        // Null values are dropped, and each non-null event goes to handle.
        issueDetailViewModel.uiEvents.observe(this) { it?.let { event -> handle(event) } }
        // busy is treated as a count, with null read as 0. For example, two overlapping loads give
        // 2, and the progress view stays visible until both finish and the count drops back to 0.
        issueDetailViewModel.busyStateLiveData.observe(this) { busy ->
            findViewById<View>(R.id.issue_detail_progress)!!.visibility = if ((busy ?: 0) > 0) View.VISIBLE else View.GONE
        }

        // The list screens refresh their issue when they get this screen back.
        setResult(Activity.RESULT_OK)

        // This block runs only on a fresh start. After recreation the fragment manager restores
        // the fragment itself, and showing the intent's issue again would dispatch a second load.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.issue_detail_container, IssueDetailFrag.newInstance())
                .commit()
            showIssueOf(intent)
        }
    }

    /**
     * Picks the first source present: a full Issue parcel, then an id extra, then a link parsed by
     * IssueUri. -1 is the default for a missing id extra, so an id of -1 counts as absent. If none
     * of the three is present, nothing is dispatched.
     */
    private fun showIssueOf(intent: Intent) {
        val issue: Issue? = intent.getParcelableExtra(ISSUE_EXTRA)
        val issueId = intent.getIntExtra(ISSUE_ID_EXTRA, -1)
        when {
            issue != null -> issueDetailViewModel.dispatch(ShowIssue(issue))
            issueId != -1 -> issueDetailViewModel.dispatch(ShowIssueWithId(issueId, true))
            intent.data != null -> issueDetailViewModel.dispatch(ShowIssueWithId(IssueUri().getId(intent.data.toString()), true))
        }
        // The comment form flag is applied whichever source supplied the issue.
        if (intent.getBooleanExtra(SHOW_COMMENT_EXTRA, false)) {
            issueDetailViewModel.dispatch(ChangeCommentFormState(true))
        }
    }

    /**
     * onCreate turns off the action bar's own title display, so the visible text is the toolbar's
     * title TextView; the activity title is set as well.
     */
    override fun setToolbarText(value: String) {
        findViewById<Toolbar>(R.id.issueDetailToolbar)!!.findViewById<TextView>(R.id.title)!!.text = value
        title = value
    }

    /**
     * The issue detail view model also serves as the AssignmentViewModel, so an assignment screen
     * works on the same state that the detail shows.
     */
    override fun provideAssignmentViewModel(): AssignmentViewModel = issueDetailViewModel

    /**
     * Opens fragment over the issue; back returns to it.
     */
    fun showFragment(fragment: Fragment) {
        // Because of addToBackStack, the home button and system back pop the pushed fragment and
        // return to the issue. AssignmentDone pops it the same way.
        supportFragmentManager.beginTransaction()
            .replace(R.id.issue_detail_container, fragment)
            .addToBackStack(null)
            .commit()
    }

    /**
     * when is used as a statement here, so any event type not listed is ignored.
     */
    private fun handle(event: UIAction) {
        when (event) {
            is NavigateUp -> finish()
            is ShowFlagIssueDialog -> FlagDialog.newInstance(R.string.dtl_flag_issue_title).show(supportFragmentManager, FLAG_ISSUE_TAG)
            is CommentListMachine.Actions.ShowFlagCommentDialog -> FlagDialog.newInstance(R.string.dtl_flag_comment_title).show(supportFragmentManager, FLAG_COMMENT_TAG)
            is ShowFlagSuccess -> snackbarUtil.showSnackbar(R.string.dtl_flag_success, Snackbar.LENGTH_LONG)
            is ShowFlagFailure -> snackbarUtil.showSnackbar(R.string.dtl_flag_failure, Snackbar.LENGTH_LONG)
            is DisplayShareSheet -> ShareBottomSheetDialog(this, event.issue, shareIntentService, this, eventTracker, EventTracker.ShareIssuePromptReason.FEED)
                .apply {
                    // initView runs before show so the sheet is built before it appears.
                    initView()
                    show()
                }
            is ShowFacebookShareSuccess -> snackbarUtil.showSnackbar(R.string.dtl_share_success, Snackbar.LENGTH_LONG)
            is ShowFacebookShareFailure -> snackbarUtil.showSnackbar(getString(R.string.dtl_share_failure, event.message), Snackbar.LENGTH_LONG)
            is ShowImageFrag -> showFragment(ImageViewerFrag.newInstance(event.url, event.title, event.description))
            is LaunchIssueMap -> showFragment(IssueDetailsMapFrag.newInstance(event.issue))
            is LaunchGoogleMaps -> {
                // The coordinates appear both as the geo position and as the q query. For example,
                // 52.1 and 4.3 give geo:52.1,4.3?q=52.1,4.3.
                val maps = Intent(Intent.ACTION_VIEW, Uri.parse("geo:${event.latitude},${event.longitude}?q=${event.latitude},${event.longitude}"))
                // If no installed app handles the geo URI, nothing happens; the check avoids
                // ActivityNotFoundException.
                if (isIntentAvailable(maps)) startActivity(maps)
            }
            is LaunchHelpActivity -> startActivity(Intent(this, HelpActivity::class.java))
            is LaunchAboutActivity -> startActivity(Intent(this, AboutActivity::class.java))
            is ShowMembershipPicker -> MembershipActivity.startActivity(this, REQUEST_CODE_FOR_MEMBERSHIP)
            is PromptLogin -> LoginActivity.startActivity(this, REQUEST_CODE_FOR_LOGIN)
            is CommentFormMachine.Actions.ShowCannedMessages -> showFragment(CannedMessageFragment.newInstance())
            is AssignmentSliceMachine.Actions.AssignmentDone -> supportFragmentManager.popBackStack()
            is ErrorDetails -> showMessage(event.message)
            is SnackBarEvent -> {
                // The enum ordinal indexes this array, so the order of the length enum's constants
                // must be short, long, indefinite. Ordinal 1, for example, gives LENGTH_LONG.
                val duration = intArrayOf(Snackbar.LENGTH_SHORT, Snackbar.LENGTH_LONG, Snackbar.LENGTH_INDEFINITE)[event.length.ordinal]
                // The message text is used when present; the messageId resource is used only when
                // message is null.
                event.message?.let { snackbarUtil.showSnackbar(it, duration) } ?: snackbarUtil.showSnackbar(event.messageId, duration)
            }
        }
    }

    /**
     * A message with an actionId becomes an indefinite snackbar, and its button dispatches
     * message.action when that is non-null. Without an actionId the snackbar is shown for the long
     * duration and has no button.
     */
    private fun showMessage(message: Message) {
        val snackbar = snackbarUtil.createSnackbar(message.toString(resources), Snackbar.LENGTH_LONG)
        val actionId = message.actionId
        if (actionId != null) {
            snackbar.setDuration(Snackbar.LENGTH_INDEFINITE).setAction(actionId) { message.action?.let(issueDetailViewModel::dispatch) }
        }
        snackbar.show()
    }

    /**
     * The dialog tag tells the two flag dialogs apart. FLAG_COMMENT_TAG leads to CommentFlagged;
     * any other tag, null included, leads to IssueFlagged.
     */
    override fun onFlagged(tag: String?, message: String) {
        issueDetailViewModel.dispatch(
            if (tag == FLAG_COMMENT_TAG) CommentListMachine.Actions.CommentFlagged(message) else IssueFlagged(message)
        )
    }

    /**
     * Only cancelling the comment dialog is reported; cancelling the issue dialog dispatches
     * nothing.
     */
    override fun onFlagCancelled(tag: String?) {
        if (tag == FLAG_COMMENT_TAG) issueDetailViewModel.dispatch(CommentListMachine.Actions.CommentFlagDialogDismissed)
    }

    /**
     * The shared link has the issue's description as its quote, a fixed hashtag, and the share URL
     * that UrlConfig builds from the app build and the issue id. Success dispatches
     * ShowFacebookShareSuccess, cancel does nothing, and an error dispatches the failure with the
     * error text, or an empty string when the error has no message.
     */
    override fun onFacebookShare(issue: Issue) {
        val shareDialog = ShareDialog(this)
        val linkContent = ShareLinkContent.Builder()
            .setQuote(issue.description)
            .setShareHashtag(ShareHashtag.Builder().setHashtag("#ObmeNix").build())
            .setContentUrl(Uri.parse(UrlConfig.getIssueShareUrl(appBuild, issue.id)))
            .build()
        shareDialog.registerCallback(facebookCallbackManager, object : FacebookCallback<Sharer.Result> {
            override fun onSuccess(result: Sharer.Result) {
                issueDetailViewModel.dispatch(ShowFacebookShareSuccess)
            }

            override fun onCancel() {
            }

            override fun onError(error: FacebookException?) {
                error?.let { issueDetailViewModel.dispatch(ShowFacebookShareFailure(it.message ?: "")) }
            }
        })
        shareDialog.show(linkContent)
    }

    /**
     * Returning true makes the inflated menu visible.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_issue_detail, menu)
        return true
    }

    /**
     * Home pops a pushed fragment if the back stack has one, and otherwise dispatches NavigateUp,
     * which finishes the activity. The other items only dispatch an action and then fall through
     * to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                if (supportFragmentManager.backStackEntryCount > 0) supportFragmentManager.popBackStack()
                else issueDetailViewModel.dispatch(NavigateUp)
                return true
            }
            R.id.menu_share -> issueDetailViewModel.dispatch(ShowShareSheet)
            R.id.menu_flag -> issueDetailViewModel.dispatch(FlagIssueItemSelected)
            R.id.menu_membership -> issueDetailViewModel.dispatch(MembershipButtonClicked)
            R.id.menu_help -> issueDetailViewModel.dispatch(HelpButtonClicked)
            R.id.menu_about -> issueDetailViewModel.dispatch(AboutButtonClicked)
        }
        return super.onOptionsItemSelected(item)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarding every result lets the callback manager pick out Facebook share results.
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
        // Only a successful login is followed up here; it continues to membership selection.
        if (requestCode == REQUEST_CODE_FOR_LOGIN && resultCode == Activity.RESULT_OK) {
            issueDetailViewModel.dispatch(SelectMembershipAfterLogin)
        }
    }

    companion object {
        /**
         * Intent extra keys written by the factory methods and read back in showIssueOf.
         */
        private const val ISSUE_EXTRA = "issue_bundle"
        private const val ISSUE_ID_EXTRA = "issue_id"
        private const val SHOW_COMMENT_EXTRA = "show_comment"
        /**
         * Tags passed to FlagDialog.show; they come back in onFlagged and onFlagCancelled to tell
         * the two dialogs apart.
         */
        private const val FLAG_ISSUE_TAG = "flag_issue"
        private const val FLAG_COMMENT_TAG = "flag_comment"

        /**
         * The request code the issue list waits for.
         */
        private const val REQUEST_CODE_FOR_ISSUE_DETAIL = 1811
        private const val REQUEST_CODE_FOR_LOGIN = BaseRequestCodes.REQUEST_LOGIN
        private const val REQUEST_CODE_FOR_MEMBERSHIP = BaseRequestCodes.REQUEST_MEMBERSHIP

        /**
         * Shared by the factories that hand over a whole Issue.
         */
        private fun intent(context: Context, issue: Issue) =
            Intent(context, IssueDetailActivity::class.java).putExtra(ISSUE_EXTRA, issue)

        @JvmStatic
        fun startActivity(context: Context, issue: Issue) {
            context.startActivity(intent(context, issue))
        }

        @JvmStatic
        @JvmOverloads
        fun startActivityForResult(fragment: Fragment, issue: Issue, requestCode: Int = REQUEST_CODE_FOR_ISSUE_DETAIL) {
            fragment.startActivityForResult(intent(fragment.requireContext(), issue), requestCode)
        }

        @JvmStatic
        @JvmOverloads
        fun startActivityForResult(fragment: Fragment, issueId: Int, requestCode: Int = REQUEST_CODE_FOR_ISSUE_DETAIL) {
            // The id goes in ISSUE_ID_EXTRA, so showIssueOf loads the issue by id.
            fragment.startActivityForResult(
                Intent(fragment.requireContext(), IssueDetailActivity::class.java).putExtra(ISSUE_ID_EXTRA, issueId),
                requestCode
            )
        }

        /**
         * Opens the issue with its comment form open.
         */
        @JvmStatic
        fun startActivityForResultAndShowComment(fragment: Fragment, issue: Issue) {
            // Adds SHOW_COMMENT_EXTRA, which makes showIssueOf dispatch
            // ChangeCommentFormState(true) after the issue.
            fragment.startActivityForResult(
                intent(fragment.requireContext(), issue).putExtra(SHOW_COMMENT_EXTRA, true),
                REQUEST_CODE_FOR_ISSUE_DETAIL
            )
        }
    }
}
