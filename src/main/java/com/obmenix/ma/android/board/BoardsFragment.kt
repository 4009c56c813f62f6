/*
 * Shows a home screen driven by the boardState of an activity-scoped BoardsViewModel. Depending on
 * the state, it shows a progress indicator, a grid picker of brandings, one bulletin board list,
 * or an empty-state notice, with a disabled map behind some of them. onCreate injects dependencies
 * and takes the hosting activity as the interaction listener. onStart builds the view model and
 * map and registers a single observer, and onResume dispatches ObservePlace. Clicks and the picker
 * menu item go back as dispatched events, and action states open a webview, browser, dialer or
 * report tab. The current and previous BoardCollection are compared so the map only recenters when
 * the place changes.
 */
package com.obmenix.ma.android.board

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.sytenix.mapping.ArcGISMap
import com.sytenix.mapping.PortalItem
import com.sytenix.mapping.Viewpoint
import com.sytenix.portal.Portal
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.snackbar.Snackbar
import com.obmenix.ma.android.MyApplication
import com.obmenix.ma.android.R
import com.obmenix.ma.android.ObmenixActivity
import com.obmenix.ma.android.actions.feed.ObservePlace
import com.obmenix.ma.android.activities.WebviewActivity
import com.obmenix.ma.android.adapters.BrandingAdapter
import com.obmenix.ma.android.adapters.PlaceAdapter
import com.obmenix.ma.android.analytics.EventTracker
import com.obmenix.ma.android.analytics.HasAnalyticsName
import com.obmenix.ma.android.arcgis.ArcGisHelper
import com.obmenix.ma.android.base.BaseFrag
import com.obmenix.ma.android.board.domain.BoardCollection
import com.obmenix.ma.android.config.mappings.LocaleManager
import com.obmenix.ma.android.constants.BaseLocationConstants
import com.obmenix.ma.android.databinding.FragmentBoardBinding
import com.obmenix.ma.android.providers.OptionsProvider
import com.obmenix.ma.android.providers.PlaceProvider
import com.obmenix.ma.android.service.DisplayService
import com.obmenix.ma.android.util.SnackbarUtil
import com.obmenix.ma.android.util.VU
import com.obmenix.ma.android.util.makeGoneUnless
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Fragment that manages the branding picker and a list of things to do with the currently selected branding.
 */
