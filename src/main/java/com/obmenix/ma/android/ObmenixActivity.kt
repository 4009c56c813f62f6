/*
 * Runs the main screen: a bottom navigation bar swaps fragments into one frame, the toolbar title
 * follows the ViewModel's label state, and an inline place search sends typed text to the
 * ViewModel, which answers with suggestion lists and UI actions. Dependencies are injected in
 * onCreate, while the ViewModel and its LiveData observers are set up once in the first onStart;
 * the Rx subscriptions built in onStart are disposed in onStop. Results from launched activities
 * (login, place pickers, about, report, in-app update) come back through onActivityResult, which
 * routes each request code to its own receive method. Chosen places go through storePlace into the
 * injected PlaceProvider, and a tracking status kept per tab decides whether location updates are
 * requested. Play in-app updates are checked at creation and picked up again in onResume.
 */
package com.obmenix.ma.android

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import com.sytenix.tasks.geocode.LocatorTask
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.jakewharton.rxbinding2.InitialValueObservable
import com.jakewharton.rxbinding2.widget.RxTextView
import com.obmenix.ma.android.about.AboutActivity
import com.obmenix.ma.android.actions.AuthButtonClicked
import com.obmenix.ma.android.actions.LaunchLogout
import com.obmenix.ma.android.actions.PromptLogin
import com.obmenix.ma.android.actions.ShowMembershipPicker
import com.obmenix.ma.android.actions.SnackBarEvent
import com.obmenix.ma.android.actions.Suggestion
import com.obmenix.ma.android.actions.UIAction
import com.obmenix.ma.android.actions.feed.LabelNameChanged
import com.obmenix.ma.android.analytics.EventTracker
import com.obmenix.ma.android.anim.Transitions
import com.obmenix.ma.android.api.OAuthService
import com.obmenix.ma.android.api.SCFService
import com.obmenix.ma.android.arcgis.ArcGisHelper
import com.obmenix.ma.android.base.BaseActivity
import com.obmenix.ma.android.base.BaseFrag
import com.obmenix.ma.android.board.BoardStyleScheme
import com.obmenix.ma.android.board.BoardsFragment
import com.obmenix.ma.android.board.BoardsViewModel
import com.obmenix.ma.android.boot.presentation.BootActivity
import com.obmenix.ma.android.constants.BaseRequestCodes
import com.obmenix.ma.android.dagger.home.ObmeNixActivityModule
import com.obmenix.ma.android.databinding.ActivityMainBinding
import com.obmenix.ma.android.help.HelpActivity
import com.obmenix.ma.android.issues.IssuesFragment
import com.obmenix.ma.android.location.Place
import com.obmenix.ma.android.login.AuthManagerHelper
import com.obmenix.ma.android.login.LoginActivity
import com.obmenix.ma.android.media.ImageIntentHelper
import com.obmenix.ma.android.membership.MembershipActivity
import com.obmenix.ma.android.notices.NoticesFragment
import com.obmenix.ma.android.objects.PageParamsFactory
import com.obmenix.ma.android.objects.TrackingStatus
import com.obmenix.ma.android.placepicker.PlacePickerService
import com.obmenix.ma.android.profile.MeFrag
import com.obmenix.ma.android.providers.BoardSelectionProvider
import com.obmenix.ma.android.providers.OptionsProvider
import com.obmenix.ma.android.providers.PlaceProvider
import com.obmenix.ma.android.rating.RatingHandler
import com.obmenix.ma.android.rating.ObmeNixRatingHandler
import com.obmenix.ma.android.report.ReportActivity
import com.obmenix.ma.android.util.IntentUtil
import com.obmenix.ma.android.util.PermissionGuard
import com.obmenix.ma.android.util.PermissionUtil
import com.obmenix.ma.android.util.StringUtils
import com.obmenix.ma.android.util.synchronize
import com.obmenix.ma.android.util.machine.LabelMachine
import com.squareup.otto.Bus
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.sentry.android.core.SentryLogcatAdapter

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.ranges.IntRange

import retrofit2.Call

/**
 * Implements the interaction interfaces of the boards, issues and profile fragments and the rating
 * handler's ActionsListener, so those collaborators can call back into this activity to change
 * tabs, the toolbar, styling and the back action.
 */
