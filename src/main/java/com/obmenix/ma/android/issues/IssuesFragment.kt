/*
 * Runs the issues screen: a two-tab pager holding a map page and a feed page, plus a notice panel,
 * a place empty state and a progress bar, all driven by FeedViewModel. Dependencies are injected
 * in onCreate; onStart obtains the view model and observes its list state, busy count and UI
 * events, and onStop removes those observers. Each UIAction from the view model goes through
 * handle, which opens login, membership, CRM, issue detail or the share sheet, or shows a
 * snackbar. Activity results are stored in onActivityResult and replayed in onResume, which then
 * dispatches refresh actions back to the view model.
 */
package com.obmenix.ma.android.issues

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayoutMediator
import com.obmenix.ma.android.R
import com.obmenix.ma.android.ObmenixActivity
import com.obmenix.ma.android.actions.ErrorDetails
import com.obmenix.ma.android.actions.IssueDetail.ShowFacebookShareFailure
import com.obmenix.ma.android.actions.IssueDetail.ShowFacebookShareSuccess
import com.obmenix.ma.android.actions.Message
import com.obmenix.ma.android.actions.PromptLogin
import com.obmenix.ma.android.actions.ShowMembershipPicker
import com.obmenix.ma.android.actions.SnackBarDuration
import com.obmenix.ma.android.actions.UIAction
import com.obmenix.ma.android.actions.feed.DisplayShareSheet
import com.obmenix.ma.android.actions.feed.IssueCommentClicked
import com.obmenix.ma.android.actions.feed.IssueDetailReturned
import com.obmenix.ma.android.actions.feed.RefreshIssues
import com.obmenix.ma.android.actions.feed.ShowCrm
import com.obmenix.ma.android.actions.feed.ShowIssueDetail
import com.obmenix.ma.android.analytics.EventTracker
import com.obmenix.ma.android.analytics.HasAnalyticsName
import com.obmenix.ma.android.base.BaseFrag
import com.obmenix.ma.android.config.mappings.UrlConfig
import com.obmenix.ma.android.constants.BaseRequestCodes
import com.obmenix.ma.android.dagger.issues.newfeed.IssuesFragModule
import com.obmenix.ma.android.data.activity.ShareIntentService
import com.obmenix.ma.android.databinding.FragmentIssuesBinding
import com.obmenix.ma.android.issues.filter.FilterIssuesActivity
import com.obmenix.ma.android.issues.newDetail.IssueDetailActivity
import com.obmenix.ma.android.login.AuthManagerHelper
import com.obmenix.ma.android.login.LoginActivity
import com.obmenix.ma.android.membership.MembershipActivity
import com.obmenix.ma.android.objects.Issue
import com.obmenix.ma.android.providers.OptionsProvider
import com.obmenix.ma.android.providers.PlaceProvider
import com.obmenix.ma.android.report.ActivityResult
import com.obmenix.ma.android.service.AppBuild
import com.obmenix.ma.android.social.ShareBottomSheetDialog
import com.obmenix.ma.android.util.Either
import com.obmenix.ma.android.util.makeGoneUnless
import com.squareup.otto.Bus

import javax.inject.Inject
import javax.inject.Named

class IssuesFragment : BaseFrag(), HasAnalyticsName, ShareBottomSheetDialog.ActionsListener {

    @Inject
    lateinit var placeProvider: PlaceProvider

    @Inject
    lateinit var optionsProvider: OptionsProvider

    @Inject
    lateinit var authManager: AuthManagerHelper

    @Inject
    lateinit var bus: Bus

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var shareIntentService: ShareIntentService

    @Inject
    lateinit var appBuild: AppBuild

    @Inject
    @Named("application_preference")
    lateinit var applicationPreference: SharedPreferences

    @Inject
    lateinit var crmNavigator: CrmNavigator

    private val binding get() = _binding!!
    /**
     * Set in onCreateView; the binding getter above throws if it is read while this is null.
     */
    private var _binding: FragmentIssuesBinding? = null

    /**
     * Set in onAttach; the click handlers and lifecycle methods below dereference it with !!, so
     * they need the host to have been attached.
     */
    private var issuesOnFragmentInteractionListener: OnFragmentInteractionListener? = null
    private lateinit var feedViewModel: FeedViewModel
    private lateinit var facebookCallbackManager: CallbackManager

    /**
     * Holds one pending activity result until onResume handles it; a second result arriving first
     * replaces the first.
     */
    private var activityResult: ActivityResult? = null

