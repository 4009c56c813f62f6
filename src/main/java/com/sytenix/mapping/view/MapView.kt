package com.sytenix.mapping.view

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.TextureView
import android.view.View
import android.view.WindowManager

import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.sytenix.R
import com.sytenix.geometry.Geometry
import com.sytenix.geometry.Point
import com.sytenix.geometry.Polygon
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreGeoView
import com.sytenix.internal.jni.CoreMapView
import com.sytenix.internal.jni.CorePulseThread
import com.sytenix.internal.jni.CoreRotationChangedCallbackListener
import com.sytenix.internal.jni.CoreScaleChangedCallbackListener
import com.sytenix.internal.kotlinextensions.dpToPixels
import com.sytenix.internal.kotlinextensions.pixelsToDp
import com.sytenix.mapping.ArcGISMap
import com.sytenix.mapping.Viewpoint
import com.sytenix.mapping.view.geometryeditor.GeometryEditor
import com.sytenix.mapping.view.internal.DefaultMapViewOnTouchListener

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.math.roundToInt

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The MapView allows you to view any Map containing spatial information.
 *
 * To display a map, you must first create a MapView instance and call [setMap()][map] on it.
 * To create a MapView from a layout definition, first create an
 * [Activity][android.app.Activity], then set the content with the layout resource id for your application.
 *
 * ```
 * class MainActivity : AppCompatActivity() {
 *
 *      private val mapView by lazy {
 *          findViewById(R.id.mapView)
 *      }
 *      override fun onCreate(savedInstanceState: Bundle?) {
 *          super.onCreate(savedInstanceState)
 *          setContentView(R.layout.activity_main)
 *          // add your MapView as the lifecycle owner
 *          mapView.lifecycleOwner = this@MainActivity
 *          // create a map with the Imagery style basemap
 *          val map = ArcGISMap(BasemapStyle.ArcGISImagery)
 *          // set the map to be displayed in the mapview
 *          mapView.map = map
 *      }
 * }
 * ```
 * The xml file activity_main.xml must also contain a view with the same id:
 *
 * ```
 * <com.sytenix.mapping.view.MapView
 *      android:id="@+id/mapView"
 *      android:layout_width="match_parent"
 *      android:layout_height="match_parent"/>
 * ```
 *
 *  To create a MapView programmatically:
 *
 *  ```
 *  class MainActivity : AppCompatActivity() {
 *
 *          override fun onCreate(savedInstanceState: Bundle?) {
 *              super.onCreate(savedInstanceState)
 *              // Create a map with the Imagery style basemap
 *              val map = ArcGISMap(BasemapStyle.ArcGISImagery)
 *              // Create a MapView passing in the current context.
 *              val mapView = MapView(this@MainActivity)
 *              // Set current activity as the lifecycle owner.
 *              mapView.lifecycleOwner = this@MainActivity
 *              // Set the ArcGISMap to the MapView.
 *              mapView.map = map
 *              // Pass the MapView object to setContentView
 *              setContentView(mapView)
 *          }
 *      }
 * ```
 */
public class MapView(context: Context, attributeSet: AttributeSet?) : GeoView(context, attributeSet) {

    /**
     * Programmatic construction, with no XML attributes.
     */
    public constructor(context: Context) : this(context, null)

    /**
     * A flag to indicate whether this MapView has already been destroyed.
     */
    private val isDisposed = AtomicBoolean(false)

    /**
     * The [CoreMapView] pointed to by the [TextureView] in the base class
     */
    private lateinit var coreMapView: CoreMapView

    /**
     * Auxiliary views for attribution text on the [MapView].
     */
    private var attributionBarRootLayoutView: View? = null
    private var attributionBarContainerView: View? = null

    private val attributionBarRootLayout: View?
        get() {
            if (attributionBarRootLayoutView == null) {
                // The lookup is cached once found. If the view is absent, it stays null and
                // findViewById runs again on every access.
                attributionBarRootLayoutView = findViewById(R.id.geoview_esribanner_layout)
            }
            return attributionBarRootLayoutView
        }