class ObmenixActivity : BaseActivity(),
    BoardsFragment.OnBoardsFragmentInteractionListener,
    IssuesFragment.OnFragmentInteractionListener,
    MeFrag.OnFragmentInteractionListener, ObmeNixRatingHandler.ActionsListener {

    /**
     * Set in onCreate. Every view access goes through this binding, so no method that touches
     * views may run before onCreate has inflated it.
     */
    private lateinit var binding: ActivityMainBinding

    /**
     * Created in the first onStart rather than in onCreate. Any dispatch made before that first
     * onStart would fail because the lateinit field is not yet set.
     */
    private lateinit var obmenixViewModel: ObmenixViewModel

    /**
     * A new CompositeDisposable is made in each onStart and disposed in onStop, because an RxJava
     * CompositeDisposable cannot be reused once it has been disposed.
     */
    private lateinit var disposable: CompositeDisposable

    override fun onCreate(savedInstance: Bundle?) {
        (applicationContext as MyApplication)
                .networkComponent
                .plus(ObmeNixActivityModule(this))
                .inject(this)


        super.onCreate(savedInstance)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        setupBottomBar()
        resetStatusBarColor()
        promptInAppUpdateIfAvailable()
        // The translucent-status flag is cleared and system bar backgrounds are drawn so that the
        // window.statusBarColor writes in setStatusBarColor actually show.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // True only on a fresh launch, not on recreation, so onStart handles the launching notice
        // or report intent once.
        if (savedInstance == null) {
            nullSavedInstance = true
        }
        // Runs on every onCreate, recreation included, and passes this activity both as the
        // context and as the receiver of the rating callbacks below.
        obmeNixRatingHandler.evaluateRule(
            "BootRule",
            this,
            this,
            optionsProvider
        )
    }

    override fun onStart() {
        super.onStart()

        disposable = CompositeDisposable()

        // The isInitialized guard stops a second set of LiveData observers from being registered
        // when the activity goes through stop and start again.
        if (!::obmenixViewModel.isInitialized) {
            obmenixViewModel = ViewModelProvider(this, viewModelFactory)
                .get(ObmenixViewModel::class.java)
            // Null emissions are skipped, and every non-null UIAction goes through handle.
            obmenixViewModel.uiEvents.observe(this) {
                it?.let { handle(it) }
            }
            obmenixViewModel.labelLiveData.observe(this) {
                it?.let {
                    setToolbarText(it.label, it.tabResId)
                }
            }

            obmenixViewModel.obmenixLiveData.observe(this) {
                it?.let { render(it) }
            }
            // The busy value is treated as a count of work in progress. For example, 2 shows the
            // progress bar and hides the cancel icon, and 0 hides the bar and shows the cancel
            // icon again only if the search box holds text.
            obmenixViewModel.busyStateLiveData.observe(this) {
                it?.let {
                    if (it > 0) {
                        binding.locationProgressBar.visibility = View.VISIBLE
                        hideTextCancel()
                    } else {
                        binding.locationProgressBar.visibility = View.GONE
                        if (binding.locationSearchText.text?.isNotEmpty() == true) {
                            showTextCancel()
                        }
                    }
                }
            }
        }

        // A tap on the toolbar opens an explicit place search, unless the boards fragment has
        // turned search off while the place tab is showing.
        binding.toolbarLayout.toolbar.setOnClickListener {
            if(isPlaceSearchEnabled()) {
                placeSearch(Place.SearchFlavor.Explicit) }
        }
        buildLocationSearch()

        // The flag is cleared before the intent is handled, so later onStart calls in the same
        // instance skip this block. A notice intent wins over a share or report intent.
        if (nullSavedInstance) {
            nullSavedInstance = false
            if (IntentUtil.isNoticeIntent(intent)) {
                dispatchNotice(intent)
            } else if (processReportIntent()) {
                loadReportFrag()
            }
        }

        // The listener is set again on each start. The bar's selected item is routed to the same
        // handler that onResume and the show*Tab callbacks use.
        binding.bottomBar.setOnNavigationItemSelectedListener {
            onNavigationItemSelected(it)
        }
    }

    private fun hideTextCancel() {
        binding.searchLocationTextCancel.visibility = View.INVISIBLE
    }

    private fun showTextCancel() {
        binding.searchLocationTextCancel.visibility = View.VISIBLE
    }

    /**
     * Search is always allowed on tabs other than place. On the place tab, the fragment tagged for
     * place decides.
     */
    private fun isPlaceSearchEnabled(): Boolean {
        if(currentBottomBarTab != R.id.bottombar_place) {
            return true
        }
        val boardsFragment = supportFragmentManager.findFragmentByTag("FragmentTags.PLACE") as BoardsFragment
        return boardsFragment.isPlaceSearchEnabled()
    }

    /**
     * Explicit dispatches PlaceSearchClicked only while the home-as-up option is set, and
     * disableSearchMenu clears that option to turn it off. Nearby switches the current tab to
     * dynamic tracking and asks for location. Null does nothing.
     */
    fun placeSearch(flavor: Place.SearchFlavor?) {
        val actionBar = supportActionBar
        when (flavor) {
            Place.SearchFlavor.Explicit -> {
                // only open the search when the home (search) button is shown
                if ((actionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP) == ActionBar.DISPLAY_HOME_AS_UP) {
                    obmenixViewModel.dispatch(PlaceSearchClicked)
                }
            }
            Place.SearchFlavor.Nearby -> {
                setTrackingStatus(TrackingStatus.Dynamic)
                authorizeAndStartLocationUpdates()
            }
            else -> {
            }
        }
    }

    /**
     * Cancel-icon visibility is updated on every keystroke, before the debounce. Only text left
     * unchanged for 1000 ms goes on, and the filter drops a value equal to the last handled query.
     * For example, typing "park" quickly and then pausing sends one PlaceSearchTerm("park"), and
     * pausing again with the same text sends nothing.
     */
    private fun buildLocationSearch() {
        binding. locationSearchBack.setOnClickListener { finishSearch() }
        binding. searchLocationTextCancel.setOnClickListener { resetSearch() }
        // textChanges emits the current text at once on subscribe. When the field is empty, that
        // first value equals the initial lastSuggestionQueryText and is filtered out.
        val observable: InitialValueObservable<CharSequence> =
            RxTextView.textChanges(binding. locationSearchText)
        queryObserver =
            observable
                .doOnNext { char ->
                    if (char.isBlank()) {
                        binding. searchLocationTextCancel.visibility = View.INVISIBLE
                    } else {
                        binding. searchLocationTextCancel.visibility = View.VISIBLE
                    }
                }
                .debounce(1000, TimeUnit.MILLISECONDS)
                .map { obj: CharSequence -> obj.toString() }
                .observeOn(AndroidSchedulers.mainThread())
                .filter { s: String -> !s.equals(lastSuggestionQueryText) }
                .subscribe { s: String ->
                    lastSuggestionQueryText = s
                    // Clearing the text empties the suggestion list instead of sending a blank
                    // search term.
                    if (s.isBlank()) {
                        resetSearch()
                    }
                    else {
                        obmenixViewModel.dispatch(PlaceSearchTerm(s))
                    }
                }
    }

    /**
     * Empties the query and removes every suggestion row, but leaves the search card open.
     */
    private fun resetSearch() {
        binding. locationSearchText.synchronize("")
        binding. candidateAddresses.removeAllViews()
    }

    /**
     * Closes the inline search completely: text, rows, keyboard and the card itself.
     */
    private fun finishSearch() {
        resetSearch()
        hideKeyboard()
        binding. locationSearchCardview.visibility = View.GONE
    }

    /**
     * The rows are rebuilt from scratch on each render, so stale suggestions never remain. An
     * empty list hides the container instead of showing an empty box.
     */
    private fun buildSuggestions(suggestions: List<Suggestion>) {
        if (suggestions.isEmpty()) {
            binding. candidateAddresses.visibility = View.GONE
        }
        else {
            binding. candidateAddresses.visibility = View.VISIBLE
        }
        binding. candidateAddresses.removeAllViews()
        for (suggestion in suggestions) {
            val inflater = LayoutInflater.from(this)
            val view =
                inflater.inflate(R.layout.candidate_address_row, binding. candidateAddresses, false)
            // Each row captures its own suggestion, so a click sends that row's text and magicKey
            // to the ViewModel.
            view.setOnClickListener {
                obmenixViewModel.dispatch(SuggestionClicked(suggestion.text, suggestion.magicKey))
            }
            val addressName = view.findViewById<TextView>(R.id.addressName)
            addressName.text = suggestion.text
            binding. candidateAddresses.addView(view)
        }
    }

    /**
     * The place is stored under the key for the current tab. Tracking turns static only when
     * storePlace accepts the place.
     */
    private fun setPlace(place: Place) {
        if(storePlace(place, placeProviderKey())) {
            setTrackingStatus(TrackingStatus.Static)
        }
    }

    /**
     * Turns ViewModel actions into UI work. Action types not listed are ignored.
     */
    private fun handle(event: UIAction) {
        when (event) {
            is FinishPlaceSearch -> {
                // The search is closed before the place is stored, so the label change from
                // storePlace lands on a toolbar whose search UI is already closed.
                finishSearch()
                setPlace(event.place)
            }
            is LaunchPlacePicker -> {
                // Opens the inline search card and its keyboard rather than starting a separate
                // activity.
                binding. locationSearchCardview.visibility = View.VISIBLE
                binding. locationSearchText.requestFocus()
                showKeyboard()
            }
            is ShowMembershipPicker -> showMembershipPicker()
            is PromptLogin -> startActivityForResult(
                Intent(
                    this,
                    LoginActivity::class.java
                )
                    .putExtra(
                        "auth_type",
                        "login"
                    ), BaseRequestCodes.REQUEST_LOGIN
            )
            is LaunchLogout -> startActivity(Intent(this, LoginActivity::class.java)
                .putExtra(
                    "auth_type",
                    "logout"))
            is SnackBarEvent -> handleSnackBarMessage(event)
        }
    }

    /**
     * Only the suggestion list from the state is rendered here. The label and busy state arrive
     * through their own LiveData.
     */
    private fun render(state: ObmenixMachine.ObmenixActivityState) {
        buildSuggestions(state.suggestions)
    }

    /**
     * Maps the length enum by ordinal, so the enum's constant order must match this array. Ordinal
     * 1, for example, gives LENGTH_LONG, and a fourth constant would go past the array's end. A
     * literal message takes precedence over messageId.
     */
    private fun handleSnackBarMessage(event: SnackBarEvent) {
        // snackbar durations indexed by the event's length ordinal
        val duration = intArrayOf(
            Snackbar.LENGTH_SHORT,
            Snackbar.LENGTH_LONG,
            Snackbar.LENGTH_INDEFINITE
        )[event.length.ordinal]
        if (event.message != null) {
            snackbarUtil.showSnackbar(event.message, duration)
        }
        else {
            snackbarUtil.showSnackbar(event.messageId, duration)
        }
    }

    private fun showKeyboard() {
        val imm: InputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding. locationSearchText, 0)
    }

    private fun hideKeyboard() {
        val imm: InputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding. locationSearchText.windowToken, 0)
    }

    /**
     * Switches to the notice tab first, then fires the PendingIntent carried in the extra. With no
     * extra, only the tab changes. A cancelled PendingIntent is logged through Sentry and not
     * rethrown.
     */
    fun dispatchNotice(intent: Intent) {
        val noticeIntent: PendingIntent? =
            intent.getParcelableExtra("scf_notice_intent")
        showSelectedFragment(
            binding. bottomBar.menu.findItem(R.id.bottombar_notice)
        )

        try {
            noticeIntent?.send()
        } catch (e: PendingIntent.CanceledException) {
            SentryLogcatAdapter.e(
                "SCF",
                "Failed to start PushMessage intent",
                e
            )
        }
    }

    /**
     * The menu is cleared first so that repeated calls after invalidateOptionsMenu don't add items
     * twice. The resource depends on whether the user has memberships.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.clear()
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(getMenuId(), menu)
        return true
    }

    fun getMenuId(): Int {
        return if (authManager.hasMemberships) {
            R.menu.menu_with_membership
        } else {
            R.menu.menu_without_membership
        }
    }

    fun getBottomBarId() : Int {
        return R.menu.bottombar_tabs_with_notices
    }

    /**
     * The home icon is the search icon set in setupToolbar, so tapping it starts an explicit
     * search. The branding picker item acts as back, which runs customBackButtonAction when one is
     * set. Every item is also passed on to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> placeSearch(Place.SearchFlavor.Explicit)
            R.id.menu_current_location -> {
                placeSearch(Place.SearchFlavor.Nearby)
            }
            R.id.menu_login -> this.onLoginMenuClicked()
            R.id.menu_about -> this.showAboutActivity()
            R.id.menu_branding_picker -> this.onBackPressed()
            R.id.menu_membership -> this.showMembershipPicker()
            R.id.menu_help -> this.showHelpActivity()
            R.id.menu_notifications -> this.showNotifications()
        }
        return super.onOptionsItemSelected(item)
    }


    //region listeners for menu ops
    private fun placeProviderKey(): PlaceProvider.Key {
       // The issues tab uses the Issues key. Every other tab, including notices, report and
       // profile, uses Community.
       return if (currentBottomBarTab == R.id.bottombar_issues) {
            PlaceProvider.Key.Issues
        } else {
            PlaceProvider.Key.Community
        }
    }

    private fun showHelpActivity() {
        startActivity(Intent(this, HelpActivity::class.java))
    }

    /**
     * Opens the system notification settings for this app's package.
     */
    private fun showNotifications() {
        val intent = Intent()
        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
        startActivity(intent)
    }

    /**
     * The menu is invalidated after the dispatch so that onPrepareOptionsMenu sets the sign-in or
     * sign-out title again.
     */
    private fun onLoginMenuClicked() {
        dispatchAuthButtonClicked()
        invalidateOptionsMenu() //onPrepareOptionsMenu
    }

    private fun showAboutActivity() {
        // Request code 1812 is routed to receiveAboutIntent, which logs out on any result other
        // than RESULT_OK, including a plain back press that returns RESULT_CANCELED.
        startActivityForResult(Intent(this, AboutActivity::class.java), 1812)
    }

    private fun showMembershipPicker() {
        MembershipActivity.startActivity(this, BaseRequestCodes.REQUEST_MEMBERSHIP)
    }


    //endregion
    fun logout() {
        restartApplication()
    }

    /**
     * Starts BootActivity as the root of a new task, then ends the process with System.exit, so no
     * code after this call runs and no in-memory state carries over.
     */
    private fun restartApplication() {
        val intent = Intent(this, BootActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        System.exit(0)
    }

    /**
     * The login title follows the current authentication state. The branding picker shows only on
     * the place tab while a board is selected, and the membership item follows hasMemberships.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        if (menu.findItem(R.id.menu_login) != null) {
            val menuTitle = if (authManager.isAuthenticated()) {
                R.string.app_sign_out
            } else {
                R.string.app_sign_in
            }
            menu.findItem(R.id.menu_login).setTitle(menuTitle)
        }
        if (currentBottomBarTab == R.id.bottombar_place && boardSelectionProvider.hasCurrentBoard()) {
            menu.findItem(R.id.menu_branding_picker).isVisible = true
        } else {
            menu.findItem(R.id.menu_branding_picker)?.isVisible = false
        }
        val item = menu.findItem(R.id.menu_membership)
        item?.isVisible = authManager.hasMemberships
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Request code 1815. A cancelled report shows the draft-saved snackbar, an accepted one
     * evaluates the rating rule for reports, and any other result does nothing.
     */
    private fun receiveReportStepperDraftIntent(
        requestCode: Int,
        data: Intent?,
        resultCode: Int
    ) {
        if (resultCode == Activity.RESULT_CANCELED) {
            snackbarUtil.showSnackbar(
                R.string.draft_saved,
                Snackbar.LENGTH_SHORT
            )
        } else if (resultCode == Activity.RESULT_OK) {
            obmeNixRatingHandler.evaluateRule(
                "ReportsRule",
                this,
                this,
                optionsProvider
            )
        }
    }

    /**
     * The request code is turned back into a PlaceProvider key. A result that is neither OK nor
     * CANCELED, such as a custom error code, shows an indefinite network error snackbar.
     */
    private fun receivePlacePickerIntent(
        requestCode: Int,
        data: Intent?,
        resultCode: Int
    ) {
        if (resultCode == Activity.RESULT_OK) {
            // A fallback label for an unknown address is passed, to be used when the picked place
            // lacks one.
            val place = placePickerService.getPlaceFromResult(data, getString(R.string.rpt_address_unknown))
            val key = PlaceProvider.Key.fromCode(requestCode)
            if(storePlace(place!!, key!!)) {
                 setTrackingStatus(TrackingStatus.Static)
            }
        } else if (resultCode != Activity.RESULT_CANCELED) {
            confirmSnackbar(R.string.err_network, Snackbar.LENGTH_INDEFINITE)
        }
    }

    /**
     * The menu is refreshed on every login result. A cancel while on the profile tab clears
     * profileLoginEnabled, and that value is saved with the instance state.
     */
    private fun receiveLoginIntent(resultCode: Int) {
        invalidateOptionsMenu() //onPrepareOptionsMenu
        if (resultCode == Activity.RESULT_CANCELED) {
            if (currentBottomBarTab == R.id.bottombar_profile) {
                profileLoginEnabled = false
            }
            confirmSnackbar(
                R.string.err_authentication_failure,
                Snackbar.LENGTH_INDEFINITE
            )
        }
    }

    override fun onPostResume() {
        super.onPostResume()
        // The flag is cleared before navigating, so the profile page is opened only once per
        // request.
        if (showProfileFrag) {
            showProfileFrag = false
            goToAuthenticatedProfilePage()
        }
    }

    private fun receivePlaceIntent(
        requestCode: Int,
        data: Intent?,
        resultCode: Int
    ) {
        // An OK result without a place switches to dynamic tracking and starts location updates.
        // An OK result with a place stores it under the key decoded from the request code. A
        // cancelled result changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            val place = data?.getParcelableExtra<Place>("place_bundle")
            if (place == null) {
                setTrackingStatus(TrackingStatus.Dynamic)
                authorizeAndStartLocationUpdates()
            } else {
                val key = PlaceProvider.Key.fromCode(requestCode)
                if(storePlace(place, key!!)) {
                    setTrackingStatus(TrackingStatus.Static)
                }

            }
        }
    }

    /**
     * attempt to store a place via the place provider
     *
     * @param key whether the place will be used to filter Issues instead of Reports
     * @return boolean if the place was stored, false if it was discarded because newPlace was
     *          near the current place and the place was intended to filter Reports.
     */

    private fun storePlace(newPlace: Place, key: PlaceProvider.Key): Boolean {
        // For example, with Community as the key, a new place near the stored one returns false
        // and leaves the label and tracking status unchanged. The same place under Issues is
        // always stored.
        val place = placeProvider.place
        if (place.isNear(newPlace) && key != PlaceProvider.Key.Issues) {
            return false
        }

        placeProvider.place = newPlace
        // The label falls back to the localized "nearby" string when the place has no name of its
        // own.
        val name = newPlace.getName(getString(R.string.nearby))
        obmenixViewModel.dispatch(LabelNameChanged(name))
        return true
    }

    private fun receiveAboutIntent(resultCode: Int) {
        if (resultCode != Activity.RESULT_OK) {
            logout()
        }
    }

    /**
     * Request code 1816 is the immediate update flow. Any result other than RESULT_OK finishes
     * this activity.
     */
    private fun receiveImmediateUpdateIntent(resultCode: Int) {
        if (resultCode != Activity.RESULT_OK) {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Two request codes share the place handler, and the code itself becomes the
            // PlaceProvider key there. Codes not listed, such as the flexible update's 1817, go to
            // super.
            1810, BaseRequestCodes.REQUEST_ISSUES_PLACE -> receivePlaceIntent(
                requestCode,
                data,
                resultCode
            )

            BaseRequestCodes.PLACE_PICKER_ISSUE_REQUEST, BaseRequestCodes.PLACE_PICKER_COMMUNITY_REQUEST -> receivePlacePickerIntent(
                requestCode,
                data,
                resultCode
            )
            BaseRequestCodes.REQUEST_LOGIN -> receiveLoginIntent(resultCode)
            1812 -> receiveAboutIntent(resultCode)
            1816 -> receiveImmediateUpdateIntent(resultCode)
            1815 -> receiveReportStepperDraftIntent(
                requestCode,
                data,
                resultCode
            )

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The listener is assigned synchronously, before the async info task completes, so onDestroy
     * can always unregister it even if it was never registered. Priority 4 or 5 asks for an
     * immediate update, 2 or 3 for a flexible one, and 0 or 1 for none.
     */
    private fun promptInAppUpdateIfAvailable() {
        appUpdateManager = AppUpdateManagerFactory.create(this)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        listener = InstallStateUpdatedListener { state ->
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                popupSnackbarForCompleteUpdate()
            }
        }
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                val updatePriority = appUpdateInfo.updatePriority()
                // When the priority is immediate but that type isn't allowed, nothing happens. It
                // does not fall back to a flexible update.
                if (updatePriority in IMMEDIATE_UPDATE) {
                    if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                        appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            AppUpdateType.IMMEDIATE,
                            this,
                            1816
                        )
                    }
                } else if (updatePriority in FLEXIBLE_UPDATE &&
                    appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                ) {
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.FLEXIBLE,
                        this,
                        1817
                    )
                    // The listener is registered only for the flexible flow, whose download
                    // completes in the background and then shows the restart snackbar.
                    appUpdateManager.registerListener(listener)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        appUpdateManager.unregisterListener(listener)
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so a flexible update that finished downloading while the app
        // was away still gets the restart prompt.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                popupSnackbarForCompleteUpdate()
            }
            if (appUpdateInfo.updateAvailability()
                == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
            ) {
                // An immediate update is done in progress (which is an update type that forces
                // users to update the app before using it), so re-launch the update flow so that
                // they complete it.
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.IMMEDIATE,
                    this,
                    1816
                )
            }
        }

        // Registered here and unregistered in onPause, so bus events reach this activity only
        // while it is in the foreground.
        bus.register(this)

        // Fades the app bar in over 300 ms on each resume.
        binding. appbar.alpha = 0F
        binding. appbar.animate().alpha(1F).setDuration(300).start()
        // Selecting the current tab again resets the tab icons and makes sure its fragment is
        // shown, using the tab restored from saved state when there is one.
        val item = binding. bottomBar
            .menu
            .findItem(currentBottomBarTab)
        onNavigationItemSelected(item)
    }
    private fun popupSnackbarForCompleteUpdate() {
        val snackbar = Snackbar.make(
            binding.snackbarlocation,
            getString(R.string.update_downloaded),
            Snackbar.LENGTH_INDEFINITE
        )
        // Play Core's completeUpdate installs the downloaded update and restarts the app.
        snackbar.setAction(getString(R.string.restart)) { appUpdateManager.completeUpdate() }
        snackbar.show()
    }

    override fun onPause() {
        super.onPause()
        bus.unregister(this)
    }

    override fun onStop() {
        super.onStop()
        // Cancels any in-flight Retrofit calls and disposes the Rx subscriptions made in onStart,
        // so no callback touches views after the stop.
        logoutCall?.cancel()
        lifecycleSignoutCall?.cancel()
        disposable.dispose()
        queryObserver?.dispose()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(STATE_CURRENT_BOTTOMBAR_TAB, currentBottomBarTab)
        outState.putBoolean(STATE_CURRENT_LOGIN_STATUS, profileLoginEnabled)
        // Tracking statuses are saved as integer codes and turned back into values in
        // onRestoreInstanceState.
        outState.putInt(STATE_ISSUE_TRACKING_MODE, issueTrackingStatus.code())
        outState.putInt(STATE_COMMUNITY_TRACKING_MODE, communityTrackingStatus.code())

        val view = currentFocus
        if (view != null) {
            val id = view.id
            // The cursor position is saved only for an EditText. Other focused views save 0.
            val cursorLoc = if (view is EditText) view.selectionStart else 0
            outState.putInt("focusID", id)
            outState.putInt("cursorLoc", cursorLoc)
        }
    }


    /**
     * Android calls this after onStart and before onResume, so the tab restored here is the one
     * onResume selects.
     */
    override fun onRestoreInstanceState(inState: Bundle) {
        super.onRestoreInstanceState(inState)
        currentBottomBarTab = inState.getInt(STATE_CURRENT_BOTTOMBAR_TAB)
        profileLoginEnabled = inState.getBoolean(STATE_CURRENT_LOGIN_STATUS)
        issueTrackingStatus = TrackingStatus.fromCode(inState.getInt(STATE_ISSUE_TRACKING_MODE))
        communityTrackingStatus = TrackingStatus.fromCode(inState.getInt(STATE_COMMUNITY_TRACKING_MODE))
        val view = findViewById<View>(inState.getInt("focusID", -1))
        if (view != null && view is EditText) {
            view.isFocusable = true
            view.isFocusableInTouchMode = true
            view.requestFocus()
            view.setSelection(inState.getInt("cursorLoc", 0))
            // The keyboard is requested 500 ms later rather than at once.
            view.postDelayed({
                val inputMethodManager = (this@ObmenixActivity.getSystemService(INPUT_METHOD_SERVICE)) as InputMethodManager
                inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }, 500)
        }
    }

    /**
     * uses the guard dsl to request and/or check for permission
     * and call startLocationUpdates if permission is granted.
     */
    private fun authorizeAndStartLocationUpdates() {
        // 3000 is the permission request code that onRequestPermissionsResult matches. When
        // permission is not yet granted, startLocationUpdates runs from that callback instead.
        val guard = PermissionGuard.locationGuard(
            R.string.location_permissions_rationale,
            3000, this
        )

        if (guard.permitted(binding.coordinatorLayout, false)) {
            startLocationUpdates()
        }
    }

    private fun startLocationUpdates() {
        obmenixViewModel.dispatch(StartLocationUpdates)
    }

    /**
     * check for share-image and report deep link intents and process accordingly
     * @return boolean if the currently attached intent is a shared image or a report deep link
     */
    private fun processReportIntent(): Boolean {
        // The intent is set to null once it has been used, so a share or report deep link is not
        // processed twice.
        val intent = intent ?: return false
        val isShareImage = IntentUtil.isShareImageIntent(intent)
        val isDeepReportLink = IntentUtil.isDeepLink(intent, "/report")
        if (isShareImage || isDeepReportLink) {
            if (isShareImage) {
                // Only share intents carry image URIs. A report deep link only triggers the report
                // screen.
                setImageUris(ImageIntentHelper.getUris(intent))
            }
            setIntent(null)
            return true
        }
        return false
    }

    private fun loadReportFrag() {
        showReportFragment()
    }

    /**
     * Location is refreshed before the boards fragment is shown, but only while the current tab is
     * in dynamic tracking mode.
     */
    private fun showBoardFragment() {
        currentBottomBarTab = R.id.bottombar_place
        obmenixViewModel.dispatch(LabelMachine.Actions.SelectTab(LabelMachine.Tab.Place))
        refreshPlace()
        showFrag("FragmentTags.PLACE", BoardsFragment::class.java, null)
    }

    private fun refreshPlace() {
        if (trackingStatus() == TrackingStatus.Dynamic) {
            authorizeAndStartLocationUpdates()
        }
    }


    /**
     * The home-as-up button shows a search icon. placeSearch checks that same display option
     * before starting an explicit search.
     */
    private fun setupToolbar() {
        setSupportActionBar(binding.toolbarLayout.toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(
                ContextCompat.getDrawable(this,
                    R.drawable.ic_search_action
                ))
            actionBar.setHomeActionContentDescription(R.string.search_for_places)
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowTitleEnabled(false)
        }
    }

    private fun setupBottomBar() {
        val bottomBar = binding.bottomBar
        bottomBar.setItemHorizontalTranslationEnabled(false)
        bottomBar.labelVisibilityMode = NavigationBarView.LABEL_VISIBILITY_LABELED
    }

    /**
     * A grant starts location updates, and a denial falls back to static tracking. Other request
     * codes go to super.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
                                            grantResults: IntArray) {
        if (requestCode == 3000) {
            if (PermissionUtil.verifyPermissions(grantResults, permissions, eventTracker)) {
                startLocationUpdates()
            } else {
                setTrackingStatus(TrackingStatus.Static)
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun setToolbarText(title: String) {
        binding.toolbarLayout.title.text = title
    }

    /**
     * A non-null titleId wins, and the string resource replaces the given title. Only a null
     * titleId uses the title.
     */
    private fun setToolbarText(title: String = "", titleId: Int?) {
        binding.toolbarLayout.title.text = if (titleId != null) getString(titleId) else title
    }

    /**
     * The OK action has an empty body. Tapping it only dismisses the snackbar.
     */
    private fun confirmSnackbar(resId: Int, duration: Int) {
        snackbarUtil.createSnackbar(resId, duration).setAction(R.string.ok) {
        }.show()
    }

    /**
     * Fragments are reused by tag. An existing fragment's arguments are cleared and refilled in
     * place, but only when it already has arguments. The replace transaction is committed only
     * when the fragment isn't visible, so tapping the tab that is already showing starts no
     * transition.
     */
    private fun showFrag(tag: String, clazz: Class<out Fragment>, bundle: Bundle?) {
        resetStatusBarColor()
        val args = bundle ?: Bundle()
        val fragment: Fragment
        val existingFragment = supportFragmentManager.findFragmentByTag(tag)
        if (existingFragment == null) {
            fragment = instantiateNewFrag(clazz)!!
            fragment.arguments = args
        } else {
            fragment = existingFragment
            if (fragment.arguments != null) {
                fragment.requireArguments().clear()
                fragment.requireArguments().putAll(args)
            }
        }
        if (!fragment.isVisible) {
            val ft = supportFragmentManager.beginTransaction()
            Transitions.setFragTransAnim(ft)
            ft.replace(R.id.main_frame, fragment, tag)
            ft.commit()
        }
    }

    /**
     * Builds the fragment through its public no-argument constructor. Any failure there yields
     * null.
     */
    private fun instantiateNewFrag(clazz: Class<*>): Fragment? {
        var fragment: Fragment? = null
        try {
            fragment = clazz.newInstance() as Fragment
        } catch (e: Exception) {
            Unit
        }
        return fragment
    }

    override fun showIssuesList() {
        val item = binding. bottomBar
            .menu
            .findItem(R.id.bottombar_issues)
        onNavigationItemSelected(item)
    }

    override fun disableSearchMenu() {
        // Clears every display option, home-as-up included, which also turns off explicit place
        // search.
        supportActionBar!!.setDisplayOptions(0)
    }

    override fun showSearchPlaceActivity() {
        placeSearch(Place.SearchFlavor.Explicit)
    }

    override fun showReportTab() {
        val item = binding. bottomBar
            .menu
            .findItem(R.id.bottombar_report)
        onNavigationItemSelected(item)
    }

    override fun showProfileTab() {
        val item = binding. bottomBar
            .menu
            .findItem(R.id.bottombar_profile)
        onNavigationItemSelected(item)
    }

    /**
     * Does nothing while the activity is inactive. Each tabIcons row holds a menu id, a normal
     * icon and a selected icon. For example, tapping issues gives issues its selected icon and
     * every other tab its normal icon. Rows whose menu item is missing are skipped.
     */
    fun onNavigationItemSelected(item: MenuItem): Boolean {
        if(isInactive()) {
            return false
        }
        for (tab in tabIcons) {
            val menuItem = binding. bottomBar.menu.findItem(tab[0])
            if (menuItem != null) {
                val resId = if (menuItem === item) tab[2] else tab[1]
                menuItem.icon = VectorDrawableCompat.create(
                    resources, resId, null
                )
            }
        }
        showSelectedFragment(item)
        return true
    }

    private fun showSelectedFragment(item: MenuItem?) {
        // A null item is treated as the place tab. The profile tab goes through the authenticated
        // profile flow, which sets the login flag and tracks the attempt.
        when (item?.itemId ?: R.id.bottombar_place) {
            R.id.bottombar_place -> showBoardFragment()
            R.id.bottombar_issues -> showIssuesFragment()
            R.id.bottombar_notice -> showNoticeFragment()
            R.id.bottombar_report -> showReportFragment()
            R.id.bottombar_profile -> goToAuthenticatedProfilePage()
        }
        item!!.isChecked = true
    }

    /**
     * Sets currentBottomBarTab before showProfileFrag, so that placeProviderKey and
     * onPrepareOptionsMenu see the profile tab.
     */
    private fun goToAuthenticatedProfilePage() {
        obmenixViewModel.dispatch(LabelMachine.Actions.SelectTab(LabelMachine.Tab.Login))
        eventTracker.trackAuthenticationStart(EventTracker.AuthenticationAttemptReason.ACTION)
        profileLoginEnabled = true
        currentBottomBarTab = R.id.bottombar_profile
        showProfileFrag()
    }

    private fun showNoticeFragment() {
        currentBottomBarTab = R.id.bottombar_notice
        obmenixViewModel.dispatch(LabelMachine.Actions.SelectTab(LabelMachine.Tab.Notification))
        showFrag("FragmentTags.NOTICE", NoticesFragment::class.java, null)
    }

    private fun showIssuesFragment() {
        currentBottomBarTab = R.id.bottombar_issues
        obmenixViewModel.dispatch(LabelMachine.Actions.SelectTab(LabelMachine.Tab.Issues))
        showFrag("FragmentTags.ISSUES", IssuesFragment::class.java, null)
    }


    private fun showProfileFrag() {
        val bundle = Bundle()
        // The profile fragment gets its page parameters through the "page_params" entry in its
        // arguments.
        bundle.putParcelable("page_params", PageParamsFactory.getMePageParams(this))
        showFrag("FragmentTags.ME", MeFrag::class.java, bundle)
    }

    override fun onBackPressed() {
        // A custom action set through setCustomBackAction replaces the default back behaviour
        // completely until clearCustomBackAction is called.
        if (customBackButtonAction != null) {
            customBackButtonAction!!.run()
        } else super.onBackPressed()
    }

    /**
     * Uses the theme's primary color as the board style and resets the status bar to the default
     * grey.
     */
    override fun setDefaultStyle() {
        setPlaceStyle(BoardStyleScheme(getThemeAttribute(R.attr.colorPrimary)))
        resetStatusBarColor()
    }

    override fun setPlaceStyle(boardStyleScheme: BoardStyleScheme) {
        loadImageBackground(boardStyleScheme)
        val actionBar = R.id.appbar
        setActionBarColor(boardStyleScheme.getForegroundColor(this), actionBar)
    }

    /**
     * A blank URL skips Picasso and applies the solid background color and a tint taken without an
     * image.
     */
    private fun loadImageBackground(boardStyle: BoardStyleScheme) {
        val url = getDisplayService().getBackgroundImageUrl(boardStyle)
        if (StringUtils.isNotBlank(url)) {
            Picasso.get().load(url).into(setBackgroundImageTarget(boardStyle))
        } else {
            binding.coordinatorLayout.setBackgroundColor(boardStyle.getBackgroundColor())
            updatePlaceStatusBarColor(null, boardStyle)
        }
    }

    /**
     * Picasso holds targets only weakly, so the target is kept in this field to stay reachable
     * until its load finishes.
     */
    lateinit var backgroundImageTarget: Target

    fun setBackgroundImageTarget(boardStyleScheme: BoardStyleScheme): Target {
        backgroundImageTarget = object : Target {
            override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                val background = BitmapDrawable(resources, bitmap)
                // SRC_ATOP tints the bitmap's opaque pixels with the style's button background
                // color.
                background.setColorFilter(
                    getDisplayService().getButtonBackgroundColor(boardStyleScheme),
                    PorterDuff.Mode.SRC_ATOP
                )
                binding.coordinatorLayout.background = background

                updatePlaceStatusBarColor(bitmap, boardStyleScheme)
            }

            // A failed load and the moment before loading both show the solid background color.
            // The status bar tint is not updated in these cases.
            override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {
                binding.coordinatorLayout.setBackgroundColor(boardStyleScheme.getBackgroundColor())
            }

            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                binding.coordinatorLayout.setBackgroundColor(boardStyleScheme.getBackgroundColor())
            }
        }
        return backgroundImageTarget
    }

    /**
     * Tints the status bar from the top strip of the image, one action bar high. Before layout,
     * when the bar height is 0, or without an image, getTintColor receives null.
     */
    private fun updatePlaceStatusBarColor(image: Bitmap?, boardStyle: BoardStyleScheme) {
        val bar = supportActionBar
        var crop: Bitmap? = null
        // tint from the strip of the image behind the action bar
        if (image != null && bar != null && bar.height != 0) {
            crop = Bitmap.createBitmap(image, 0, 0, image.width, bar.height)
        }
        setStatusBarColor(boardStyle.getTintColor(crop))
    }

    private fun resetStatusBarColor() {
        setStatusBarColor(ContextCompat.getColor(this, R.color.scf_logo_grey))
    }

    private fun setStatusBarColor(color: Int) {
        window.statusBarColor = color
    }

    override fun setCustomBackAction(action: Runnable) {
        customBackButtonAction = action
    }

    override fun clearCustomBackAction() {
        customBackButtonAction = null
    }

    private fun setActionBarVisibility(isVisible: Boolean) {
        val actionBar = supportActionBar
        if (actionBar != null) {
            if (isVisible) {
                actionBar.show()
            } else {
                actionBar.hide()
            }
        }
    }

    override fun showActionBar() {
        setActionBarVisibility(true)
    }

    override fun hideActionBar() {
        setActionBarVisibility(false)
    }

    /**
     * Starts ReportActivity with request code 1815, so its result goes to
     * receiveReportStepperDraftIntent.
     */
    private fun showReportFragment() {
        startActivityForResult(Intent(this, ReportActivity::class.java), 1815)
    }

    private val activeFragment: BaseFrag?
        get() = if (supportFragmentManager.backStackEntryCount == 0) {
            null
        } else {
            val tag = supportFragmentManager
                .getBackStackEntryAt(supportFragmentManager.backStackEntryCount - 1).name
            supportFragmentManager.findFragmentByTag(tag) as BaseFrag?
        }

    override fun onDontBotherMeAction() {
        snackbarUtil.showSnackbar(R.string.ratingDialogNegative, Snackbar.LENGTH_LONG)
    }

    override fun onRatingAction() {
        snackbarUtil.showSnackbar(R.string.ratingDialogPositive, Snackbar.LENGTH_LONG)
    }

    override fun dispatchAuthButtonClicked() {
        obmenixViewModel.dispatch(AuthButtonClicked)
    }

    /**
     * Uses REQUEST_LOGIN, so a cancelled registration is handled by receiveLoginIntent like a
     * cancelled login.
     */
    override fun startRegistration() {
        val intent = Intent(this, LoginActivity::class.java)
        intent.putExtra("auth_type", "register")
        startActivityForResult(intent, BaseRequestCodes.REQUEST_LOGIN)
    }

    override fun launchMembershipPicker() {
        showMembershipPicker()
    }

    private var queryObserver: Disposable? = null
    @Inject lateinit var authManager: AuthManagerHelper
    @Inject lateinit var boardSelectionProvider: BoardSelectionProvider
    @Inject lateinit var placePickerService: PlacePickerService
    @Inject lateinit var scfService: SCFService
    @Inject lateinit var oAuthService: OAuthService
    @Inject lateinit var obmeNixRatingHandler: RatingHandler
    @Inject lateinit var optionsProvider: OptionsProvider
    @Inject lateinit var eventTracker: EventTracker
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var bus: Bus
    @Inject lateinit var placeProvider: PlaceProvider

    private var locatorTask: LocatorTask? = null

    private var logoutCall: Call<Void>? = null
    private var lifecycleSignoutCall: Call<Void>? = null
    private var imageUris: List<Uri> = ArrayList()
    /**
     * Holds the selected tab's menu id. It defaults to the place tab and is kept across recreation
     * through the saved state.
     */
    private var currentBottomBarTab = R.id.bottombar_place
    /**
     * Set when the profile page opens, cleared when a login is cancelled on the profile tab, and
     * kept across recreation.
     */
    private var profileLoginEnabled = true
    /**
     * The last query handled by the search pipeline, used to drop repeats of the same debounced
     * text.
     */
    private var lastSuggestionQueryText: String = ""
    private var showProfileFrag: Boolean = false

    lateinit var appUpdateManager: AppUpdateManager

    var customBackButtonAction: Runnable? = null
    private lateinit var listener: InstallStateUpdatedListener
    /**
     * Set only when onCreate receives no saved state, and cleared once onStart has handled the
     * launching intent.
     */
    private var nullSavedInstance: Boolean = false

    private var arcGisHelper: ArcGisHelper? = null
    private lateinit var boardsViewModel: BoardsViewModel

    private var previousState: ObmenixMachine.ObmenixActivityState = ObmenixMachine.ObmenixActivityState()
    /**
     * Issues and community each keep their own tracking status. placeProviderKey chooses between
     * them by the current tab.
     */
    private var issueTrackingStatus = TrackingStatus.Static
    private var communityTrackingStatus = TrackingStatus.Static


