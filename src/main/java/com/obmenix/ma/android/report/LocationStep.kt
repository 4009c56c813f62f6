package com.obmenix.ma.android.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.sytenix.mapping.ArcGISMap
import com.sytenix.mapping.BasemapStyle
import com.sytenix.mapping.PortalItem
import com.sytenix.mapping.Viewpoint
import com.sytenix.mapping.view.MapView
import com.sytenix.portal.Portal
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.jakewharton.rxbinding2.widget.RxTextView
import com.obmenix.ma.android.MyApplication
import com.obmenix.ma.android.R
import com.obmenix.ma.android.actions.Report.CameraChange
import com.obmenix.ma.android.actions.Report.ChangeVisibilityMode
import com.obmenix.ma.android.actions.Report.ConfirmStep
import com.obmenix.ma.android.actions.Report.PlaceFetch
import com.obmenix.ma.android.actions.Report.PlaceSearch
import com.obmenix.ma.android.actions.Report.ToggleMapType
import com.obmenix.ma.android.actions.Report.UseCurrentLocation
import com.obmenix.ma.android.actions.feed.ZoomChange
import com.obmenix.ma.android.analytics.EventTracker
import com.obmenix.ma.android.arcgis.initMap
import com.obmenix.ma.android.arcgis.latLngOrNull
import com.obmenix.ma.android.arcgis.zoomEnvelope
import com.obmenix.ma.android.dagger.report.ReportActivityModule
import com.obmenix.ma.android.databinding.FragmentLocationStepBinding
import com.obmenix.ma.android.location.Geo
import com.obmenix.ma.android.location.Place
import com.obmenix.ma.android.map.MapHelper
import com.obmenix.ma.android.providers.OptionsProvider
import com.obmenix.ma.android.providers.PlaceProvider
import com.obmenix.ma.android.util.PermissionGuard
import com.obmenix.ma.android.util.PermissionUtil
import com.obmenix.ma.android.util.synchronize
import com.obmenix.ma.android.util.throttle
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Show the maps and other widgets to help the user narrow down
 * a location.
 */
class LocationStep : Fragment() {

    private var _binding: FragmentLocationStepBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    internal val binding get() = _binding!!
    private lateinit var reportViewModel: ReportViewModel
    private var queryObserver: Disposable? = null
    private var buttonDisposable: Disposable? = null
    private var idleMapClock: Disposable? = null
    private var idleZoomClock: Disposable? = null
    // The map flow collectors of the current start, cancelled on stop
    private val mapCollectors = mutableListOf<Job>()


    // Web map used as the default basemap
    private lateinit var portalItem: PortalItem

    var map: GoogleMap? = null

    // We need to consider states at one cycle prior to the current state
    private var currentState = LocationState()
    private var previousState = LocationState()
    // We keep track of UI state to see if it changed
    private var currentUIState = UiState()
    private var previousUIState = UiState()


    // Current map zoom level
    var mapZoom: Double = 50000.0

    // Used to avoid overlapping drawings when style changes
    private var currentMapStyle = LocationState.MapStyle.Default

    /**
     * The place cached by our [PlaceProvider]
     */
    val place: Place
        get() = placeProvider.place

    /**
     * The address of the [currentState]
     */
    private val reportAddress: String
        get() = currentState.reportAddress

    private val searchPending: Boolean
        get() = currentState.addressSearchPending

    /**
     * Ready only when the search overlay is not showing, the step reports ready, and a location
     * exists.
     */
    private val stepIsReady: Boolean
        get() =
            !currentUIState.lowVisibility && currentState.stepState.isReady && currentState.location != null

    // Allow for map move detection
    var mapReady: Boolean = false
    // Map is idle when it's not scrolling or zooming
    var mapIdle: Boolean = true