    interface OnFragmentInteractionListener : BaseFrag.OnObmeNixListener {
        override fun enableUpAction()
        fun showProfileTab()
        fun showReportTab()
        fun showSearchPlaceActivity()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement OnFragmentInteractionListener, otherwise this cast
        // throws.
        issuesOnFragmentInteractionListener = context as OnFragmentInteractionListener?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before setHasOptionsMenu, so every @Inject field is set before any view
        // or menu callback reads it.
        application().networkComponent
                .issuesFragmentComponent(IssuesFragModule(this))
                .inject(this)

        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentIssuesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // Registration here is paired with unregister in onStop, so the bus reaches this fragment
        // only while it is started.
        bus.register(this)
        // A new CallbackManager is made on each start; onFacebookShare registers its dialog
        // callback with whichever manager is current.
        facebookCallbackManager = CallbackManager.Factory.create()

        // Scoped to this fragment, so each later onStart gets the same FeedViewModel instance back
        // rather than a new one.
        feedViewModel = ViewModelProvider(this, viewModelFactory).get(FeedViewModel::class.java)

        feedViewModel.issueListLiveData.observe(viewLifecycleOwner, { isl ->
            isl?.let {
                with(binding) {
                    // The notice shows only for a known place with loading finished and an empty
                    // list; with currentPlaceUnknown=false, isLoading=false and zero issues it is
                    // visible, and while isLoading is true it is gone.
                    rowNotice.noticePanel.makeGoneUnless(!it.currentPlaceUnknown && !it.isLoading && it.issueList.isEmpty())
                    placeEmptyState.emptyStateLogin.makeGoneUnless(!it.isLoggedIn)
                    placeEmptyState.emptyStateSignUp.makeGoneUnless(!it.isLoggedIn)
                    placeEmptyState.placeEmptyStateContainer.makeGoneUnless(it.currentPlaceUnknown)
                    issueFragment.makeGoneUnless(!it.currentPlaceUnknown)

                    // The menu is rebuilt only when the default-filter flag changes, not on every
                    // list emission; onPrepareOptionsMenu then reads isDefaultFilterState.
                    if (it.isDefaultFilter != isDefaultFilterState) {
                        isDefaultFilterState = it.isDefaultFilter
                        requireActivity().invalidateOptionsMenu()
                    }
                }
            }
        })
        feedViewModel.busyStateLiveData.observe(viewLifecycleOwner, {
            it?.let {
                // The value is a count of busy operations: with 2 outstanding the bar shows, and
                // it hides only when the count drops to 0.
                binding.progressBar.makeGoneUnless(it > 0)
            }
        })
        feedViewModel.uiEvents.observe(viewLifecycleOwner, { it?.let { handle(it) } })

        binding.placeEmptyState.emptyStateCity.setOnClickListener {
            issuesOnFragmentInteractionListener!!.showSearchPlaceActivity()
        }
        binding.placeEmptyState.emptyStateReport.setOnClickListener {
            issuesOnFragmentInteractionListener!!.showReportTab()
        }
        binding.placeEmptyState.emptyStateSignUp.setOnClickListener {
            issuesOnFragmentInteractionListener!!.startRegistration()
        }
        binding.placeEmptyState.emptyStateLogin.setOnClickListener {
            issuesOnFragmentInteractionListener!!.showProfileTab()
        }
    }