    private val attributionBarContainer: View?
        get() {
            if (attributionBarContainerView == null) {
                // Same caching as the root layout: the lookup repeats while the view is absent.
                attributionBarContainerView = findViewById(R.id.geoview_esribanner_container)
            }
            return attributionBarContainerView
        }

    /**
     * The last attribution bar height, in rounded dp, used to skip redundant inset updates.
     */
    internal var oldHeightOfAttributionBar: Int = 0

    /**
     * The height in dps without attribution bar.
     */
    private var insetBottomWithoutAttributionBar = 0.toDouble()

    override fun createCoreView(context: Context): CoreGeoView {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        // The density is taken from the default display so the core works in DIPs that match the
        // device.
        windowManager.defaultDisplay.getMetrics(metrics)

        // Create the CoreMapView and store a reference to it.
        coreMapView = CoreMapView(0, 0, metrics.density, CorePulseThread.USERDEFINED)
        return coreMapView
    }

    /**
     * Property containing the BackgroundGrid, as defined in ArcGIS Maps SDK.
     * The default value is non-null.
     *
     */
    public var backgroundGrid: BackgroundGrid
        get() {
            if (_backgroundGrid == null) {
                // The first read converts the core grid and caches it. If the core returned null,
                // !! throws NullPointerException here.
                _backgroundGrid = BackgroundGrid.Factory.convertToPublic(coreMapView.backgroundGrid)!!
            }
            return _backgroundGrid!!
        }
        set(value) {
            // The wrapper is cached and its core object is pushed to the core, so the getter
            // returns this instance afterwards.
            _backgroundGrid = value
            coreMapView.backgroundGrid = value.coreBackgroundGrid
        }

    private var _backgroundGrid: BackgroundGrid? = null

    /**
     * Property containing the Grid shown (if any), as defined in ArcGIS Maps SDK.
     *
     */
    public var grid: Grid?
        get() {
            // A null cache cannot be told apart from a cleared grid, so while the grid is null
            // every read asks the core again.
            if (_grid == null) {
                _grid = Grid.Factory.convertToPublic(coreMapView.grid)
            }
            return _grid
        }
        set(value) {
            // Setting null removes the grid from the core as well.
            _grid = value
            coreMapView.grid = value?.coreGrid
        }
    private var _grid: Grid? = null

    /**
     * Property containing the [LocationDisplay] for the MapView, as defined in ArcGIS Maps SDK.
     *
     *
     */
    public var locationDisplay: LocationDisplay
        get() {
            // The first read wraps the core location display with this view's context and caches
            // it, so later reads return the same wrapper.
            return _locationDisplay ?: LocationDisplay(
                context, coreMapView.locationDisplay
            ).also {
                _locationDisplay = it
            }
        }
        set(value) {
            // Replaces the cached wrapper and the core's location display together.
            _locationDisplay = value
            coreMapView.locationDisplay = value.coreLocationDisplay
        }
    private var _locationDisplay: LocationDisplay? = null

    /**
     * Property containing the currently-shown [ArcGISMap].
     *
     * This must be set in order to display the map.
     *
     */
    public var map: ArcGISMap?
        get() {
            if (_map == null) {
                // As with grid, a null map is re-read from the core on every access until one is
                // set.
                _map = ArcGISMap.Factory.convertToPublic(coreMapView.map)
            }
            return _map
        }
        set(value) {
            // The wrapper is cached before the core object is passed on. Setting null clears both.
            _map = value
            coreMapView.map = value?.coreMap
        }
    private var _map: ArcGISMap? = null

    /**
     * Property containing the maximum number of units per device independent pixel ever calculated by the MapView.
     *
     */
    public val unitsPerDip: Double
        get() = coreMapView.unitsPerDIP

    /**
     * Indicates the current map scale.
     *
     */
    public val mapScale: StateFlow<Double>
        get() = _mapScale

    /**
     * Stays NaN until init reads the core scale, and in edit mode it stays NaN.
     */
    private val _mapScale: MutableStateFlow<Double> = MutableStateFlow(Double.NaN)
    /**
     * Reads the core's scale when notified. StateFlow drops a value equal to the current one, so
     * collectors see no repeat emissions.
     */
    private val onCoreScaleChanged = CoreScaleChangedCallbackListener {
        _mapScale.value = coreMapView.scale
    }

