/*
 * Shows issues as status-coloured pin graphics on a map and reports the user's map movement back
 * to a shared FeedViewModel. onCreate injects dependencies and restores the issue id. onCreateView
 * inflates the binding, loads the map from a portal item and collects the map's scale, touch-up,
 * pan and tap flows. onStart observes the view model's issue-list state and passes it to
 * renderMap, which compares it with the previously rendered state. When a gesture ends, a chain of
 * 300 ms timers polls the map centre until it stops moving, then dispatches MapGestured.
 * onDestroyView resets the cached state so the next view redraws everything.
 */
package com.obmenix.ma.android.issues

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.sytenix.geometry.Point
import com.sytenix.geometry.SpatialReference
import com.sytenix.mapping.ArcGISMap
import com.sytenix.mapping.BasemapStyle
import com.sytenix.mapping.PortalItem
import com.sytenix.mapping.Viewpoint
import com.sytenix.mapping.symbology.PictureMarkerSymbol
import com.sytenix.mapping.view.Graphic
import com.sytenix.mapping.view.GraphicsOverlay
import com.sytenix.portal.Portal
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.material.snackbar.Snackbar
import com.obmenix.ma.android.MyApplication
import com.obmenix.ma.android.R
import com.obmenix.ma.android.actions.feed.IssueMarkerClicked
import com.obmenix.ma.android.actions.feed.MapGestured
import com.obmenix.ma.android.actions.feed.ToggleMapType
import com.obmenix.ma.android.analytics.HasAnalyticsName
import com.obmenix.ma.android.arcgis.ArcGisHelper
import com.obmenix.ma.android.arcgis.initMap
import com.obmenix.ma.android.arcgis.latLngOrNull
import com.obmenix.ma.android.arcgis.zoomEnvelope
import com.obmenix.ma.android.dagger.issues.newfeed.IssuesFragModule
import com.obmenix.ma.android.databinding.FragIssuelistMapBinding
import com.obmenix.ma.android.location.Place
import com.obmenix.ma.android.objects.Issue
import com.obmenix.ma.android.objects.StatusColor
import com.obmenix.ma.android.providers.OptionsProvider
import com.obmenix.ma.android.providers.PlaceProvider
import com.obmenix.ma.android.util.ImageUtil
import com.obmenix.ma.android.util.SnackbarUtil

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class IssuesMapFrag : Fragment(), HasAnalyticsName {

    @Inject
    lateinit var portal: Portal
    /**
     * Assigned in onStart from the parent fragment's ViewModelProvider, so this fragment shares
     * one view model instance with its parent.
     */
    internal lateinit var feedViewModel: FeedViewModel
    @Inject
    lateinit var statusColor: StatusColor
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var snackbarUtil: SnackbarUtil

    /**
     * Kept current by the mapScale flow; configureMap reuses it so switching basemap keeps the
     * zoom level.
     */
    internal var mapZoom = 50000.0
    /**
     * Set to false on pan and back to true when checkMapIdle settles; while false, renderMap does
     * not move the camera, so incoming state cannot fight an ongoing drag.
     */
    internal var mapIdle = true

    private lateinit var portalItem: PortalItem
    /**
     * -1 means no issue id was supplied.
     */
    private var issueId = -1
    /**
     * Graphics are collected here and the overlay is attached to the map view in
     * showMarkersFromList; clearMarkers replaces it with a fresh one.
     */
    private lateinit var graphicsOverlay: GraphicsOverlay
    private var _binding: FragIssuelistMapBinding? = null
    /**
     * The last rendered state; renderMap diffs against it so unchanged fields cause no map work.
     */
    private var previousState = IssueListMachine.IssueListState()
    /**
     * Set only when initializeMap finishes without an exception; until then renderMap ignores
     * every state.
     */
    private var mapReady = false
    /**
     * The last settled centre from a gesture; configureMap prefers it over the state's location.
     */
    private var currentMapCenter: LatLng? = null
    private var currentMapStyle = IssueListMachine.IssueListState.MapStyle.Default
    /**
     * Holds at most one pending idle check; createMapIdleTimer disposes the previous one first.
     */
    private var idleMapClock: Disposable? = null
    @Inject
    lateinit var optionsProvider: OptionsProvider
    @Inject
    lateinit var placeProvider: PlaceProvider


    fun application(): MyApplication {
        return requireContext().applicationContext as MyApplication
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before initializeMap in onCreateView, which reads portal,
        // optionsProvider and placeProvider.
        application().networkComponent.issuesFragmentComponent(IssuesFragModule(this))
                .inject(this)

        // A fresh start reads the fragment arguments; a recreation reads the saved bundle instead.
        if (savedInstanceState == null) {
            extractArgs()
        } else {
            extractState(savedInstanceState)
        }

        requireActivity().title = getString(R.string.request_map)
    }

    private fun extractState(savedInstanceState: Bundle) {
        issueId = savedInstanceState.getInt(STATE_ISSUE_ID, -1)
    }

    override fun onStart() {
        super.onStart()

        graphicsOverlay = GraphicsOverlay()

        // requireParentFragment throws if this fragment is not hosted as a child fragment.
        feedViewModel = ViewModelProvider(requireParentFragment(), viewModelFactory)[FeedViewModel::class.java]

        // Clears any earlier observer on this view lifecycle so onStart running again does not
        // register a duplicate.
        feedViewModel.issueListLiveData.removeObservers(viewLifecycleOwner)
        feedViewModel.issueListLiveData.observe(viewLifecycleOwner) { state ->
            if(state != null) {
                renderMap(state)
            }
        }

        binding.changeMapType.setOnClickListener {
            feedViewModel.dispatch(ToggleMapType)
        }

        binding.plus.setOnClickListener {
            zoomButtonClicked(0.5)
        }

        binding.minus.setOnClickListener {
            zoomButtonClicked(2.0)
        }
    }

    private fun zoomButtonClicked(multiplier: Double) {
        // Does nothing while visibleArea is null; otherwise passes the current extent and the
        // multiplier to zoomEnvelope.
        with(binding.maplistContainer) {
            visibleArea?.let {
                lifecycleScope.launch {
                    setViewpointGeometry(zoomEnvelope(it.extent, multiplier))
                }
            }
        }
    }

    private fun renderMap(state: IssueListMachine.IssueListState) {
        if(!mapReady) return
        // Moves the camera only for a new location and only while no gesture is in progress.
        if (state.latlng != previousState.latlng && mapIdle) {
            updateMapCamera(state.latlng)
        }
        if (state.mapType != currentMapStyle) {
            configureMap(state.mapType, state.latlng)
        }
        // Markers are rebuilt only when the list actually changed; for example, the same non-empty
        // list arriving twice leaves the graphics untouched.
        if (state.issueList.isNotEmpty() && state.issueList != previousState.issueList) {
            clearMarkers()
            showMarkersFromList(state.issueList)
        }
        if (state.issueList.isEmpty()) {
            clearMarkers()
        }
        previousState = state
    }

    /**
     * Centre of the visible extent converted to lat/lng, or null when there is no visible area or
     * the conversion fails.
     */
    internal fun getPoint(): LatLng? {
        return binding.maplistContainer.visibleArea?.let {
            latLngOrNull(it.extent.center)
        }
    }


    private fun getBounds(): LatLngBounds? {

        val extent = binding.maplistContainer.visibleArea?.extent ?: return null

        val centerLatLong = latLngOrNull(extent.center) ?: return null

        // Treats the extent's width and height as coordinates in the centre's spatial reference
        // and converts that point to lat/lng.
        val cornerLatLng = latLngOrNull(Point(extent.width, extent.height,
                extent.center.spatialReference)) ?: return null

        // Each corner offset is divided by the same constant; for example, a centre latitude of 40
        // and a converted corner latitude of 11 give 11 / 1.818… ≈ 6.05, so bounds from about
        // 33.95 to 46.05.
        return LatLngBounds(LatLng(centerLatLong.latitude - cornerLatLng.latitude / 1.8181818181818181,
            centerLatLong.longitude - cornerLatLng.longitude / 1.8181818181818181),
            LatLng(centerLatLong.latitude + cornerLatLng.latitude / 1.8181818181818181,
                centerLatLong.longitude + cornerLatLng.longitude / 1.8181818181818181))
    }

    /**
     * Replaces the whole map object. It records the new style so renderMap does not reapply it,
     * then recentres at mapZoom.
     */
    private fun configureMap(newMapStyle: IssueListMachine.IssueListState.MapStyle, latLng: LatLng) {
        if (newMapStyle == IssueListMachine.IssueListState.MapStyle.Satellite) {
            currentMapStyle = IssueListMachine.IssueListState.MapStyle.Satellite
            binding.maplistContainer.map = ArcGISMap(BasemapStyle.ArcGISImagery)
        } else {
            currentMapStyle = IssueListMachine.IssueListState.MapStyle.Default
            binding.maplistContainer.map = ArcGISMap(portalItem)
        }
        with(currentMapCenter ?: latLng) {
            lifecycleScope.launch {
                binding.maplistContainer.setViewpoint(
                    Viewpoint(latitude, longitude, mapZoom))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragIssuelistMapBinding.inflate(inflater, container, false)

        // Must run after the binding is inflated because it registers the map view with
        // viewLifecycleOwner.
        initializeMap()

        viewLifecycleOwner.lifecycleScope.launch {
            binding.maplistContainer
                .mapScale
                .onEach { mapZoom = it }
                .collect()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            binding.maplistContainer
                .onUp
                .onEach {
                    // When a finger lifts, idle detection starts from the current centre; no timer
                    // starts if the centre is unknown.
                    getPoint()?.let {
                        createMapIdleTimer {
                            checkMapIdle(it, 0)
                        }
                    }
                }
                .collect()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            binding.maplistContainer
                .onPan
                .onEach {
                    mapIdle = false
                }
                .collect()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            binding.maplistContainer
                .onSingleTapConfirmed
                .onEach {
                    with(binding.maplistContainer) {
                        // Uses the first graphic of the first overlay that was hit and reads the
                        // issue_id attribute stored by addMarkerToMap.
                        identifyGraphicsOverlays(it.screenCoordinate, 10.0, false)
                            .onSuccess { identifyGraphicsOverlays ->
                                if(identifyGraphicsOverlays.isNotEmpty() &&
                                    identifyGraphicsOverlays.first().graphics
                                        .isNotEmpty()) {
                                    val id = identifyGraphicsOverlays
                                        .first().graphics.first().attributes["issue_id"] as Int
                                    feedViewModel.dispatch(IssueMarkerClicked(id.toInt()))
                                }
                            }
                    }
                }.collect()
        }

        return binding.root
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Recursion ends when two samples match or after count passes 6. The touch-up starts the first
     * check at 300 ms, so a map that keeps drifting settles at count 7, about 2.4 s after the
     * finger lifts.
     */
    internal fun checkMapIdle(latLng: LatLng, count: Int) {
        val newPoint = getPoint()
        if (latLng != newPoint && count <= 6) {
            createMapIdleTimer {
                checkMapIdle(newPoint ?: latLng, count + 1)
            }
        } else {
            mapIdle = true
            // Stores the earlier sample, which equals the current centre whenever the loop ended
            // because the map stopped moving.
            currentMapCenter = latLng
            feedViewModel.dispatch(MapGestured(latLng, getBounds()))
        }
    }

    internal fun createMapIdleTimer(check: () -> Unit) {

        idleMapClock?.dispose()
        // Runs on the main thread because the check reads the map view and dispatches to the view
        // model.
        idleMapClock =  Completable.timer(300, TimeUnit.MILLISECONDS,
                AndroidSchedulers.mainThread())
                .subscribe(check)

    }


    /**
     * If any step throws, mapReady stays false and only a snackbar is shown.
     */
    private fun initializeMap() {
        try {
            // Binds the map view to this fragment's view lifecycle.
            viewLifecycleOwner.lifecycle.addObserver(binding.maplistContainer)

            // The default basemap comes from the web map id in the options; configureMap reuses
            // this item when leaving satellite.
            portalItem = PortalItem(portal,
                optionsProvider.options.arcgisWebMapId)

            // initialize a map with a portal item
            initMap(binding.maplistContainer, getPlace().placeLatLng, portalItem)

            mapReady = true

        } catch (e: Exception) {
            snackbarUtil.showSnackbar(getString(R.string.map_unavailable), Snackbar.LENGTH_SHORT)
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Lets extractState restore the id after recreation.
        outState.putInt(STATE_ISSUE_ID, issueId)
    }

    private fun extractArgs() {
        if (arguments != null) {
            issueId = requireArguments().getInt("issue_id", -1)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Disposing first stops a pending idle check from reaching binding after it is nulled.
        idleMapClock?.dispose()
        clearMarkers()
        // Resetting these makes the first render of a new view reapply camera, basemap and
        // markers.
        previousState = IssueListMachine.IssueListState()
        currentMapStyle = IssueListMachine.IssueListState.MapStyle.Default
        _binding = null
    }

    private fun clearMarkers() {
        // Removes every overlay from the map view, not only the marker overlay.
        binding.maplistContainer.graphicsOverlays.clear()

        graphicsOverlay = GraphicsOverlay()
    }

    private fun updateMapCamera(latLng: LatLng) {
        lifecycleScope.launch {
            binding.maplistContainer.setViewpointAnimated(
                Viewpoint(latLng.latitude, latLng.longitude, ArcGisHelper.MAP_SCALE))
        }
    }

    private fun showMarkersFromList(issueList: List<Issue>) {
        if (issueList.isNotEmpty()) {
            issueList.forEach { item -> addMarkerToMap(item) }
            // Attaches the overlay after filling it. Because renderMap always clears first, the
            // map holds one marker overlay.
            binding.maplistContainer.graphicsOverlays.add(graphicsOverlay)
        }
    }

    private fun addMarkerToMap(issue: Issue) {
        // The pin resource is chosen by the issue's status.
        val marker = statusColor.getRoundPinDrawableByStatus(issue.status)
        val drawable = ContextCompat.getDrawable(requireContext(), marker)
        val pinStarBlueDrawable = BitmapDrawable(application().resources,
            ImageUtil.drawableToBitmap(drawable))

        pinStarBlueDrawable.let { item ->
            val size = with(item.bitmap) {
                // Bitmap height divided by display density; for example, 96 px at density 3 gives
                // 32.
                height / requireActivity().resources.displayMetrics.density
            }
            // create a marker symbol from drawable
            val symbol = PictureMarkerSymbol.createWithImage(pinStarBlueDrawable)
            // offset the symbol so that the tip of the symbol aligns with the point to represent the location
            symbol.offsetY = size / 2f - size / 8f
            // create a point from where the symbol will be placed
            val point = Point(issue.lng, issue.lat, SpatialReference.wgs84())
            val graphic = Graphic(point, symbol)
            // Read back by the single-tap handler to dispatch IssueMarkerClicked.
            graphic.attributes["issue_id"] = issue.id
            graphicsOverlay.graphics.add(graphic)
        }
    }

    fun getPlace(): Place = placeProvider.getPlace()

    override fun getCanonicalStringName(): String = "IssueMap"

    companion object {

        private const val STATE_ISSUE_ID = ":State:IssueId:Integer"
        private const val STATE_PREVIOUS_CAMERA_POSITION = ":State:PreviousCameraPosition:Parcelable"

        fun newInstance(): IssuesMapFrag {
            return IssuesMapFrag()
        }
    }

    /**
     * Valid only between onCreateView and onDestroyView; access outside that window throws.
     */
    internal val binding get() = _binding!!

}