    /**
     * Routes each UIAction to a navigation or display step; any action type not listed here is
     * ignored.
     */
    private fun handle(event: UIAction) {
        when (event) {
            is PromptLogin -> {
                LoginActivity.startActivity(this, REQUEST_CODE_FOR_LOGIN)
            }
            is ShowMembershipPicker -> {
                MembershipActivity.startActivity(requireActivity(), REQUEST_CODE_FOR_MEMBERSHIP)
            }
            is ShowCrm -> {
                crmNavigator.linkToCrm(event.url, event.issueId.toString())
            }
            is DisplayShareSheet -> {
                displayShareSheet(event.issue)
            }
            is ShowIssueDetail -> {
                // Both branches open the detail screen, one passing the Issue held in left, the
                // other passing the Int held in right.
                when (val ie: Either<Issue, Int> = event.issueEither) {
                    is Either.Error -> {
                        IssueDetailActivity.startActivityForResult(this@IssuesFragment, ie.left)
                    }
                    is Either.Value -> {
                        IssueDetailActivity.startActivityForResult(this@IssuesFragment, ie.right)
                    }
                }
            }
            is IssueCommentClicked -> {
                IssueDetailActivity.startActivityForResultAndShowComment(this@IssuesFragment, event.issue)
            }
            is ErrorDetails -> {
                handleSnackBarMessage(message = event.message)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        bus.unregister(this)
        // Observers are removed here because onStart adds a new set each time; without this every
        // restart would stack duplicates.
        feedViewModel.issueListLiveData.removeObservers(viewLifecycleOwner)
        feedViewModel.busyStateLiveData.removeObservers(viewLifecycleOwner)
        feedViewModel.uiEvents.removeObservers(viewLifecycleOwner)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The up action is enabled through the listener that BaseFrag holds, not through
        // issuesOnFragmentInteractionListener.
        onFragmentInteractionListener!!.enableUpAction()

        tabSetup()
        setupViews()
    }

    /**
     * Passes this fragment as the sheet's ActionsListener, so choosing Facebook in the sheet calls
     * back into onFacebookShare; FEED is given as the reason for tracking.
     */
    private fun displayShareSheet(issue: Issue) {
        // This cast throws if the host activity is not a ObmenixActivity.
        ShareBottomSheetDialog(activity as ObmenixActivity,
                issue,
                shareIntentService,
                this,
                eventTracker,
                EventTracker.ShareIssuePromptReason.FEED)
                .apply {
                    initView()
                    show()
                }
    }

    private fun handleSnackBarMessage(message: Message) {
        // Maps the app's SnackBarDuration values one-to-one onto the Snackbar length constants.
        val snackBarDuration = when (message.length) {
            SnackBarDuration.LONG -> Snackbar.LENGTH_LONG
            SnackBarDuration.SHORT -> Snackbar.LENGTH_SHORT
            SnackBarDuration.INDEFINITE -> Snackbar.LENGTH_INDEFINITE
        }
        // When the message carries an actionId, the snackbar becomes indefinite and its button
        // dispatches message.action to the view model; without an actionId the chosen duration
        // stays.
        snackbarUtil.createSnackbar(message.toString(resources), snackBarDuration)
            .run { val actionId = message.actionId; if (actionId != null) this.setDuration(Snackbar.LENGTH_INDEFINITE).setAction(actionId) { message.action?.let(feedViewModel::dispatch) } else this }
                .show()
    }

    /**
     * Shares the issue description as a quote, with a fixed hashtag and a link built from the app
     * build and the issue id; results are reported back as view model actions.
     */
    override fun onFacebookShare(issue: Issue) {

        val shareDialog = ShareDialog(this)

        val linkContent = ShareLinkContent.Builder()
                .setQuote(issue.description)
                .setShareHashtag(buildHashtag())
                .setContentUrl(Uri.parse(UrlConfig.getIssueShareUrl(appBuild, issue.id)))
                .build()

        shareDialog.registerCallback(facebookCallbackManager, object : FacebookCallback<Sharer.Result> {
            // Success is sent to the view model, which decides how to show it.
            override fun onSuccess(result: Sharer.Result) {
                feedViewModel.dispatch(ShowFacebookShareSuccess)
            }

            override fun onCancel() {
            }

            // A failure with no exception does nothing; one with no message is dispatched with an
            // empty string.
            override fun onError(error: FacebookException?) {
                error?.let {
                    feedViewModel.dispatch(ShowFacebookShareFailure(it.message ?: ""))
                }
            }
        })

        shareDialog.show(linkContent)
    }

    private fun buildHashtag(): ShareHashtag {
        return ShareHashtag.Builder()
                .setHashtag("#ObmeNix")
                .build()
    }

    /**
     * onActivityResult only stores the result; by the time it is handled here onStart has assigned
     * feedViewModel. The stored value is cleared so it is handled only once.
     */
    override fun onResume() {
        super.onResume()
        activityResult?.let {
            handleActivityResult(it.requestCode, it.resultCode, it.data)
            activityResult = null
        }
        // Pairs with showActionBar in onPause.
        issuesOnFragmentInteractionListener!!.setDefaultStyle()
        updatePlaceViewState()
    }

    /**
     * Applies the same place rule as the list observer, but reads placeProvider directly, so the
     * container and the pager swap on every resume whether or not the view model has emitted.
     */
    private fun updatePlaceViewState() {
        with(_binding) {
            if (placeProvider.place.isUnknown) {
                this!!.placeEmptyState.placeEmptyStateContainer.visibility = View.VISIBLE
                this.issueFragment.visibility = View.GONE
            } else {
                this!!.issueFragment.visibility = View.VISIBLE
                this.placeEmptyState.placeEmptyStateContainer.visibility = View.GONE
            }
        }
    }

    /**
     * Starts true, so the inactive filter item shows until the view model reports a non-default
     * filter.
     */
    private var isDefaultFilterState = true

    private fun setupViews() {
        binding.placeEmptyState.emptyStateCityText.setText(R.string.issue_call_to_action)

        binding.placeEmptyState.backgroundContainer.background = ContextCompat.getDrawable(requireContext(), R.drawable.emptyissuesbackground)

        // Sets the first visibility of the login and sign-up buttons from auth state; the list
        // observer later sets them from isLoggedIn.
        if (authManager.isAuthenticated()) {
            binding.placeEmptyState.emptyStateLogin.visibility = View.GONE
            binding.placeEmptyState.emptyStateSignUp.visibility = View.GONE
        } else {
            binding.placeEmptyState.emptyStateLogin.visibility = View.VISIBLE
            binding.placeEmptyState.emptyStateSignUp.visibility = View.VISIBLE
        }
    }

    private fun tabSetup() {
        // Titles and icons are indexed by tab position, so both must have at least as many entries
        // as the adapter's two pages.
        val titles = requireContext().resources.getStringArray(R.array.issues_tabs)

        val iconResId = intArrayOf(
                R.drawable.ic_place,
                R.drawable.ic_nearby_list
        )
        val adapter = IssuesPagerAdapter(requireContext(), this)
        binding.viewPager.adapter = adapter
        // Swiping is turned off, so pages change only when a tab is tapped.
        binding.viewPager.isUserInputEnabled = false

        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = titles[position]
            tab.icon = ContextCompat.getDrawable(requireContext(), iconResId[position])
        }.attach()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Both menus are inflated, and onPrepareOptionsMenu then shows exactly one of their filter
        // items.
        inflater.inflate(R.menu.menu_filter_inactive, menu)
        inflater.inflate(R.menu.menu_filter_active, menu)
    }

    override fun onPause() {
        super.onPause()
        issuesOnFragmentInteractionListener!!.showActionBar()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The item with id menu_filter_inactive shows under the default filter and
        // menu_filter_active otherwise; for example isDefaultFilter=false leaves only
        // menu_filter_active visible.
        val menuActive = menu.findItem(R.id.menu_filter_inactive)
        val menuInactive = menu.findItem(R.id.menu_filter_active)
        if (menuActive != null) {
            menuActive.isVisible = isDefaultFilterState
        }
        if (menuInactive != null) {
            menuInactive.isVisible = !isDefaultFilterState
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Either filter item opens FilterIssuesActivity; a RESULT_OK from it comes back under
            // UPDATE_VIEW_CODE and leads to RefreshIssues.
            R.id.menu_filter_active, R.id.menu_filter_inactive -> startActivityForResult(FilterIssuesActivity.startIntent(requireContext()), UPDATE_VIEW_CODE)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        activityResult = ActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Only the filter and issue-detail request codes act, and only on RESULT_OK; any other code or
     * result is ignored.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        when (requestCode) {
            UPDATE_VIEW_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    feedViewModel.dispatch(RefreshIssues)
                }
            }
            REQUEST_CODE_FOR_ISSUE_DETAIL -> {
                if (resultCode == Activity.RESULT_OK) {
                    feedViewModel.dispatch(IssueDetailReturned)
                }
            }
        }
    }

    /**
     * Position 0 holds the map page and every other position the feed page; COUNT limits the pager
     * to those two.
     */
    class IssuesPagerAdapter(
            private val context: Context,
            fragment: IssuesFragment
    ) : FragmentStateAdapter(fragment) {

        companion object {
            private const val COUNT = 2
        }

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> IssuesMapFrag.newInstance()
                else -> FeedFrag.newInstance()
            }
        }

        override fun getItemCount() = COUNT
    }

    /**
     * Request codes used to match activity results; the login and membership codes come from
     * BaseRequestCodes, and the filter code is shared with FilterIssuesActivity.
     */
    companion object {
        private const val UPDATE_VIEW_CODE = FilterIssuesActivity.FILTER_ISSUES_REQUEST
        private const val REQUEST_CODE_FOR_ISSUE_DETAIL = 1811
        private const val REQUEST_CODE_FOR_LOGIN = BaseRequestCodes.REQUEST_LOGIN
        private const val REQUEST_CODE_FOR_MEMBERSHIP = BaseRequestCodes.REQUEST_MEMBERSHIP

        fun newInstance() = IssuesFragment()
    }

    override fun getCanonicalStringName(): String = ""
}