    /**
     * Indicates the current map rotation.
     *
     */
    public val mapRotation: StateFlow<Double>
        get() = _mapRotation

    private val _mapRotation: MutableStateFlow<Double> = MutableStateFlow(0.0)
    /**
     * Reads the core's rotation when notified. Equal values are not re-emitted by the StateFlow.
     */
    private val onCoreRotationChanged = CoreRotationChangedCallbackListener {
        _mapRotation.value = coreMapView.rotation
    }

    /**
     * Property containing view insets used to adjust the center of the view.
     *
     * The default value is null. The current center point of the MapView will continue to be at the center of its width/height.
     *
     */
    private var viewInsets: Insets?
        get() {
            if (_viewInsets == null) {
                // Null insets are re-read from the core on every access.
                _viewInsets = coreMapView.viewInsets?.let { Insets.Factory.convertToPublic(it) }
            }
            return _viewInsets
        }
        set(value) {
            _viewInsets = value
            coreMapView.viewInsets = value?.coreInsets
        }
    private var _viewInsets: Insets? = null

    /**
     * It represents the view of the ArcGIS Map for the underlying CoreMapView.
     *
     *
     */
    public val visibleArea: Polygon?
        get() = coreMapView.visibleArea?.let { Polygon.Factory.convertToPublic(it) }

    /**
     * It is used when the ArcGIS Maps SDK displays content near the International Date Line.
     *
     */
    public var wrapAroundMode: WrapAroundMode
        get() = WrapAroundMode.Factory.convertToPublic(coreMapView.wrapAroundMode)
        set(value) {
            // Not cached: the getter reads the core each time, so the value set here is what the
            // getter returns.
            coreMapView.wrapAroundMode = value.coreWrapAroundMode
        }

    private val defaultOnTouchListener = DefaultMapViewOnTouchListener(
        context = context,
        mapView = this
    )

    /**
     * Reads and writes go straight to the touch listener's property, so the MapView keeps no copy.
     */
    override var interactionOptions: MapViewInteractionOptions by defaultOnTouchListener::interactionOptions

    /**
     * Event flows are the touch listener's own flows, exposed through property delegation.
     */
    override val onDown: SharedFlow<DownEvent> by defaultOnTouchListener::onDown

    override val onUp: SharedFlow<UpEvent> by defaultOnTouchListener::onUp

    override val onSingleTapConfirmed: SharedFlow<SingleTapConfirmedEvent> by defaultOnTouchListener::onSingleTapConfirmed

    override val onDoubleTap: SharedFlow<DoubleTapEvent> by defaultOnTouchListener::onDoubleTap

    override val onLongPress: SharedFlow<LongPressEvent> by defaultOnTouchListener::onLongPress

    override val onTwoPointerTap: SharedFlow<TwoPointerTapEvent> by defaultOnTouchListener::onTwoPointerTap

    override val onPan: SharedFlow<PanChangeEvent> by defaultOnTouchListener::onPan

    /**
     * The width of map view inset in DIP. The insets can be used to
     * acclimate "left hand" compasses or other decoration on the screen.
     */
    public val viewInsetLeft: Double
        get() = viewInsets?.left ?: 0.0

    /**
     * The width of map view inset in DIP. The insets can be used to
     * acclimate "right hand" compasses or other decoration on the screen.
     */
    public val viewInsetRight: Double
        get() = viewInsets?.right ?: 0.0

    /**
     * The height of map view inset in DIP. The insets can be used to
     * acclimate top aligned decoration on the screen.
     */
    public val viewInsetTop: Double
        get() = viewInsets?.top ?: 0.0

    /**
     * The height of map view inset in DIP. The insets can be used to accommodate bottom
     * aligned decoration on the screen.
     */
    public val viewInsetBottom: Double
        get() = insetBottomWithoutAttributionBar

    /**
     * A flag indicating whether the view insets are valid after the view was resized.
     */
    public val isViewInsetsValid: Boolean
        get() = coreMapView.areInsetsValidAfterResize()

