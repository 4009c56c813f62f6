/*
 * Shows one issue's location on an ArcGIS map view, under a header with the issue's summary,
 * address and first image. Dagger injects the dependencies in onAttach. onCreateView inflates the
 * binding and loads the portal web map around a fixed start point. onStart gets the
 * activity-scoped view model and observes the issue information state. Each emission re-renders
 * the header, swaps the basemap when the map type changes, recenters the map and redraws a single
 * status pin. A coroutine stores the map scale in mapZoom, which zoom reads when centering.
 */
package com.obmenix.ma.android.issues.detail.component

import android.app.Activity
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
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
import com.obmenix.ma.android.MyApplication
import com.obmenix.ma.android.R
import com.obmenix.ma.android.actions.IssueDetail.LaunchGoogleMaps
import com.obmenix.ma.android.actions.feed.ToggleMapType
import com.obmenix.ma.android.arcgis.initMap
import com.obmenix.ma.android.arcgis.zoomEnvelope
import com.obmenix.ma.android.dagger.issues.newDetail.IssueDetailActivityModule
import com.obmenix.ma.android.databinding.FragIssueDetailsMapBinding
import com.obmenix.ma.android.issues.IssueListMachine
import com.obmenix.ma.android.issues.newDetail.IssueDetailViewModel
import com.obmenix.ma.android.issues.newDetail.IssueInformationMachine
import com.obmenix.ma.android.objects.Issue
import com.obmenix.ma.android.objects.StatusColor
import com.obmenix.ma.android.providers.OptionsProvider
import com.obmenix.ma.android.util.ImageUtil
import com.obmenix.ma.android.util.SnackbarUtil
import com.squareup.picasso.Picasso
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class IssueDetailsMapFrag : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the binding getter throws outside that
     * window.
     */
    private var _binding: FragIssueDetailsMapBinding? = null
    private lateinit var issueDetailViewModel: IssueDetailViewModel

    @Inject lateinit var portal: Portal
    private lateinit var portalItem: PortalItem

    @Inject lateinit var statusColor: StatusColor

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var optionsProvider: OptionsProvider

    /**
     * Records the basemap currently applied, so renderHeader rebuilds the map only when
     * state.mapType differs. It starts as Default, which matches the portal map loaded in
     * onCreateView.
     */
    private var currentMapStyle = IssueListMachine.IssueListState.MapStyle.Default

    /**
     * The last scale emitted by the map view; it stays null until the first emission.
     */
    var mapZoom: Double? = null

    private var mapScaleJob: Job? = null

    private val binding get() = _binding!!

    /**
     * A null or NaN mapZoom gives 50,000, while a mapZoom of 12,000 gives 12,000. The result is
     * used as the scale of every Viewpoint.
     */
    private val zoom: Double
        get() = if (mapZoom?.isNaN() == false) mapZoom!! else 50_000.0

    override fun onAttach(context: Context) {
        // requireActivity() needs the fragment to be attached to its activity, which is already
        // true by the time onAttach runs.
        application().networkComponent
            .issueDetailActivityComponent(IssueDetailActivityModule(requireActivity()))
            .issueDetailFragComponent()
            .inject(this)
        super.onAttach(context)
    }

    fun application(): MyApplication {
        return requireContext().applicationContext as MyApplication
    }

    private var snackbarUtil: SnackbarUtil? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        snackbarUtil = SnackbarUtil(
            activity as Activity,
            R.id.snackbarlocation, android.R.id.content
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragIssueDetailsMapBinding.inflate(inflater, container, false)

        // The map view observes the view lifecycle, so it follows the view rather than the
        // fragment.
        viewLifecycleOwner.lifecycle.addObserver(binding.dtlmapContainer)

        // Kept in a field so configureMap can rebuild the default map when switching back from
        // satellite.
        portalItem = PortalItem(portal, itemId = optionsProvider.options.arcgisWebMapId)

        initMap(
            binding.dtlmapContainer,
            LatLng(START_LAT, START_LNG),
            portalItem = portalItem
        )

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()

        issueDetailViewModel = ViewModelProvider(requireActivity(), viewModelFactory)
            .get(IssueDetailViewModel::class.java)

        // Removing existing observers first means a repeated onStart does not stack observers that
        // would each render the state.
        issueDetailViewModel.issueInformationStateLiveData.removeObservers(this.viewLifecycleOwner)
        issueDetailViewModel.issueInformationStateLiveData.observe(this.viewLifecycleOwner, Observer { state ->
            if (state != null) {
                renderHeader(state)
            }
        })

        // Cancelling the previous job leaves only one scale collector running after repeated
        // onStart calls.
        mapScaleJob?.cancel()
        mapScaleJob = viewLifecycleOwner.lifecycleScope.launch {
            binding.dtlmapContainer.mapScale.onEach {
                mapZoom = it
                println("robin$it: scale")
            }.collect()
        }

        binding.changeMapType.setOnClickListener {
            issueDetailViewModel.dispatch(ToggleMapType)
        }
        binding.plus.setOnClickListener {
            // Plus passes 0.5 and minus passes 2.0 to zoomEnvelope as the multiplier for the
            // visible extent.
            zoomButtonClicked(0.5)
        }
        binding.minus.setOnClickListener {
            zoomButtonClicked(2.0)
        }
    }

    private fun configureMap(
        newMapStyle: IssueListMachine.IssueListState.MapStyle,
        latLng: LatLng,
        state: IssueInformationMachine.IssueInformationState
    ) {
        // Any style other than Satellite falls back to the portal web map.
        if (newMapStyle == IssueListMachine.IssueListState.MapStyle.Satellite) {
            currentMapStyle = IssueListMachine.IssueListState.MapStyle.Satellite
            val modifiedMap = ArcGISMap(BasemapStyle.ArcGISImagery)
            binding.dtlmapContainer.map = modifiedMap
        } else {
            currentMapStyle = IssueListMachine.IssueListState.MapStyle.Default
            binding.dtlmapContainer.map = ArcGISMap(portalItem)
        }
        // Replacing the map loses the viewpoint, so it is set again with the current zoom.
        lifecycleScope.launch {
            binding.dtlmapContainer.setViewpoint(Viewpoint(latLng.latitude, latLng.longitude, zoom))
        }
    }

    private fun zoomButtonClicked(multiplier: Double) {
        val mapView = binding.dtlmapContainer
        val envelope = mapView.visibleArea
        // visibleArea can be null before the map has drawn; a click then does nothing.
        if (envelope != null) {
            lifecycleScope.launch {
                val futureEnvelope = zoomEnvelope(envelope.extent, multiplier)
                mapView.setViewpointGeometry(futureEnvelope)
            }
        }
    }

    private fun renderHeader(state: IssueInformationMachine.IssueInformationState) {
        with(binding) {
            dtlmapHeaderText.text = state.summary
            dtlmapHeaderText2.text = state.address
            if (state.fullImageList().isNotEmpty()) {
                dtlmapImageView.visibility = View.VISIBLE
                Picasso.get().load(state.fullImageList().first()).into(dtlmapImageView)
            } else {
                dtlmapImageView.visibility = View.GONE
            }
            // The listener is reset on every render, so it captures the latest state's
            // coordinates.
            getDirectionsButton.setOnClickListener {
                issueDetailViewModel.dispatch(LaunchGoogleMaps(state.latLng.latitude, state.latLng.longitude))
            }
        }

        // configureMap also sets a viewpoint, which the block below sets again.
        if (currentMapStyle != state.mapType)
            configureMap(state.mapType, state.latLng, state)

        lifecycleScope.launch {
            with(binding) {
                dtlmapContainer.setViewpoint(
                    Viewpoint(
                        state.latLng.latitude,
                        state.latLng.longitude,
                        zoom
                    )
                )
                // A null status is treated as "Open" when picking the pin drawable.
                val pinResId = statusColor.getPinDrawableByStatus(state.issue.status ?: "Open")

                val pinStar =
                    ContextCompat.getDrawable(requireContext(), pinResId)

                // The marker symbol is built from a BitmapDrawable of the status pin.
                val pinBitmapDrawable = BitmapDrawable(application().resources, ImageUtil.drawableToBitmap(pinStar))

                val graphicsOverlay = GraphicsOverlay()

                // Clearing first keeps exactly one overlay with one pin across repeated renders.
                dtlmapContainer.graphicsOverlays.clear()
                dtlmapContainer.graphicsOverlays.add(graphicsOverlay)

                // Divides the pixel height by display density, for example 96 px at density 3.0
                // gives 32.
                val bitmapHeight = (pinBitmapDrawable.bitmap.height) / requireActivity().resources.displayMetrics.density

                val pinStarBlueSymbol = PictureMarkerSymbol.createWithImage(pinBitmapDrawable)

                // Gives an offset of three eighths of the height, for example 32 gives 16 - 4 =
                // 12.
                pinStarBlueSymbol.offsetY = (bitmapHeight / 2.0f) - (bitmapHeight / 8.0f)

                // The Point takes x as longitude and y as latitude, the reverse of LatLng's order.
                val point =
                    Point(state.latLng.longitude, state.latLng.latitude, SpatialReference.wgs84())
                val pointGraphic = Graphic(point, pinStarBlueSymbol)

                graphicsOverlay.graphics.add(pointGraphic)
            }
        }
    }

    companion object {

        /**
         * The initial center passed to initMap, used before any issue state arrives.
         */
        private const val START_LAT = 41.6804416
        private const val START_LNG = -72.828341

        /**
         * Stores the issue in the arguments under "issue_bundle".
         */
        fun newInstance(issue: Issue): IssueDetailsMapFrag {
            return IssueDetailsMapFrag().apply {
                arguments = Bundle().apply {
                    putParcelable("issue_bundle", issue)
                }
            }
        }
    }
}