    @Inject lateinit var placeProvider: PlaceProvider
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var mapHelper: MapHelper
    @Inject lateinit var eventTracker: EventTracker
    @Inject lateinit var optionsProvider: OptionsProvider
    @Inject lateinit var portal: Portal

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run here, before onCreateView reads place and optionsProvider.
        application().networkComponent
            .reportActivityComponent(ReportActivityModule(requireActivity())).reportStepperComponent()
            .inject(this)
    }

    /**
     * Throws if the application context is not a MyApplication.
     */
    fun application(): MyApplication = requireContext().applicationContext as MyApplication

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentLocationStepBinding.inflate(inflater, container, false)
        // Associate the map with the lifecycle
        val mapView: MapView = binding.stepperMapBackground
        // The MapView follows this fragment's view lifecycle.
        viewLifecycleOwner.lifecycle.addObserver(mapView)
        // portalItem must be set before configureMap can fall back to the default web map.
        portalItem = PortalItem(portal, optionsProvider.getOptions().arcgisWebMapId)
        // Configure the map and add overlay
        val point = place.placeLatLng
        initMap(mapView, point, portalItem)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        val activity = requireActivity()
        reportViewModel = ViewModelProvider(activity, viewModelFactory).get(ReportViewModel::class.java)
        // TODO need to handle throttling for user movements
        reportViewModel.locationStateLiveData.observe(viewLifecycleOwner, Observer { pair ->
            pair?.let {
                render(pair.first, pair.second)
            }
        })

        reportViewModel.busyStateLiveData.observe(viewLifecycleOwner, Observer {count ->
            count?.let {
                // While any work is in progress, the progress bar replaces the clear button. At
                // zero, the clear button comes back only if the field holds text.
                if (it > 0) {
                    binding.locationProgressBar.visibility = View.VISIBLE
                    hideTextCancel()
                } else {
                    binding.locationProgressBar.visibility = View.GONE
                    if (!binding.reportStepperAddress.text.isNullOrEmpty()) {
                        showTextCancel()
                    }
                }
            }
        })


        // Listen for ui events
        queryObserver = RxTextView.textChanges(binding.reportStepperAddress)
            // Handle X button reveal logic
            .doOnNext{
                if (it.isBlank()) {
                    hideTextCancel()
                } else {
                    showTextCancel()
                }
            }
            // Throttle our address fetches
            .debounce(1000, TimeUnit.MILLISECONDS)
            .map { it.toString() }

            .observeOn(AndroidSchedulers.mainThread())
            .filter { it != reportAddress && !searchPending && it.isNotBlank() }
            .subscribe { query ->
                val proximity = point
                // If the map has no visible area yet, there is no proximity point, and the query
                // is dropped.
                if (proximity != null) {
                    reportViewModel.dispatch(PlaceSearch(query, proximity))
                }
            }

        // Zooming or interacting with the map
        mapCollectors += lifecycleScope.launch {
            binding.stepperMapBackground.mapScale.onEach { scale ->
                if (mapReady) {
                    mapZoom = scale
                    checkZoomThreshold(binding.locationNextButton.nextButton)
                }
            }.collect()
        }

        // Panning the map
        mapCollectors += lifecycleScope.launch {
            binding.stepperMapBackground.onPan.onEach {
                mapIdle = false
            }.collect()
        }

        // Releasing the map after a touch
        mapCollectors += lifecycleScope.launch {
            binding.stepperMapBackground.onUp.onEach {
                // Without a current center there is nothing to compare against, so no idle polling
                // starts.
                val location = point ?: return@onEach
                createMapIdleTimer {checkMapIdle(location, 0)}
            }.collect()
        }

        // Handle focus for the search field
        binding.reportStepperAddress.setOnFocusChangeListener {_, hasFocus ->
            if (hasFocus) {
                reportViewModel.dispatch(ChangeVisibilityMode(true))
            }
        }

        binding.reportStepperAddressAction.setOnClickListener {
            // When the user is in map mode and the button is arrow,
            // they will switch to list mode.
            // TODO what about map mode when search editext is clear?
            mapIdle = true
            reportViewModel.dispatch(ChangeVisibilityMode(false))
        }

        // Handle using our current location
        binding.useMyLocationButton.setOnClickListener {
            useMyLocation()
        }

        binding.searchLocationCancel.setOnClickListener {
            resetLocationSearch()
        }

        binding.changeMapType.setOnClickListener {
            reportViewModel.dispatch(ToggleMapType)
        }

        binding.plus.setOnClickListener {
            // Plus passes 0.5 and minus passes 2.0 as the zoomFactor applied to the current
            // visible extent.
            zoomButtonClicked(0.5)
        }

        binding.minus.setOnClickListener {
            zoomButtonClicked(2.0)
        }

        // Set last, so the flow collectors above start acting only after all listeners are wired.
        mapReady = true

    }

    private fun zoomButtonClicked(multiplier: Double) {
        val mapView = binding.stepperMapBackground
        val visibleArea = mapView.visibleArea
        // Without a visible area there is no extent to scale, and the tap is ignored.
        if (visibleArea != null) {
            lifecycleScope.launch {
                val factor = zoomEnvelope(
                    envelope = visibleArea.extent,
                    zoomFactor = multiplier
                )
                mapView.setViewpointGeometry(factor)
            }

        }
    }


    /**
     * Hide the clear button of the search field.
     */
    private fun hideTextCancel() {
        binding.searchLocationCancel.visibility = View.INVISIBLE
    }

    /**
     * Test to see if the user is still idly moving the map
     */
    @VisibleForTesting
    internal fun checkMapIdle(location: LatLng, count: Int) {
        // Polls the map center after a touch ends. While the center still differs from the last
        // sample, it checks again after MAP_IDLE_TIME, passing the newer center. Starting from
        // count 0, it reschedules for counts 0 through 6 and dispatches at count 7, so the
        // CameraChange arrives at most 8 × 300 ms = 2.4 s after release. If the visible area is
        // null, the old location is kept and polling continues until the cap is reached.
        val point = point
        if (location != point && count <= MAP_IDLE_COUNT) {
            createMapIdleTimer {checkMapIdle(point ?: location, count + 1)}
        } else {
            mapIdle = true
            // The dispatched point is the sample from the previous tick. Once the center stops
            // moving, that sample equals the current center.
            reportViewModel.dispatch(CameraChange(Geo.point(location), mapZoom))
        }
    }


    /**
     * Dispatch the zoom change once the zoom level has stopped
     * changing for a short time.
     */
    private fun zoomDebounce(currentZoom: Double) {
        idleZoomClock = Completable.timer(ZOOM_MAP_IDLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe {
                if (currentZoom == mapZoom) {
                    reportViewModel.dispatch(ZoomChange(mapZoom))
                }
            }
    }

    /**
     * Create a timer that will check if the user has finished
     * moving their map around before continuing.
     */
    @VisibleForTesting
    internal fun createMapIdleTimer(check: () -> Unit) {
        idleMapClock?.dispose()
        idleMapClock =
            Completable.timer(MAP_IDLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    check()
                }

    }

    /**
     * Show the clear button of the search field.
     */
    private fun showTextCancel() {
        binding.searchLocationCancel.visibility = View.VISIBLE
    }

    fun useMyLocation() {
        mapIdle = true
        // The request code 1003 must match the one checked in onRequestPermissionsResult.
        val locationGuard = PermissionGuard.locationGuard(
            R.string.location_permissions_rationale,
            1003,
            this
        )
        // If permission is missing, the guard handles it. On grant, onRequestPermissionsResult
        // calls this method again.
        if (locationGuard.permitted(binding.stepperMapBackground, true)) {
            reportViewModel.dispatch(UseCurrentLocation())
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Any other request code goes to the default handling.
        if (requestCode == 1003) {
            if (PermissionUtil.verifyPermissions(
                    grantResults,
                    permissions,
                    eventTracker
                )
            ) {
                // Runs again now that permission has been granted, so the guarded dispatch can
                // proceed.
                useMyLocation()
            }
        } else {
            super.onRequestPermissionsResult(
                requestCode,
                permissions,
                grantResults
            )
        }
    }

    /**
     * Clear listeners and dispose subscriptions on stop
     */
    override fun onStop() {
        super.onStop()
        binding.locationNextButton.nextButton.setOnClickListener(null)
        // Remove Google maps wireup
        map?.setOnCameraIdleListener(null)
        map?.setOnCameraMoveStartedListener(null)
        queryObserver?.dispose()
        buttonDisposable?.dispose()
        idleMapClock?.dispose()
        reportViewModel.locationStateLiveData.removeObservers(viewLifecycleOwner)
        reportViewModel.busyStateLiveData.removeObservers(viewLifecycleOwner)
        mapCollectors.forEach { it.cancel() }
        mapCollectors.clear()
        // Stops render from moving or reading the map until the next onStart.
        mapReady = false

    }

    /**
     * Convenience method to grab the current point
     */
    @VisibleForTesting
    internal val point: LatLng?
        get() = binding.stepperMapBackground.visibleArea?.let {
            // Null until the map has a visible area, or when its center cannot be converted.
            latLngOrNull(it.extent.center)
        }

    /**
     * @param state current state of location
     * @param ui associated UI state to other state mechanisms
     */
    private fun render(state: LocationState, ui: UiState) {
        currentState = state
        previousUIState = currentUIState
        currentUIState = ui
        checkAttribution(state.attribution)
        // Set the next button's state
        renderNextButton(stepIsReady, binding.locationNextButton.nextButton) {
            if (stepIsReady) {
                // mapZoom is a map scale, so smaller means closer. The default of 50000 stays
                // above 11000 until the map reports a scale, so the first tap zooms in rather than
                // confirms.
                if (mapZoom <= 11000) {
                    reportViewModel.dispatch(ConfirmStep(ReportState.Step.Location))
                } else {
                    //TODO handle the zoom below threshold side effect
                    if (state.location != null) {
                        // A scale of 10000 is below the 11000 threshold. After the map reports
                        // that scale through mapScale, the next tap confirms the step instead of
                        // zooming again.
                        binding.stepperMapBackground.setViewpoint(
                            Viewpoint(
                                state.location.lat,
                                state.location.lng,
                                10000.0)
                        )
                        binding.locationNextButton.nextButton.text =
                            getString(R.string.report_stepper_confirm_location)
                    }
                }
            }
        }
        // Prevent unnecessary map creations
        val newLocation = state.location?.latLng
        if (newLocation != null && mapReady) {
            // Handle map type change
            if (state.mapType != currentMapStyle) {
                // configureMap also records currentMapStyle. Later renders with the same style
                // therefore skip rebuilding the ArcGISMap and only recenter.
                configureMap(state.mapType, newLocation)
            } else if (newLocation != point && mapIdle) {
                lifecycleScope.launch {
                    val mapView = binding.stepperMapBackground
                    val viewPoint = Viewpoint(
                        latitude = newLocation.latitude,
                        longitude = newLocation.longitude,
                        scale = state.zoom
                    )
                    mapView.setViewpointAnimated(viewPoint)
                }
            }
        }
        // Map gestures are turned off while candidates are listed and back on when the list is
        // empty.
        if (state.addressCandidate.isEmpty()) {
            binding.candidateAddresses.visibility = View.GONE
            map?.uiSettings?.setAllGesturesEnabled(true)
        } else {
            binding.candidateAddresses.visibility = View.VISIBLE
            map?.uiSettings?.setAllGesturesEnabled(false)
        }
        // Candidate rows are rebuilt from scratch on each render, so the list always matches
        // state.addressCandidate. Each row carries the text and magicKey needed for PlaceFetch.
        binding.candidateAddresses.removeAllViews()
        // Show address candidates if available
        state.addressCandidate.forEach { selectedCandidate ->
            val inflatedLayout = LayoutInflater.from(context)
                .inflate(
                    R.layout.candidate_address_row,
                    binding.candidateAddresses,
                    false
                )
            inflatedLayout.setOnClickListener {
                reportViewModel.dispatch(
                    PlaceFetch(
                        selectedCandidate.text,
                        selectedCandidate.magicKey
                    )
                )
            }
            inflatedLayout.findViewById<TextView>(R.id.addressName).text =
                selectedCandidate.text
            binding.candidateAddresses.addView(inflatedLayout)
        }
        // Visibility is switched only when the UI state changes. resetSearchField clears the query
        // text and focus, so running it on every emission would erase what the user is typing.
        if (currentUIState != previousUIState) {
            if (currentUIState.lowVisibility) {
                binding.useMyLocationButton.visibility = View.GONE
                binding.changeMapType.visibility = View.GONE
                binding.locationProgressBarWrapper.visibility = View.VISIBLE
                showSearchBack()
            } else {
                binding.useMyLocationButton.visibility = View.VISIBLE
                binding.changeMapType.visibility = View.VISIBLE
                binding.locationProgressBarWrapper.visibility = View.GONE
                resetSearchField()
            }
        }

        previousState = currentState
    }

    /**
     * Switch the basemap and recenter the map
     *
     * @param mapStyle indicate which type of map to render
     * @param center center on the indicated point
     */
    private fun configureMap(
        mapStyle: LocationState.MapStyle,
        center: LatLng
    ) {

        // Any style other than Satellite falls back to the portal web map.
        if (mapStyle == LocationState.MapStyle.Satellite) {
            currentMapStyle = LocationState.MapStyle.Satellite
            binding.stepperMapBackground.map = ArcGISMap(BasemapStyle.ArcGISImagery)
        } else {
            currentMapStyle = LocationState.MapStyle.Default
            binding.stepperMapBackground.map = ArcGISMap(portalItem)
        }

        // Animate the map zoom to the new location
        lifecycleScope.launch {
            val mapView = binding.stepperMapBackground
            val viewPoint = Viewpoint(
                latitude = center.latitude,
                longitude = center.longitude,
                scale = mapZoom
            )
            mapView.setViewpointAnimated(viewPoint)
        }
    }


    private fun resetSearchField() {
        showDefaultSearchIcon()
        binding.reportStepperAddress.synchronize("")
        binding.reportStepperAddress.clearFocus()

    }

    private fun checkAttribution(attribution: String?) {
        // The attribution view is only shown and filled here. An empty attribution leaves it as it
        // was.
        if (!attribution.isNullOrEmpty()) {
            binding.reportAttribution.visibility = View.VISIBLE
            binding.reportAttribution.text = getString(R.string.powered_by, attribution)
        }
    }

    /**
     * @param isDisplayed State determines disabled or enabled
     * @param button button instance
     * @param onClick Handle throttled click event
     */
    private fun renderNextButton(
        isDisplayed: Boolean,
        button: Button,
        onClick: (View) -> Unit
    ) {
        // render runs on every state emission. The previous throttled subscription is disposed
        // first, so older click handlers do not stay alive alongside the new one.
        buttonDisposable?.dispose()
        buttonDisposable = button.throttle {
            onClick(button)
        }

        if (isDisplayed) {
            button.visibility = View.VISIBLE
            button.setBackgroundResource(R.drawable.report_stepper_next_button_bg)
            button.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.scf_next_step_text_ready
                )
            )


        } else {
            button.visibility = View.INVISIBLE
        }
        checkZoomThreshold(button)

    }

    @VisibleForTesting
    internal fun checkZoomThreshold(button: Button) {
        // if high enough then enable better text
        button.text = if (mapZoom <= 11000) {
            getString(R.string.report_stepper_confirm_location)
        }
        else {
            getString(R.string.report_stepper_zoom_warning)
        }

    }

    private fun showDefaultSearchIcon() {

        binding.reportStepperAddressAction.setImageDrawable(
            ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.ic_search_action
            )
        )
    }

    private fun showSearchBack() {
        binding.reportStepperAddressAction.setImageDrawable(
            ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.ic_arrow_back_black_24dp
            )
        )
    }

    /**
     * Remove any side effects associated with this step
     */
    private fun resetLocationSearch() {
        hideTextCancel()
        binding.reportStepperAddress.synchronize("")

    }

    companion object {
        /**
         * Milliseconds between center samples in the idle check.
         */
        const val MAP_IDLE_TIME = 300L
        const val ZOOM_MAP_IDLE_TIME = 50L
        /**
         * The highest count that still reschedules, giving at most eight ticks per touch release.
         */
        const val MAP_IDLE_COUNT = 6
    }
}