    /**
     * This block must stay below the property declarations it uses. Kotlin runs initializers in
     * declaration order, so moving it higher would pass an uninitialized defaultOnTouchListener,
     * flows and callbacks. In edit mode nothing runs, coreMapView stays uninitialized, and any
     * property that reads it throws UninitializedPropertyAccessException.
     */
    init {
        if (!isInEditMode) {
            // create the core view
            coreGeoView = createCoreView(context)
            // perform any onCoreViewCreated steps
            onCoreViewCreated()
            // create our internal TextureView and rendering thread
            textureView = TextureView(context)
            renderer = RenderingThread(this)
            renderer.start()
            // Blocks the constructing thread until the rendering thread is ready. The surface
            // listener is attached only afterwards, so surface callbacks always reach a running
            // renderer.
            renderer.waitUntilReady()
            textureView.surfaceTextureListener = renderer
            // add the TextureView as the first view, this is below any overlays the dev may add
            addView(textureView)
            // set the draw requested listener
            drawRequestedListener = Runnable {
                // Draw requests from the core are forwarded to the rendering thread rather than
                // drawn on the calling thread.
                renderer.draw()
            }
            // assign the the draw requested listener to be triggered on a draw request callback from the core
            drawRequestCallback = drawRequestedListener
            // handle touch
            setOnTouchListener(defaultOnTouchListener)
            // set the initial value of the map scale and rotation flow
            _mapScale.value = coreMapView.scale
            // The flows are seeded from the core before the change callbacks are registered, so
            // they hold the current values even if no change ever fires.
            _mapRotation.value = coreMapView.rotation
            // register the callback listeners from the core
            coreMapView.setScaleChangedCallback(onCoreScaleChanged)
            coreMapView.setRotationChangedCallback(onCoreRotationChanged)
        }
    }

    /**
     * Set view insets.
     *
     * @param left The width of map view inset in DIP, `viewInsetLeft`.
     * @param right The width of map view inset in DIP, `viewInsetRight`.
     * @param top The height of map view inset in DIP, `viewInsetTop`.
     * @param bottom The height of map view inset in DIP, `viewInsetBottom`. This does not include the height of the attribution bar.
     */
    public fun setViewInsets(
        left: Double = viewInsetLeft,
        right: Double = viewInsetRight,
        top: Double = viewInsetTop,
        bottom: Double = insetBottomWithoutAttributionBar
    ) {
        // track the height of the bottom inset without attribution bar.
        insetBottomWithoutAttributionBar = bottom
        // set the view insets and account for possible attribution bar height.
        viewInsets = Insets(left, right, top, bottom + getHeightOfAttributionBar())
        // adjust the size of the attribution bar container to reflect the change in inset
        repositionAttributionBar(left, right, bottom)

    }

    /**
     * Obtain the height of the attribution bar.
     */
    private fun getHeightOfAttributionBar(): Int {
        // Zero when the container is missing or the bar is hidden. The container height is also 0
        // before its first layout.
        return if (attributionBarContainer != null && isAttributionBarVisible) {
            val densityScale: Float = context.resources.displayMetrics.density
            val attributionBarHeight: Double = pixelsToDp(attributionBarContainer!!.height, densityScale)
            // The pixel height is converted to dp and rounded. For example, 63 px at density 2.625
            // is 24 dp.
            attributionBarHeight.roundToInt()
        } else
            0
    }