class BoardsFragment
// Required empty public constructor
    : Fragment(), View.OnClickListener, HasAnalyticsName {

    // Set in onCreate from the hosting activity; creation throws if the activity is null or does
    // not implement this interface.
    private lateinit var onFragmentInteractionListener: OnBoardsFragmentInteractionListener
    // Fetched in onStart from the activity's ViewModelProvider, so it is scoped to the activity
    // and outlives this fragment's view.
    private lateinit var boardsViewModel: BoardsViewModel
    // Becomes true only when initMap finishes without an exception; until then updateMapCamera
    // ignores camera moves.
    private var mapReady: Boolean = false
    private lateinit var snackbarUtil: SnackbarUtil
    private var _binding: FragmentBoardBinding? = null
    // Latest collection from a BoardCollectionState; it starts empty and drives menu visibility,
    // map centering, back handling and click resolution.
    private var boardCollection = BoardCollection()
    private lateinit var displayService: DisplayService
    // The collection handled last time, compared by place in updateMap so the camera moves only
    // when the place differs.
    private var previousBoardCollection = BoardCollection()
    // Stops onStart from registering a second boardState observer for the same view; onDestroyView
    // clears it so a new view gets its own observer.
    private var observingViewState = false
    // Throws NullPointerException if read before onCreateView or after onDestroyView.
    private val binding get() = _binding!!

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var optionsProvider: OptionsProvider

    @Inject
    lateinit var portal: Portal

    @Inject
    lateinit var eventTracker: EventTracker

    @Inject
    lateinit var placeProvider: PlaceProvider

    // Replaced by loadPlaceStyleScheme each time a board is rendered, then handed to PlaceAdapter
    // and the activity.
    var boardStyleScheme: BoardStyleScheme = BoardStyleScheme()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen first, because onStart reads viewModelFactory, portal and
        // optionsProvider.
        application().networkComponent.boardsFragmentComponent().inject(this)
        onFragmentInteractionListener = (activity as OnBoardsFragmentInteractionListener?)!!
        this.displayService = onFragmentInteractionListener.displayService
        // set the title of the activity
        requireActivity().title = getString(R.string.home)
        // Without this, the fragment's options menu callbacks are not invoked.
        setHasOptionsMenu(true)
    }

    fun application(): MyApplication {
        return requireContext().applicationContext as MyApplication
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentBoardBinding.inflate(inflater, container, false)
        val view = binding.root
        return view
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_branding_picker, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val brandingPickerMenuItem = menu.findItem(R.id.menu_branding_picker)
        // findItem returns null if the inflated menu lacks the item, hence the safe call.
        brandingPickerMenuItem?.isVisible = boardCollection.shouldShowPickerIcon()

        // The location item is removed from the menu rather than hidden.
        if (!boardCollection.isPlaceSearchEnabled) {
            menu.removeItem(R.id.menu_current_location)
        }
    }

    override fun onStart() {
        super.onStart()
        // Created before initMap because initMap's catch block shows a snackbar through it.
        snackbarUtil = SnackbarUtil(requireActivity(), R.id.snackbarlocation, android.R.id.content)
        boardsViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(BoardsViewModel::class.java)
        // Runs on every start and sets a new map on the map view, so mapReady reflects this
        // attempt before states are handled.
        initMap()

        if (!observingViewState) {
        observingViewState = true
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and binding is
        // never touched afterwards.
        boardsViewModel.boardState.observe(viewLifecycleOwner, {

            when (it) {
                is FetchBoards, is Start -> {
                    binding.fragmentBoardProgress.visibility = View.VISIBLE
                }
                is BoardState -> {
                    // Every settled board state hides the progress indicator, whichever branch
                    // follows.
                    binding.fragmentBoardProgress.visibility = View.GONE

                    // Invalidate the options menu, so the "menuItem" is shown/hidden
                    // according to the "shouldShowPickerIcon"
                    requireActivity().invalidateOptionsMenu()

                    // Resetting first means each branch below only has to make its own views
                    // visible.
                    resetViewAndToolbar() // hide all views and start with clean slate

                    // This check reads the collection kept from the earlier BoardCollectionState,
                    // since the new one is only assigned further down.
                    if (!boardCollection.isPlaceSearchEnabled) {
                        onFragmentInteractionListener.disableSearchMenu()
                    }

                    val boardState = it

                    when (boardState) {
                        is BoardCollectionState -> {

                            boardCollection = boardState.boardCollection
                            // Must run before previousBoardCollection is updated below, or the
                            // place comparison would always see equal places.
                            updateMap()
                            (requireActivity() as ObmenixActivity).setToolbarText(boardState.title)

                            // With a current board the list is shown; otherwise the picker grid
                            // lists every board in the collection.
                            if (boardCollection.hasCurrentBoard()) {
                                showBoard()
                            } else {
                                showBoards()
                            }

                            previousBoardCollection = boardCollection
                        }
                        is NoBrandingState -> {
                            showNoBrandingNotice()
                        }
                        is UnknownPlaceState -> {
                            showUnknown()
                        }
                        // Start and FetchBoards are taken by the branch above.
                        else -> {}
                    }
                }
                is LaunchWebviewAction -> {
                    // Action states start navigation and leave the visible layout and progress
                    // indicator as they are.
                    onButtonClickWebview(it.text, it.url)
                }
                is LaunchBrowserAction -> {
                    onButtonClickBrowser(it.url)
                }
                is LaunchNewRequestAction -> {
                    onFragmentInteractionListener.showReportTab()
                }
                is LaunchPhoneAction -> {
                    onButtonClickPhoneNumber(it.url)
                }
                is ErrorMessage -> {
                    snackbarUtil.showSnackbar(it.message, Snackbar.LENGTH_SHORT)
                }
            }
        })
        }

        // enable up button action in toolbar
        onFragmentInteractionListener.enableUpAction()
        // Listeners are set again on every start, each forwarding to the activity through the
        // interaction listener.
        binding.mainView.boardEmptyBrandingState.noBrandingCallToAction.setOnClickListener { onFragmentInteractionListener.showReportTab() }
        binding.mainView.placeEmptyState.noPlaceCallToAction.setOnClickListener { onFragmentInteractionListener.showSearchPlaceActivity() }
        binding.mainView.bulletinBoard.brandingOnlyIssues.setOnClickListener { onFragmentInteractionListener.showIssuesList() }
        binding.mainView.bulletinBoard.brandingOnlyReport.setOnClickListener { onFragmentInteractionListener.showReportTab() }
    }

    override fun onResume() {
        super.onResume()
        // Dispatched on each resume, so returning to the screen asks the view model to observe the
        // place again.
        boardsViewModel.dispatch(ObservePlace)
    }

    override fun onPause() {
        // Restores the action bar and drops the custom back action that showBoard may have
        // installed, so it does not leak to other screens.
        onFragmentInteractionListener.showActionBar()
        onFragmentInteractionListener.clearCustomBackAction()
        super.onPause()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            // The view model decides what the picker click means; the method still returns super's
            // result.
            R.id.menu_branding_picker -> boardsViewModel.dispatch(BrandingPickerButtonClicked)
        }

        return super.onOptionsItemSelected(item)
    }

    private fun showGridBoardView(boards: Array<BulletinBoard>) {
        // Set up branding picker (use a grid)
        val brandingAdapter = BrandingAdapter(displayService, boards)
        brandingAdapter.setBulletinBoardItemListener(this)
        // BRANDING_PICKER_ROW_SIZE columns, laid out vertically.
        val layoutManager = GridLayoutManager(context, BRANDING_PICKER_ROW_SIZE, LinearLayoutManager.VERTICAL, false)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // let a trailing item that has no neighbour fill the whole row
                val itemCount = brandingAdapter.itemCount
                // With 5 items and 2 columns, 5 % 2 = 1, so position 4 spans 2; with 4 items,
                // every item spans 1.
                return if (itemCount % layoutManager.spanCount != 0 && position == itemCount - 1) layoutManager.spanCount else 1
            }
        }
        // The container's size does not depend on its adapter contents.
        binding.mainView.brandingPickerLayout.brandingPickerContainer.setHasFixedSize(true)
        binding.mainView.brandingPickerLayout.brandingPickerContainer.layoutManager = layoutManager
        binding.mainView.brandingPickerLayout.brandingPickerContainer.adapter = brandingAdapter
    }

    private fun showBoard() {
        // When a picker is available, the back action clears itself and then asks to show the
        // picker again, instead of leaving the screen.
        if (boardCollection.shouldShowPickerIcon()) {
            onFragmentInteractionListener.setCustomBackAction {
                onFragmentInteractionListener.clearCustomBackAction()
                boardsViewModel.dispatch(BrandingPickerButtonClicked)
            }
        }
        binding.mainView.bulletinBoard.topLevel.visibility = View.VISIBLE
        // The map is hidden while a single board is displayed.
        binding.mapBackground.visibility = View.GONE
        val board = boardCollection.currentBoard
        renderBoard(board)
    }

    private fun resetViewAndToolbar() {
        onFragmentInteractionListener.setDefaultStyle()
        binding.mainView.bulletinBoard.topLevel.visibility = View.GONE
        binding.mainView.brandingPickerLayout.menuBrandingPicker.visibility = View.GONE
        binding.mainView.boardEmptyBrandingState.topLevel.visibility = View.GONE
        binding.mainView.placeEmptyState.topLevel.visibility = View.GONE
        binding.mapBackground.visibility = View.GONE
        // The outer container stays visible while every child section is hidden.
        binding.mainView.topLevel.visibility = View.VISIBLE
    }

    private fun updateMap() {
        // A null place, or the same place as last time, leaves the camera alone; only a new
        // non-null place animates it.
        if (boardCollection.place != null && boardCollection.place != previousBoardCollection.place) {
            val placeLatLng = boardCollection.place!!.placeLatLng
            updateMapCamera(placeLatLng)
        }
    }

    private fun updateMapCamera(latLng: LatLng) {
        // If initMap failed, camera updates are dropped silently.
        if (mapReady) {
            lifecycleScope.launch {
                // setViewpointAnimated suspends, so it runs in lifecycleScope and is cancelled
                // with the fragment's lifecycle. MAP_SCALE is the same scale used in initMap, and
                // the animation takes 1.2 seconds.
                binding.mapBackground.setViewpointAnimated(Viewpoint(latLng.latitude, latLng.longitude, ArcGisHelper.MAP_SCALE), 1.2f)
            }
        }
    }

    private fun initMap() {
        try {
            // Lets the map view follow the view lifecycle's pause, resume and destroy.
            viewLifecycleOwner.lifecycle.addObserver(binding.mapBackground)
            // The web map comes from the configured options and is loaded through the injected
            // portal.
            val portalItem = PortalItem(portal, optionsProvider.options.arcgisWebMapId)
            binding.mapBackground.map = ArcGISMap(portalItem)
            // Disabled, the map acts as a backdrop behind the board views.
            binding.mapBackground.isEnabled = false
            // Centers on the current collection's place if one is known, otherwise on the default
            // base coordinates, at the same MAP_SCALE.
            if (boardCollection.place != null) {
                val place = boardCollection.place
                binding.mapBackground.setViewpoint(Viewpoint(place!!.placeLat, place.placeLng, ArcGisHelper.MAP_SCALE))
            } else {
                val defaultCoordinates = BaseLocationConstants.NEW_HAVEN_LATLNG
                binding.mapBackground.setViewpoint(com.sytenix.mapping.Viewpoint(defaultCoordinates.latitude, defaultCoordinates.longitude, ArcGisHelper.MAP_SCALE))
            }
            mapReady = true
        } catch (e: Exception) {
            snackbarUtil.showSnackbar(getString(R.string.map_unavailable), Snackbar.LENGTH_SHORT)
        }
    }

    // Lets the hosting activity read the flag from the latest collection.
    fun isPlaceSearchEnabled() = boardCollection.isPlaceSearchEnabled

    private fun showBoards() {
        binding.mapBackground.visibility = View.VISIBLE
        binding.mainView.brandingPickerLayout.menuBrandingPicker.visibility = View.VISIBLE
        showGridBoardView(boardCollection.boards)
    }

    private fun showUnknown() {
        binding.mainView.placeEmptyState.topLevel.visibility = View.VISIBLE
        binding.mapBackground.visibility = View.VISIBLE
    }

    private fun showNoBrandingNotice() {
        binding.mainView.boardEmptyBrandingState.topLevel.visibility = View.VISIBLE
        binding.mapBackground.visibility = View.VISIBLE
    }

    // Starts WebviewActivity explicitly, passing title, URI and a mobile-button flag as extras; if
    // no activity can handle it, an OK dialog is shown.
    private fun onButtonClickWebview(message: String?, url: String?) {
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.putExtra("webview_title", message)
            intent.putExtra("webview_uri", url)
            intent.putExtra("webview_is_mobile_button", true)
            intent.setClass(requireContext(), WebviewActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            requireContext().startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            VU.showOkDialog(requireActivity(), R.string.dlg_noactivity_msg, R.string.dlg_noactivity_title)
        }
    }

    // ACTION_DIAL opens the dialer with the number filled in without placing the call; on failure
    // the dialog shows the number formatted by getPhoneNumber.
    private fun onButtonClickPhoneNumber(phoneNo: String) {
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_DIAL
            intent.data = Uri.parse(phoneNo)  // Note: the Uri has the form tel:<number>
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            requireContext().startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            VU.showOkDialog(requireActivity(), requireContext().getString(R.string.dlg_nophone_msg_fmt, getPhoneNumber(phoneNo)), requireContext().getString(R.string.dlg_nophone_title))
        }
    }

    private fun onButtonClickBrowser(url: String?) {
        // A null URL is passed on as an empty string.
        VU.openWebBrowser(requireActivity(), url ?: "")
    }

    private fun renderBoard(board: BulletinBoard) {
        // The style scheme must be loaded first because the branding buttons and PlaceAdapter both
        // read boardStyleScheme.
        loadPlaceStyleScheme(board.style)
        styleBrandingOnlyButtons()
        // PlaceAdapter receives this fragment as item listener, so item taps come back through
        // onClick.
        val bulletinBoardAdapter = PlaceAdapter(requireActivity(), displayService, boardStyleScheme, board)
        bulletinBoardAdapter.setBulletinBoardItemListener(this)
        val bulletinBoardContainer = binding.mainView.bulletinBoard.bulletinBoardContainer

        // display the list
        bulletinBoardContainer.visibility = View.VISIBLE

        // - use a linear layout manager
        bulletinBoardContainer.setHasFixedSize(true)
        @SuppressLint("WrongConstant")
        val mLayoutManager = LinearLayoutManager(requireContext())
        bulletinBoardContainer.layoutManager = mLayoutManager

        bulletinBoardContainer.adapter = bulletinBoardAdapter

        // The "no buttons" message shows only when the branding has no list items.
        val tvNoPlaces = binding.mainView.bulletinBoard.noButtonMessage
        // Both a null and an empty listItems count as having no buttons.
        tvNoPlaces.makeGoneUnless(board.listItems == null || board.listItems.isEmpty())


        binding.mainView.bulletinBoard.topLevel.visibility = View.VISIBLE
    }

    private fun styleBrandingOnlyButtons() {
        val mainColor = boardStyleScheme.accentColor
        binding.mainView.bulletinBoard.run {
            // Both branding-only buttons take the board's accent color for their label and icon.
            styleButton(mainColor, brandingOnlyIssuesText, brandingOnlyIssuesIcon.drawable)
            styleButton(mainColor, brandingOnlyReportText, brandingOnlyReportIcon.drawable)
        }
    }

    private fun styleButton(mainColor: Int, textView: TextView, drawable: Drawable) {
        textView.setTextColor(mainColor)
        // DrawableCompat.wrap allows tinting through the compat API on the icon's drawable.
        val wrappedDrawable = DrawableCompat.wrap(drawable)
        DrawableCompat.setTint(wrappedDrawable, mainColor)
    }

    private fun loadPlaceStyleScheme(style: BulletinBoard.Style) {
        // The activity also receives the scheme so it can restyle itself; resetViewAndToolbar
        // returns it to the default style.
        boardStyleScheme = BoardStyleScheme(style)
        onFragmentInteractionListener.setPlaceStyle(boardStyleScheme)
    }

    // Board items carry a BulletinBoard.Item tag and picker tiles a BulletinBoard tag; any other
    // tag would fail the cast in the else branch.
    override fun onClick(v: View) {
        if (v.tag is BulletinBoard.Item) {
            // This count happens before the blank check, so blank items are counted here too.
            eventTracker.trackMobileButtonClick()

            // Track every button click
            val item = v.tag as BulletinBoard.Item

            var category = ""
            // The category is the title of the current board.
            val currentBoard = boardCollection.currentBoard
            // Fall back to an empty category if there is no current board
            if (currentBoard != null) {
                category = currentBoard.title
            }
            // Blank items end here: no detailed tracking event and no dispatch.
            if (item.isBlank) return

            eventTracker.trackMobileButtonClick(category, item.messageLabel, item.actionUrl)
            boardsViewModel.dispatch(BoardActionClicked(item))
        } else {
            val tag = v.tag as BulletinBoard
            // The tapped board is looked up by index in the current collection, and the view model
            // selects it.
            boardsViewModel.dispatch(SelectBoard(boardCollection.indexOfBoard(tag)))
        }
    }

    // For example "tel:12345" becomes "12345", which is then formatted for the country
    // LocaleManager reports for the context.
    private fun getPhoneNumber(phoneNumber: String) =
            PhoneNumberUtils.formatNumber(phoneNumber.replace("tel:", ""), LocaleManager.getCountry(context))

    override fun getCanonicalStringName(): String {
        // Fixed name under which this screen is reported to analytics.
        return "PlaceView"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Reset together with the binding so the next view registers its own observer in onStart.
        observingViewState = false
    }

    // Screen-level navigation the hosting activity must provide in addition to the base listener.
    interface OnBoardsFragmentInteractionListener : BaseFrag.OnObmeNixListener {
        fun showIssuesList()
        fun showReportTab()
        fun showSearchPlaceActivity()
        fun disableSearchMenu()
    }

    companion object {
        /**
         * Number of columns in the branding picker grid.
         */
        private const val BRANDING_PICKER_ROW_SIZE = 2

        /**
         * Use this factory method to create a new instance of
         * this fragment.
         *
         * @return A new instance of fragment BoardsFragment.
         */
        @JvmStatic
        fun newInstance(): BoardsFragment {
            // The fragment takes no arguments; all state comes from the shared view model.
            return BoardsFragment()
        }
    }
}