fun setImageUris(imageUris: List<Uri>) {
    this.imageUris = imageUris
}
fun setTrackingStatus(trackingStatus: TrackingStatus) {
    if(placeProviderKey() == PlaceProvider.Key.Issues) {
        this.issueTrackingStatus = TrackingStatus.Static
    }
    else {
        this.communityTrackingStatus = trackingStatus
    }
}
/**
 * Reads the status for the current tab's key: Issues on the issues tab, and community on every
 * other tab.
 */
fun trackingStatus(): TrackingStatus {
    return  if(placeProviderKey() == PlaceProvider.Key.Issues) this.issueTrackingStatus else this.communityTrackingStatus
}

companion object {
    const val FAB_MARGIN = 4
    const val FAB_SIZE = 48
    /**
     * Bundle keys for onSaveInstanceState and onRestoreInstanceState. The two tracking keys store
     * integer codes.
     */
    private const val STATE_CURRENT_BOTTOMBAR_TAB = ":State:CurrentBottomBarTab:Integer"
    private const val STATE_CURRENT_LOGIN_STATUS = ":State:LoginStatus:Boolean"
    private const val STATE_ISSUE_TRACKING_MODE = ":State:IssueTrackingMode:Boolean"
    private const val STATE_COMMUNITY_TRACKING_MODE = ":State:CommunityTrackingMode:Boolean"
    /**
     * Each row is made of a bottom bar menu id, then its normal icon, then its selected icon, in
     * that order, as onNavigationItemSelected reads them.
     */
    private val tabIcons =
        arrayOf(
            intArrayOf(R.id.bottombar_place, R.drawable.ic_home, R.drawable.ic_home_solid),
            intArrayOf(
                R.id.bottombar_notice,
                R.drawable.ic_main_notices,
                R.drawable.ic_main_notices_selected
            ),
            intArrayOf(R.id.bottombar_report, R.drawable.ic_main_report, R.drawable.ic_main_report_selected),
            intArrayOf(
                R.id.bottombar_issues,
                R.drawable.ic_main_issues,
                R.drawable.ic_main_issues_selected
            ),
            intArrayOf(
                R.id.bottombar_profile,
                R.drawable.ic_main_profile,
                R.drawable.ic_main_profile_selected
            )
        )
    /**
     * Play Core update priorities run from 0 to 5. Values in this range start a flexible update,
     * and values outside both ranges start none.
     */
    private val FLEXIBLE_UPDATE: IntRange = 2..3 // 2-3.
    private val IMMEDIATE_UPDATE: IntRange = 4..5 // 4 - 5
}
}