    /**
     * Adjust the padding of the attribution bar root layout.
     * When it is first displayed or a change occurs it needs to be repositioned.
     *
     * @param left The width of map view inset in DIP, [viewInsetLeft].
     * @param right The width of map view inset in DIP, [viewInsetRight].
     * @param bottom The height of map view inset in DIP, [viewInsetBottom].
     */
    private fun repositionAttributionBar(left: Double, right: Double, bottom: Double) {
        val attributionBarRootLayout: View? = attributionBarRootLayout
        // When the core reports the insets as invalid after a resize, the padding is left
        // unchanged.
        if (attributionBarRootLayout != null && isViewInsetsValid) {
            val displayMetrics: DisplayMetrics = context.resources.displayMetrics
            // map view might not be ready to supply insets at this moment so ensure we do the insetting
            // after map view layout completes
            attributionBarRootLayout.post {
                val l: Int = dpToPixels(left, displayMetrics)
                val r: Int = dpToPixels(right, displayMetrics)
                val b: Int = dpToPixels(bottom, displayMetrics)
                // Top padding is always 0 so the bar stays at the bottom. Values are in pixels,
                // for example 16 dp at density 2.0 is 32 px.
                attributionBarRootLayout.setPadding(l, 0, r, b)
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // notify the touch listener that the lifecycle is ready
        defaultOnTouchListener.onLifecycleReady()

        /**
         * Checks for the height of the attribution bar and then calls
         * setViewInsets() to update position of the attribution bar.
         */
        lifeCycleOwner.lifecycleScope.launch {
            // repeat collecting whenever the lifecycle is in the CREATED state, pausing when in the
            // destroyed state and restarting when not in destroyed state
            lifeCycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Each layout event of the attribution bar re-checks its height.
                onAttributionBarLayoutChanged.collect {
                    if (attributionBarContainer != null) {
                        val heightOfAttributionBar = getHeightOfAttributionBar()
                        // Insets are reapplied only when the bar height actually changes. The new
                        // height is recorded afterwards, so a failure in setViewInsets leaves the
                        // old height and the change is retried on the next layout event.
                        if (heightOfAttributionBar != oldHeightOfAttributionBar) {
                            setViewInsets()
                            oldHeightOfAttributionBar = heightOfAttributionBar
                        }
                    }
                }
            }
        }
    }



    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // lay out the children based off the left & top padding values
        children.filter { it.visibility != View.GONE }.forEach {
            val left = paddingLeft
            val top = paddingTop
            // Every visible child is placed at the same top-left padding origin, so children
            // overlap. The TextureView was added first, so later overlays are drawn above it.
            // Right and bottom padding only affect the size.
            it.layout(left, top, left + it.measuredWidth, top + it.measuredHeight)
        }
    }

    /**
     * Setup the measurements for the children. This is normally the same measurements as the parent uses.
     * The size needed by the parent, which is its padding, is then resolved against the given measure specs.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // set the measurements of all children to the same size as the measurements of the parent
        children.filter { it.visibility != View.GONE }.forEach {
            // ViewGroup.measureChild subtracts this view's padding from the specs, so every child
            // gets the same padded size.
            measureChild(it, widthMeasureSpec, heightMeasureSpec)
        }
        // calculate the needed size of the parent, taking into account the padding
        val needWidth = paddingLeft + paddingRight
        // Only padding counts toward the wanted size. With wrap_content (AT_MOST) the view
        // resolves to just its padding, while with match_parent or a fixed size (EXACTLY) it takes
        // the spec size.
        val needHeight = paddingTop + paddingBottom
        // resolve the needed width and height against the measure specs
        setMeasuredDimension(
            resolveSize(needWidth, widthMeasureSpec),
            resolveSize(needHeight, heightMeasureSpec)
        )
    }

    /**
     * Convert the given screen location to a geographic location with a given coordinate transformation.
     *
     * @param screenCoordinate the screen coordinate to convert
     * @return the location represented as a `Point`
     */
    public fun screenToLocation(screenCoordinate: DoubleXY): Point? =
        coreMapView.screenToLocation(screenCoordinate.toDoubleArray())?.let {
            // A null array from the core means the screen point has no map location, and null is
            // returned.
            Point(it)
        }

    /**
     * Convert the given map point to a screen coordinate (in device-independent pixels).
     *
     * @param mapPoint the point to convert
     * @return the [DoubleXY] screen coordinate
     */
    public fun locationToScreen(mapPoint: Point): DoubleXY = coreMapView.locationToScreen(mapPoint.corePoint).run {
        // The core returns the screen position as a two-element array, x then y.
        DoubleXY(this[0], this[1])
    }

