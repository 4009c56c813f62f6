package com.sytenix.mapping.view

import android.content.Context
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.TextureView
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.sytenix.R
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.jni.CoreAttributionTextChangedCallbackListener
import com.sytenix.internal.jni.CoreDrawRequestedCallbackListener
import com.sytenix.internal.jni.CoreGeoView
import com.sytenix.mapping.Viewpoint

import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The base of [MapView] and [SceneView]: a view group that shows what its core view renders in a
 * [TextureView], passes its size and the user's gestures to the core, holds the graphics overlays,
 * answers identify, and shows the attribution of the data in a bar at its bottom.
 *
 * A subclass, in its init block: creates the core view with [createCoreView] and stores it in
 * [coreGeoView], calls [onCoreViewCreated], creates [textureView] and [renderer], and sets
 * [drawRequestCallback]. The view follows a lifecycle once it is added as an observer:
 * `lifecycle.addObserver(mapView)`.
 */
public abstract class GeoView(context: Context, attributeSet: AttributeSet?) :
    ViewGroup(context, attributeSet), DefaultLifecycleObserver {

    /**
     * The core view that this view shows, set by the subclass.
     */
    internal lateinit var coreGeoView: CoreGeoView

    /**
     * The view the core's frames are drawn into.
     */
    internal lateinit var textureView: TextureView

    /**
     * Draws the core's frames on its own thread.
     */
    internal lateinit var renderer: RenderingThread

    /**
     * The subclass's handler of the core's draw requests, kept here so that it lives as long as
     * the view.
     */
    internal lateinit var drawRequestedListener: Runnable

    /**
     * Run on each request of the core for a new frame.
     */
    internal var drawRequestCallback: Runnable? = null

    /**
     * The owner of the lifecycle this view follows, known from its [onCreate].
     */
    internal lateinit var lifeCycleOwner: LifecycleOwner
        private set

    /**
     * The core holds its listeners weakly, so they are kept here.
     */
    private val onCoreDrawRequested = CoreDrawRequestedCallbackListener {
        drawRequestCallback?.run()
    }

    private val onCoreAttributionTextChanged = CoreAttributionTextChangedCallbackListener {
        _attributionText.value = coreGeoView.attributionText ?: ""
    }

    /**
     * Creates the core view of this view.
     */
    protected abstract fun createCoreView(context: Context): CoreGeoView

    /**
     * Whether frames are drawn only when asked for, rather than on each draw request of the core.
     */
    internal abstract fun checkManualRenderingEnabled(): Boolean

    /**
     * The options of the user interactions with this view.
     */
    public abstract val interactionOptions: InteractionOptions

    /**
     * A pointer went down.
     */
    public abstract val onDown: SharedFlow<DownEvent?>

    /**
     * A pointer went up.
     */
    public abstract val onUp: SharedFlow<UpEvent?>

    /**
     * A single tap, confirmed as not being the first of a double tap.
     */
    public abstract val onSingleTapConfirmed: SharedFlow<SingleTapConfirmedEvent?>

    public abstract val onDoubleTap: SharedFlow<DoubleTapEvent?>

    public abstract val onLongPress: SharedFlow<LongPressEvent?>

    public abstract val onTwoPointerTap: SharedFlow<TwoPointerTapEvent?>

    /**
     * The view is being panned.
     */
    public abstract val onPan: SharedFlow<PanChangeEvent?>

    /**
     * Called by the subclass once [coreGeoView] is set: listens to the core.
     */
    internal fun onCoreViewCreated() {
        coreGeoView.setDrawRequestedCallback(onCoreDrawRequested)
        coreGeoView.setAttributionTextChangedCallback(onCoreAttributionTextChanged)
        _attributionText.value = coreGeoView.attributionText ?: ""
    }

    /**
     * The core works on the view's size, in pixels, from its first layout on. It does not wait for
     * the texture's surface, which may come later or not at all.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (!isInEditMode) {
            coreGeoView.setViewSize(w, h)
        }
    }

    private var _graphicsOverlays: MutableListImpl<GraphicsOverlay>? = null

    /**
     * The graphics overlays shown over the view's content, the last one on top.
     */
    public val graphicsOverlays: MutableList<GraphicsOverlay>
        get() = _graphicsOverlays ?: MutableListImpl<GraphicsOverlay>(coreGeoView.graphicsOverlays).also {
            _graphicsOverlays = it
        }

    /**
     * Sets the viewpoint of the view at once.
     */
    public fun setViewpoint(viewpoint: Viewpoint) {
        coreGeoView.setViewpoint(viewpoint.coreViewpoint)
    }

    /**
     * Moves the view to [viewpoint] over [durationSeconds] seconds.
     *
     * @return a [Result] whose value is true if the animation completed, false if the user
     * interrupted it, or a failure.
     */
    public suspend fun setViewpointAnimated(
        viewpoint: Viewpoint,
        durationSeconds: Float = 0.25f
    ): kotlin.Result<Boolean> {
        val result = kotlin.runCatching {
            CoreTaskWrapper.Factory.convertToPublic(
                coreGeoView.setViewpointWithDurationAsync(viewpoint.coreViewpoint, durationSeconds)
            )!!.await(CoreElementToBooleanAnimated)
        }
        // cancellation is rethrown instead of being returned as a failure
        val exception = result.exceptionOrNull()
        if (exception is CancellationException) throw exception
        return result
    }

    /**
     * Finds the graphics of the [graphicsOverlays] within [tolerance] pixels of [screenCoordinate].
     *
     * @param returnPopupsOnly whether only the popups of the graphics are wanted
     * @return a [Result] with one result per overlay that has graphics there, the top overlay first,
     * or a failure.
     */
    public suspend fun identifyGraphicsOverlays(
        screenCoordinate: DoubleXY,
        tolerance: Double,
        returnPopupsOnly: Boolean
    ): kotlin.Result<List<IdentifyGraphicsOverlayResult>> {
        val result = kotlin.runCatching {
            CoreTaskWrapper.Factory.convertToPublic(
                coreGeoView.identifyGraphicsOverlaysAsync(
                    screenCoordinate.toDoubleArray(),
                    tolerance,
                    returnPopupsOnly
                )
            )!!.await(CoreElementToGraphicsOverlayResults)
        }
        // cancellation is rethrown instead of being returned as a failure
        val exception = result.exceptionOrNull()
        if (exception is CancellationException) throw exception
        return result
    }

    /**
     * Tells the core whether the user is touching the view.
     */
    internal fun setInteracting(isInteracting: Boolean) {
        coreGeoView.setInteracting(isInteracting)
    }

    /**
     * Zooms in by [factor] around [screenCoordinate], animated.
     */
    internal fun zoomInAnimated(screenCoordinate: DoubleXY, factor: Double) {
        coreGeoView.interactionZoomAnimated(screenCoordinate.toDoubleArray(), factor)
    }

    /**
     * Zooms out by [factor] around [screenCoordinate], animated.
     */
    internal fun zoomOutAnimated(screenCoordinate: DoubleXY, factor: Double) {
        coreGeoView.interactionZoomAnimated(screenCoordinate.toDoubleArray(), 1.0 / factor)
    }

    /**
     * Offers a tap to the geometry editor; true if the editor took it.
     */
    internal fun geometryEditorTap(screenCoordinate: DoubleXY): Boolean =
        coreGeoView.geometryEditorTap(screenCoordinate.toDoubleArray())

    /**
     * Offers a long press to the geometry editor; true if the editor took it.
     */
    internal fun geometryEditorLongPress(screenCoordinate: DoubleXY): Boolean =
        coreGeoView.geometryEditorLongPress(screenCoordinate.toDoubleArray())

    /**
     * Offers the start of a drag to the geometry editor; true if the editor takes the drag.
     */
    internal fun geometryEditorDragStart(screenCoordinate: DoubleXY): Boolean =
        coreGeoView.geometryEditorDragStart(screenCoordinate.toDoubleArray())

    internal fun geometryEditorDragMove(screenCoordinate: DoubleXY) {
        coreGeoView.geometryEditorDragMove(screenCoordinate.toDoubleArray())
    }

    internal fun geometryEditorDragEnd(screenCoordinate: DoubleXY) {
        coreGeoView.geometryEditorDragEnd(screenCoordinate.toDoubleArray())
    }

    /**
     * Ends the geometry editor's part of a cancelled gesture.
     */
    internal fun geometryEditorCancel() {
        coreGeoView.geometryEditorCancel()
    }

    private val _attributionText = MutableStateFlow("")

    /**
     * The attribution of the data shown in the view, as the core reports it.
     */
    public val attributionText: StateFlow<String>
        get() = _attributionText

    private val _onAttributionBarLayoutChanged =
        MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * Emits each time the attribution bar is laid out anew.
     */
    internal val onAttributionBarLayoutChanged: SharedFlow<Unit> = _onAttributionBarLayoutChanged

    /**
     * One line of attribution; a tap on it shows it whole, a touch of the view folds it again.
     */
    private val attributionTextView = TextView(context).apply {
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        textSize = 10f
        setTextColor(Color.DKGRAY)
        setOnClickListener { maxLines = if (maxLines == 1) Int.MAX_VALUE else 1 }
    }

    /**
     * The attribution bar: a layout over the whole view, holding the bar's container at its bottom.
     */
    private val attributionBarLayout = FrameLayout(context).apply {
        id = R.id.geoview_esribanner_layout
        addView(
            FrameLayout(context).apply {
                id = R.id.geoview_esribanner_container
                setBackgroundColor(0x99FFFFFF.toInt())
                addView(attributionTextView)
                addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                    _onAttributionBarLayoutChanged.tryEmit(Unit)
                }
            },
            FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
        )
    }

    /**
     * Whether the attribution bar is shown.
     */
    public var isAttributionBarVisible: Boolean = true
        set(value) {
            field = value
            attributionBarLayout.visibility = if (value) VISIBLE else GONE
        }

    /**
     * Folds the attribution text back to one line.
     */
    internal fun collapseAttributionBar() {
        attributionTextView.maxLines = 1
    }

    /**
     * The attribution bar is added once the subclass has added its [textureView], so that it lies
     * above it.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (attributionBarLayout.parent == null) {
            addView(attributionBarLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
    }

    /**
     * Keeps the lifecycle owner and shows the attribution while the lifecycle is started.
     */
    override fun onCreate(owner: LifecycleOwner) {
        lifeCycleOwner = owner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { collectAttributionText(attributionTextView) }
                launch { collectDownEvents() }
            }
        }
    }

    /**
     * A thread that draws the frames of a [GeoView]'s core view while the view's texture has a
     * surface and the view is not paused. It runs the tasks handed to it in order.
     */
    internal class RenderingThread(private val geoView: GeoView) :
        Thread("GeoViewRenderingThread"), TextureView.SurfaceTextureListener {

        private val ready = CountDownLatch(1)

        private val tasks = LinkedBlockingQueue<Runnable>()

        private val isDisposed = AtomicBoolean(false)

        /**
         * Draw requests that come while one is waiting are covered by that one.
         */
        private val isDrawPending = AtomicBoolean(false)

        @Volatile
        private var surfaceTexture: SurfaceTexture? = null

        @Volatile
        private var isPaused = false

        init {
            isDaemon = true
        }

        override fun run() {
            ready.countDown()
            while (!isDisposed.get()) {
                tasks.take().run()
            }
        }

        /**
         * Blocks until the thread runs.
         */
        fun waitUntilReady() {
            ready.await()
        }

        /**
         * Draws a frame, unless frames are drawn only when asked for.
         */
        fun draw() {
            if (!geoView.checkManualRenderingEnabled() && isDrawPending.compareAndSet(false, true)) {
                tasks.put(Runnable {
                    isDrawPending.set(false)
                    render()
                })
            }
        }

        /**
         * Draws a frame now, when frames are drawn only when asked for.
         */
        fun renderFrame(textureView: TextureView) {
            if (textureView.isAvailable) {
                surfaceTexture = textureView.surfaceTexture
            }
            tasks.put(Runnable { render() })
        }

        /**
         * Draws again, on the texture's surface if it has one.
         */
        fun resume(textureView: TextureView) {
            isPaused = false
            if (textureView.isAvailable) {
                surfaceTexture = textureView.surfaceTexture
            }
            draw()
        }

        fun pause() {
            isPaused = true
        }

        /**
         * Ends the thread; tasks it has not run yet are dropped.
         */
        fun dispose() {
            if (isDisposed.compareAndSet(false, true)) {
                // wakes the thread if it waits for a task
                tasks.put(Runnable { })
            }
        }

        private fun render() {
            if (surfaceTexture != null && !isPaused) {
                geoView.coreGeoView.draw()
            }
        }

        override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
            surfaceTexture = surface
            draw()
        }

        override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
            draw()
        }

        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
            surfaceTexture = null
            return true
        }

        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        }
    }
}