    /**
     * Set the view point of the [MapView] to [viewpoint] over a duration of [durationSeconds] seconds, using an animation curve
     * [curve].
     *
     * The viewpoint's target coordinate system (i.e. [Point](`geometry/Point`) type) can differ from that of the map, as the
     * ArcGIS Maps SDK supports basemaps and data in multiple coordinate systems. For example, if the Map uses
     * a [Web Mercator](https://epsg.io/3857) coordinate system, [setViewpointAnimated] can set the viewpoint to a [Point]
     * geographic coordinate system and vice versa.
     *
     * @param viewpoint to make current
     * @param durationSeconds during for the animation
     * @param curve to define how the animation is played
     *
     * @return a [Result] whose value is true if the animation completed playing or false if it was interrupted by the user.
     * The results are wrapped with Result.success if the viewpoint is set successfully.
     * The results are wrapped with Result.failure if a failure occurs.
     */
    public suspend fun setViewpointAnimated(
        viewpoint: Viewpoint,
        durationSeconds: Float,
        curve: AnimationCurve
    ): kotlin.Result<Boolean> {
        // runCatching also catches CancellationException, which is rethrown below so the caller's
        // coroutine is really cancelled rather than handed a failure. If the wrapper conversion
        // yields null, the resulting NullPointerException from !! is returned as Result.failure.
        val result = kotlin.runCatching {
            CoreTaskWrapper.Factory.convertToPublic(
                coreMapView.setViewpointWithDurationAndCurveAsync(
                    viewpoint.coreViewpoint,
                    durationSeconds,
                    curve.coreAnimationCurve
                )
            )!!.await {
                it.valueAsBool
            }
        }
        // cancellation is rethrown instead of being returned as a failure
        val exception = result.exceptionOrNull()
        if (exception is CancellationException) throw exception
        return result
    }

    /**
     * Set the viewpoint center point to the given [center] point. The viewpoint's target coordinate system (i.e. [Point] object type)
     * may differ from that of the map, as the ArcGIS Maps SDK supports basemaps and data in multiple coordinate systems.
     * For example, if the Map uses a [Web Mercator](https://epsg.io/3857) coordinate system, setViewpointCenter
     * can set the viewpoint to a latitude-longitude point and vice versa.
     *
     * @param center point to set as the Viewpoint center point
     *
     * @return a [Result] whose value is true if the animation completed playing or false if it was interrupted by the user.
     * The results are wrapped with Result.success if the viewpoint is set successfully.
     * The results are wrapped with Result.failure if a failure occurs.
     */
    public suspend fun setViewpointCenter(
        center: Point
    ): kotlin.Result<Boolean> {
        val result = kotlin.runCatching {
            // Same result and cancellation handling as setViewpointAnimated.
            CoreTaskWrapper.Factory.convertToPublic(coreMapView.setViewpointCenterAsync(center.corePoint))!!.await {
                it.valueAsBool
            }
        }
        // cancellation is rethrown instead of being returned as a failure
        val exception = result.exceptionOrNull()
        if (exception is CancellationException) throw exception
        return result
    }

    /**
     * Set the viewpoint center point to the given [center] point at the [scale] provided. The CoreSpatialReference
     * of the [center] point may differ from that of the map, as the ArcGIS Maps SDK supports basemaps and data in multiple CoreSpatialReferences.
     * For example, if the Map uses a [Web Mercator](https://epsg.io/3857) coordinate system, setViewpointCenter
     * can set the viewpoint to a latitude-longitude point and vice versa.
     *
     * @param center point to set as the Viewpoint center point
     * @param scale to set the viewpoint
     *
     * @return a [Result] whose value is true if the animation completed playing or false if it was interrupted by the user.
     * The results are wrapped with Result.success if the viewpoint is set successfully.
     * The results are wrapped with Result.failure if a failure occurs.
     */
    public suspend fun setViewpointCenter(
        center: Point,
        scale: Double
    ): kotlin.Result<Boolean> {
        val result = kotlin.runCatching {
            // Same result and cancellation handling as setViewpointAnimated.
            CoreTaskWrapper.Factory.convertToPublic(
                coreMapView.setViewpointCenterWithScaleAsync(center.corePoint, scale)
            )!!.await {
                it.valueAsBool
            }
        }
        // cancellation is rethrown instead of being returned as a failure
        val exception = result.exceptionOrNull()
        if (exception is CancellationException) throw exception
        return result
    }

    /**
     * Set the [MapView] to show the [boundingGeometry] which represents the
     * region we would like to show in the [MapView] as an animation.
     *
     * The viewpoint's target CoreSpatialReference (i.e. [Point] object type) can differ from that of the map, as the
     * ArcGIS Maps SDK supports basemaps and data in multiple CoreSpatialReferences. For example, if the Map uses
     * a [Web Mercator](https://epsg.io/3857) coordinate system, [setViewpointGeometry] can set the viewpoint to a
     * [com.sytenix.geometry.Point] geographic coordinate system and vice versa.
     *
     * @param boundingGeometry geometry of this geography.
     *
     * @return a [Result] whose value is true if the animation completed playing or false if it was interrupted by the user.
     * The results are wrapped with Result.success if the viewpoint is set successfully.
     * The results are wrapped with Result.failure if a failure occurs.
     */
    public suspend fun setViewpointGeometry(boundingGeometry: Geometry): kotlin.Result<Boolean> {
        val result = kotlin.runCatching {
            // Same result and cancellation handling as setViewpointAnimated.
            CoreTaskWrapper.Factory.convertToPublic(
                coreMapView.setViewpointGeometryAsync(
                    boundingGeometry.coreGeometry
                )
            )!!.await {
                it.valueAsBool
            }
        }
        // cancellation is rethrown instead of being returned as a failure
        val exception = result.exceptionOrNull()
        if (exception is CancellationException) throw exception
        return result
    }

    /**
     * Set the [MapView] to show the [boundingGeometry] with [paddingInDips] around the geometry.
     * This will position the map so that the given [boundingGeometry] is centered in the middle of the view,
     * and the closest of the two dimensions of ([paddingInDips]*2) is matched to the view width or height at the given
     * scale.
     *
     * The viewpoint's target CoreSpatialReference (i.e. [Point] object type) can differ from that of the map, as the
     * ArcGIS Maps SDK supports basemaps and data in multiple CoreSpatialReferences. For example, if the Map uses
     * a [Web Mercator](https://epsg.io/3857) coordinate system, [setViewpointGeometry] can set the viewpoint to a
     * [com.sytenix.geometry.Point] geographic coordinate system and vice versa.
     *
     * @param boundingGeometry geometry of this geography.
     * @param paddingInDips The padding around the bounding geometry, specified in device independent pixels.
     *
     * @return a [Result] whose value is true if the animation completed playing or false if it was interrupted by the user.
     * The results are wrapped with Result.success if the viewpoint is set successfully.
     * The results are wrapped with Result.failure if a failure occurs.
     */
    public suspend fun setViewpointGeometry(
        boundingGeometry: Geometry,
        paddingInDips: Double
    ): kotlin.Result<Boolean> {
        val result = kotlin.runCatching {
            // The padding is passed to the core in DIPs. Result handling is as in
            // setViewpointAnimated.
            CoreTaskWrapper.Factory.convertToPublic(
                coreMapView.setViewpointGeometryWithPaddingAsync(
                    boundingGeometry.coreGeometry, paddingInDips
                )
            )!!.await {
                it.valueAsBool
            }
        }
        // cancellation is rethrown instead of being returned as a failure
        val exception = result.exceptionOrNull()
        if (exception is CancellationException) throw exception
        return result
    }

    /**
     * Set the viewpoint rotation to the given [angleDegrees].
     *
     * @param angleDegrees the angle, in degrees, to set as the Viewpoint rotation
     *
     * @return a [Result] whose value is true if the animation completed playing or false if it was interrupted by the user.
     * The results are wrapped with Result.success if the viewpoint is set successfully.
     * The results are wrapped with Result.failure if a failure occurs.
     */
    public suspend fun setViewpointRotation(
        angleDegrees: Double
    ): kotlin.Result<Boolean> {
        val result = kotlin.runCatching {
            // Same result and cancellation handling as setViewpointAnimated.
            CoreTaskWrapper.Factory.convertToPublic(coreMapView.setViewpointRotationAsync(angleDegrees))!!.await {
                it.valueAsBool
            }
        }
        // cancellation is rethrown instead of being returned as a failure
        val exception = result.exceptionOrNull()
        if (exception is CancellationException) throw exception
        return result
    }

    /**
     * Set the viewpoint scale to the given [scale].
     *
     * @param scale to set as the Viewpoint scale
     *
     * @return a [Result] whose value is true if the animation completed playing or false if it was interrupted by the user.
     * The results are wrapped with Result.success if the viewpoint is set successfully.
     * The results are wrapped with Result.failure if a failure occurs.
     */
    public suspend fun setViewpointScale(scale: Double): kotlin.Result<Boolean> {
        val result = kotlin.runCatching {
            // Same result and cancellation handling as setViewpointAnimated.
            CoreTaskWrapper.Factory.convertToPublic(coreMapView.setViewpointScaleAsync(scale))!!.await {
                it.valueAsBool
            }
        }
        // cancellation is rethrown instead of being returned as a failure
        val exception = result.exceptionOrNull()
        if (exception is CancellationException) throw exception
        return result
    }


    /**
     * To geotransform the underlying map's pan/mapMove bitmap to the location specified by the [offset].
     * This method is called as the user drags the map.
     *
     * @param offset Offset to transform by
     */
    internal fun drag(offset: DoubleXY) {
        coreMapView.interactionDrag(offset.x, offset.y)
    }

    /**
     * To geotransform the underlying map's pan/mapMove bitmap to the specified set of delta parameters.
     *
     * @param scale Scale factor to transform by
     * @param focusPoint Focus of the transformation (single pinch case == midpoint).
     */
    internal fun zoomToScale(scale: Double, focusPoint: DoubleXY) {
        coreMapView.interactionZoomToScale(scale, focusPoint.toDoubleArray())
    }

    /**
     * To geotransform the underlying map's rotate bitmap to the specified set of delta parameters.
     *
     * @param angle Angle (in degrees) to rotate by
     * @param screenMidpoint Focus of the transformation in screen coordinates.
     */
    internal fun rotate(angle: Double, screenMidpoint: DoubleXY) {
        coreMapView.interactionRotate(angle, screenMidpoint.toDoubleArray())
    }

    override fun onResume(owner: LifecycleOwner) {
        // The TextureView is handed back to the renderer so drawing can restart after a pause.
        renderer.resume(this.textureView)
    }

    override fun onPause(owner: LifecycleOwner) {
        renderer.pause()
    }

    /**
     * Releases the map and disposes the [rendering thread][renderer] associated with this [MapView] when the
     * parent activity of this MapView gets destroyed.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        // only dispose once, we can check & set the atomic boolean in the 'if' condition
        if (isDisposed.compareAndSet(false, true)) {
            // set the map to null to make sure all ArcGISMap CoreElements are cleaned up
            map = null
            renderer.dispose()
        }
    }

    /**
     * Fling in the given direction with the given velocity.
     *
     * @param velocityVector The initial fling velocity in screen coordinates (DIPs)
     */
    internal fun fling(velocityVector: DoubleXY) {
        coreMapView.interactionFlingAnimated(velocityVector.x, velocityVector.y)
    }

    // Manual rendering is never enabled for the MapView
    override fun checkManualRenderingEnabled(): Boolean {
        // The MapView always renders through its own rendering thread.
        return false
    }

    /**
     * Property containing the [GeometryEditor] for this map view. Use this to edit or create new geometries.
     *
     */
    public var geometryEditor: GeometryEditor?
        get() {
            if (_geometryEditor == null) {
                // While no editor is set, each read asks the core again because null is also the
                // "not fetched" state.
                _geometryEditor = GeometryEditor.Factory.convertToPublic(coreMapView.geometryEditor)
            }
            return _geometryEditor
        }
        set(value) {
            _geometryEditor = value
            coreMapView.geometryEditor = value?.coreGeometryEditor
        }
    private var _geometryEditor: GeometryEditor? = null

}
