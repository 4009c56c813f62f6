package com.sytenix.mapping.view

import android.app.ActivityManager
import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.TextureView
import android.view.WindowManager

import androidx.lifecycle.LifecycleOwner

import com.sytenix.Color
import com.sytenix.geometry.Point
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreGeoView
import com.sytenix.internal.jni.CorePoint
import com.sytenix.internal.jni.CorePulseThread
import com.sytenix.internal.jni.CoreSceneView
import com.sytenix.internal.jni.CoreTotalMemoryRequestCallbackCallbackListener
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.internal.platformextensions.coreDateTime
import com.sytenix.mapping.ArcGISScene
import com.sytenix.mapping.view.internal.DefaultSceneViewOnTouchListener

import java.time.Instant
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.flow.SharedFlow

/**
 * A view for displaying scenes. The SceneView control is able to display a geographical area using a projection and
 * navigation style appropriate to the data. More than one SceneView can be displayed simultaneously. Each control
 * displays a location and scale from the perspective of a Camera based on an ArcGISScene.
 *
 * A view is typically bound to an ArcGISScene. A camera can be set to specify a new viewpoint (a combination of
 * location and scale) to be used.
 *
 * A view is required for user-interaction with a scene. The view can be navigated (zoomed in, zoomed out and panned).
 */
public class SceneView(context: Context, attrs: AttributeSet?) : GeoView(context, attrs) {

    @Suppress("UNUSED")
    public constructor(context: Context) : this(context, null)

    private var _scene: ArcGISScene? = null

    /**
     * Scene to be shown by this View.
     */
    public var scene: ArcGISScene?
        get() {
            // The public wrapper is cached, so repeated reads return the same instance. If the
            // core has no scene, the cache stays null and the core is asked again on the next
            // read.
            return _scene ?: ArcGISScene.Factory.convertToPublic(coreSceneView.scene)
                .also {
                    _scene = it
                }
        }
        set(value) {
            // The cache is updated before the core, so a later get returns exactly the object that
            // was set, null included.
            _scene = value
            coreSceneView.scene = value?.coreScene
        }

    private var _sunTime: Instant? = null

    /**
     * Sets the time of day used to position the sun. When using sunLighting mode, the
     * SceneView illuminates the scene according to the position of the sun based on the specified
     * date time. When using a LightingMode that is not LightingMode.SUN, the position of the sun
     * does not contribute to scene illumination.
     *
     * @see SceneView.sunLighting
     */
    public var sunTime: Instant
        get() {
            // The core value is read once and cached. The setter updates both the cache and the
            // core.
            return _sunTime ?: coreSceneView.sunTime.instant.also { _sunTime = it }
        }
        set(value) {
            _sunTime = value
            coreSceneView.sunTime = value.coreDateTime
        }

    /**
     * The ambient light color of the scene. Ambient light is light that is uniformly applied to all surfaces in the
     * scene, as if emitted by a light source from every direction.
     *
     * @see SceneView.sunLighting
     */
    public var ambientLightColor: Color
        get() {
            // The conversion result is asserted non-null, so a missing core color throws here.
            return Color.Factory.convertToPublic(coreSceneView.ambientLightColor)!!
        }
        set(value) {
            coreSceneView.ambientLightColor = value.coreColor
        }

    private var _analysisOverlays: MutableListImpl<AnalysisOverlay>? = null

    /**
     * All analysis being represented in the associated SceneView instance.
     */
    public val analysisOverlays: List<AnalysisOverlay>
        get() = _analysisOverlays ?: coreSceneView.analysisOverlays.convertToPublic<AnalysisOverlay>().also {
            _analysisOverlays = it
        }

    /**
     * The atmosphere effect for the SceneView.
     *
     * @see SceneView.spaceEffect
     */
    public var atmosphereEffect: AtmosphereEffect
        get() {
            return AtmosphereEffect.Factory.convertToPublic(coreSceneView.atmosphereEffect)
        }
        set(value) {
            coreSceneView.atmosphereEffect = value.coreAtmosphereEffect
        }

    /**
     * The current interaction options for the view, held by the default touch listener.
     */
    override var interactionOptions: SceneViewInteractionOptions
        get() = defaultOnTouchListener.interactionOptions
        set(value) {
            // Interaction options are held only by the touch listener, not by the core view.
            defaultOnTouchListener.interactionOptions = value
        }

    private var _cameraController: CameraController? = null

    /**
     * Property used to define the behavior of the scene view's camera.
     */
    public var cameraController: CameraController
        get() {
            return _cameraController
                ?: CameraController.Factory.convertToPublic(coreSceneView.cameraController)!!.also {
                    _cameraController = it
                }
        }
        set(value) {
            _cameraController = value
            coreSceneView.cameraController = value.coreCameraController
        }

    /**
     * The space effect for the SceneView.
     *
     * @see SceneView.atmosphereEffect
     */
    public var spaceEffect: SpaceEffect
        get() {
            return SpaceEffect.Factory.convertToPublic(coreSceneView.spaceEffect)
        }
        set(value) {
            coreSceneView.spaceEffect = value.coreSpaceEffect
        }

    private var _imageOverlays: MutableListImpl<ImageOverlay>? = null
    /**
     * All the image overlays in the scene view.
     */
    public val imageOverlays: List<ImageOverlay>
        get() = _imageOverlays ?: coreSceneView.imageOverlays.convertToPublic<ImageOverlay>().also {
            _imageOverlays = it
        }

    /**
     * The [LightingMode] that illuminates the scene as well as the types of shadows, if any, cast
     * by objects.
     *
     * @see SceneView.ambientLightColor
     *
     * @see SceneView.sunTime
     */
    public var sunLighting: LightingMode
        get() {
            return LightingMode.Factory.convertToPublic(coreSceneView.sunLighting)
        }
        set(value) {
            coreSceneView.sunLighting = value.coreLightingMode
        }

    /**
     * Called when a pointer moves down, ie an event is received for when a single finger enters the screen.
     */
    override val onDown: SharedFlow<DownEvent?>
        get() = defaultOnTouchListener.getOnDown()

    override val onUp: SharedFlow<UpEvent?>
        get() = defaultOnTouchListener.getOnUp()

    /**
     * Called when a single-tap is confirmed, ie the user has touched the screen and not touched again for the
     * duration of the tap timeout.
     */
    override val onSingleTapConfirmed: SharedFlow<SingleTapConfirmedEvent?>
        get() = defaultOnTouchListener.getOnSingleTapConfirmed()

    /**
     * Called when a pointer double taps the screen, ie the user has touched the screen and quickly lifted the finger
     * a second time.
     */
    override val onDoubleTap: SharedFlow<DoubleTapEvent?>
        get() = defaultOnTouchListener.getOnDoubleTap()

    /**
     * Called when a pointer starts long pressing the screen, ie the user touched the screen and triggered a long press
     * gesture.
     */
    override val onLongPress: SharedFlow<LongPressEvent?>
        get() = defaultOnTouchListener.getOnLongPress()

    /**
     * Called when a pointer touches the screen with two-fingers, ie on down event received with the secondary pointer.
     */
    override val onTwoPointerTap: SharedFlow<TwoPointerTapEvent?>
        get() = defaultOnTouchListener.getOnTwoPointerTap()

    /**
     * Called when single finger pans the screen, ie user touches the screen and moves the finger.
     */
    override val onPan: SharedFlow<PanChangeEvent?>
        get() = defaultOnTouchListener.getOnPan()

    private val isDisposed: AtomicBoolean = AtomicBoolean(false)

    /**
     * Listens for touch events on the SceneView.
     */
    private val defaultOnTouchListener: DefaultSceneViewOnTouchListener =
        DefaultSceneViewOnTouchListener(context, this)

    private lateinit var coreSceneView: CoreSceneView

    override fun createCoreView(context: Context): CoreGeoView {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        // The core view starts at 0 x 0 and gets the display density, which is dpi / 160. For
        // example, 480 dpi gives 3.0.
        coreSceneView = CoreSceneView(0, 0, metrics.density, CorePulseThread.USERDEFINED)
        return coreSceneView
    }

    /**
     * Initializes the shared memory limit from the device's memory, if it has not been set yet.
     */
    private fun initializeMemoryLimit(context: Context) {
        // The limit lives in the companion, so it is shared by every SceneView in the process.
        // Only the first view to reach this point computes it; later views keep that value. Zero
        // means "not yet set", which the companion setter preserves because it ignores negative
        // values.
        if (memoryLimit == 0L) {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val info = ActivityManager.MemoryInfo()
            am.getMemoryInfo(info)
            // largeMemoryClass is in megabytes, so this converts it to bytes. For example, 512
            // becomes 536,870,912.
            val memoryLimitApp = am.largeMemoryClass * 1024L * 1024L
            val memoryLimitSystem = (info.totalMem * 0.45f).toLong()
            // Picks the app's large heap class when it is above 1 GiB, otherwise 45% of device RAM
            // capped at 1 GiB. For example, a 512 MB large class with 4 GiB of RAM gives about 1.8
            // GiB for 45%, so the result is 1 GiB. A 256 MB class with 2 GiB of RAM gives
            // 966,367,641 bytes.
            val memoryLimit = if (memoryLimitApp > 1024L * 1024L * 1024L) {
                memoryLimitApp
            } else if (memoryLimitSystem < 1024L * 1024L * 1024L) {
                memoryLimitSystem
            } else {
                1024L * 1024L * 1024L
            }
            // The local val shadows the companion property, so the companion must be named
            // explicitly for the value to be stored.
            Companion.memoryLimit = memoryLimit
        }
    }

    /**
     * Notifies the touch listener that the lifecycle is ready.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        defaultOnTouchListener.onLifecycleReady()
    }

    /**
     * Layout all children to fill this view.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val count = super.getChildCount()
        for (i in 0 until count) {
            val child = getChildAt(i)
            if (child.visibility != GONE) {
                // Every visible child is placed at the top-left padding corner at its measured
                // size. The l, t, r, b arguments are not used.
                val childLeft = paddingLeft
                val childTop = paddingTop
                child.layout(
                    childLeft, childTop,
                    childLeft + child.measuredWidth,
                    childTop + child.measuredHeight
                )
            }
        }
    }

    /**
     * Measure all children and resolve this view's size from its padding.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val count = super.getChildCount()
        for (i in 0 until count) {
            val child = getChildAt(i)
            if (child.visibility != GONE) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec)
            }
        }

        // Calculate required width and height
        val selfWidth = paddingLeft + paddingRight
        val selfHeight = paddingTop + paddingBottom

        val finalWidth = resolveSize(selfWidth, widthMeasureSpec)
        val finalHeight = resolveSize(selfHeight, heightMeasureSpec)
        setMeasuredDimension(finalWidth, finalHeight)
    }

    /**
     * Sets up an animation that transitions the current camera to the new camera
     * over the given duration.
     *
     * @param camera the new camera
     * @param duration the duration of the animation
     * @return true if the animation completes without being cancelled, false otherwise
     */
    public suspend fun setViewpointCameraAnimated(
        camera: Camera,
        duration: Float
    ): Result<Boolean> {
        // runCatching also catches coroutine cancellation, because kotlinx CancellationException
        // is the java.util.concurrent one. Cancellation is rethrown below so the caller's
        // coroutine still cancels; any other error becomes a failed Result.
        return runCatching {
            CoreTaskWrapper.Factory.convertToPublic(
                coreSceneView.setViewpointCameraWithDurationAsync(camera.coreCamera, duration)
            )!!
                .await { value: CoreElement -> value.valueAsBool }
        }.also { result ->
            // Cancellation is propagated instead of being returned as a failure
            result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        }
    }

    /**
     * Sets up an animation that transitions the current camera to the new camera.
     *
     * @param camera the new camera
     * @return true if the animation completes without being cancelled, false otherwise
     */
    public suspend fun setViewpointCameraAnimated(camera: Camera): Result<Boolean> {
        // Same contract as the duration overload: cancellation propagates and other errors become
        // a failed Result.
        return runCatching {
            CoreTaskWrapper.Factory.convertToPublic(coreSceneView.setViewpointCameraAsync(camera.coreCamera))!!
                .await { value: CoreElement -> value.valueAsBool }
        }.also { result ->
            // Cancellation is propagated instead of being returned as a failure
            result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        }
    }

    /**
     * Converts the given point to a screen point that is relative to this SceneView.
     *
     * @param point the point to convert
     * @return the result containing screen point
     */
    public fun locationToScreen(point: Point): LocationToScreenResult {
        return LocationToScreenResult.Factory.convertToPublic(coreSceneView.locationToScreen(point.corePoint))
    }

    /**
     * Given a screen point, returns a point on the base surface, or null if there is none.
     * @param screenCoordinate the X,Y value of the screen coordinates
     */
    public fun screenToBaseSurface(screenCoordinate: DoubleXY): Point? {
        val geometry = coreSceneView.screenToBaseSurface(screenCoordinate.toDoubleArray())
        // Returns null when the screen point does not hit the base surface.
        return geometry?.let { Point(it) }
    }

    /**
     * Calculates the scene location from the given screen coordinates. The z value (altitude) of the Point is given in
     * meters.
     *
     * @param screenCoordinate the x,y value of the screen coordinates
     * @return the result containing the scene location
     */
    public suspend fun screenToLocation(screenCoordinate: DoubleXY): Result<Point> {
        return runCatching {
            val coreTaskWrapper =
                CoreTaskWrapper.Factory.convertToPublic(
                    coreSceneView.screenToLocationAsync(screenCoordinate.toDoubleArray())
                )!!
            // If the core element is not a CorePoint, the cast throws. runCatching then turns that
            // into a failed Result rather than a crash.
            coreTaskWrapper.await { coreElement: CoreElement ->
                val corePoint = coreElement.valueAsGeometry as CorePoint
                Point.Factory.convertToPublic(corePoint)!!
            }
        }.also { result ->
            // Cancellation is propagated instead of being returned as a failure
            result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        }
    }

    /**
     * Sets the Y field of view to a value in degrees.
     *
     * Setting the field of view will cause the view to use a perspective projection, in which objects will appear smaller and
     * closer together as distance increases from the camera.
     *
     * @param angle the field of view angle
     */
    public fun setFieldOfView(angle: Double) {
        coreSceneView.setFieldOfView(angle)
    }

    /**
     * Sets the field of view together with a distortion ratio, to control non-uniform zoom.
     *
     * @param angle the field of view angle
     * @param distortionRatio the distortion ratio of the field of view
     */
    public fun setFieldOfViewAndDistortionRatio(angle: Double, distortionRatio: Double) {
        coreSceneView.setFieldOfViewAndDistortionRatio(angle, distortionRatio)
    }

    /**
     * Sets the field of view based on the intrinsics of a pinhole camera.
     *
     * @param xFocalLength The x-axis focal length of the image through the input optical system.
     * @param yFocalLength The y-axis focal length of the image through the input optical system.
     * @param xPrincipal The x-axis principal point offset in the image plane.
     * @param yPrincipal The y-axis principal point offset in the image plane.
     * @param xImageSize The horizontal dimension in pixels of the image.
     * @param yImageSize The vertical dimension in pixels of the image.
     * @param deviceOrientation Orientation of the device to represent the rotation of the image coordinate system.
     */
    public fun setFieldOfViewFromLensIntrinsics(
        xFocalLength: Float,
        yFocalLength: Float,
        xPrincipal: Float,
        yPrincipal: Float,
        xImageSize: Float,
        yImageSize: Float,
        deviceOrientation: DeviceOrientation
    ) {
        coreSceneView.setFieldOfViewFromLensIntrinsics(
            xFocalLength,
            yFocalLength,
            xPrincipal,
            yPrincipal,
            xImageSize,
            yImageSize,
            deviceOrientation.coreDeviceOrientation
        )
    }

    /**
     * The Y field of view value in degrees.
     *
     * The value will be null if no positive field of view is set (orthographic view).
     */
    public val fieldOfView: Double? get() {
        val coreFieldOfView = coreSceneView.fieldOfView
        // Returns null for zero, negative or NaN values, which marks an orthographic view. For
        // example, 0.0 gives null and 60.0 gives 60.0.
        return coreFieldOfView.takeIf { !it.lte(0.0) && !it.isNaN() }
    }

    /**
     * The field of view distortion ratio.
     */
    public val fieldOfViewDistortionRatio: Double get() = coreSceneView.fieldOfViewDistortionRatio

    private lateinit var totalMemoryRequestListener: CoreTotalMemoryRequestCallbackCallbackListener

    /**
     * Kotlin runs initializers in textual order. defaultOnTouchListener and isDisposed are
     * declared above this block, so they already exist when it runs; moving this block above them
     * would hand a null listener to setOnTouchListener. In the layout editor none of this runs, so
     * coreSceneView stays uninitialized and any property that reads it throws.
     */
    init {
        if (!isInEditMode) {
            coreGeoView = createCoreView(context)
            this.onCoreViewCreated()
            textureView = TextureView(context)
            renderer = GeoView.RenderingThread(this)
            renderer.start()
            // The renderer thread is started and reported ready before the texture view gets it as
            // its surface listener. Surface callbacks therefore only reach a running renderer.
            renderer.waitUntilReady()
            textureView.surfaceTextureListener = renderer
            addView(textureView)
            drawRequestedListener = Runnable { renderer.draw() }
            drawRequestCallback = drawRequestedListener
            setOnTouchListener(defaultOnTouchListener)
            initializeMemoryLimit(context)

            // The callback reads the shared companion value each time the core asks for it. The
            // field keeps a reference to the listener for as long as the view exists.
            totalMemoryRequestListener = CoreTotalMemoryRequestCallbackCallbackListener {
                coreSceneView.setTotalMemory(memoryLimit)
            }
            coreSceneView.setTotalMemoryCallback(totalMemoryRequestListener)
        }
    }

    /**
     * Gets the viewpoint camera.
     *
     * @return the current viewpoint camera
     */
    public fun getCurrentViewpointCamera(): Camera {
        return Camera.Factory.convertToPublic(coreSceneView.currentViewpointCamera)!!
    }

    /**
     * Sets the viewpoint camera of the view.
     *
     * @param camera the new camera
     */
    public fun setViewpointCamera(camera: Camera) {
        coreSceneView.setViewpointCamera(camera.coreCamera)
    }

    /**
     * Zooms in or out by the factor given, around the interaction origin.
     *
     * @param factor the zoom factor
     */
    internal fun interactionUpdateZoomToOrigin(factor: Double) {
        coreSceneView.interactionUpdateZoomToOrigin(factor)
    }

    /**
     * Sets the origin used by the rotation and scale interactions.
     *
     * @param screenCoordinate specify origin
     */
    internal fun interactionSetOrigin(screenCoordinate: DoubleXY) {
        coreSceneView.interactionSetOrigin(screenCoordinate.toDoubleArray())
    }

    /**
     * Pans the view by the x and y components of the motion vector.
     *
     * @param motion Distance to pan (for example X,Y)
     */
    internal fun interactionPan(motion: DoubleXY) {
        // The motion's x and y components are passed through unchanged as the pan offset.
        coreSceneView.interactionUpdatePanOrigin(motion.x, motion.y)
    }

    /**
     * Pitch around the point you defined by calling [SceneView.interactionSetOrigin]
     *
     * @param deltaAngle pitch around rotate origin
     */
    internal fun interactionPitch(deltaAngle: Double) {
        // A zero first argument keeps heading fixed, so only pitch changes.
        coreSceneView.interactionUpdateRotateAroundOrigin(0.0, deltaAngle)
    }

    /**
     * Rotate around the point you defined by calling [SceneView.interactionSetOrigin]
     *
     * @param deltaAngle rotate around rotate origin
     */
    internal fun interactionRotate(deltaAngle: Double) {
        // A zero second argument keeps pitch fixed, so only heading changes.
        coreSceneView.interactionUpdateRotateAroundOrigin(deltaAngle, 0.0)
    }


    /**
     * Activates a fling interaction.
     */
    internal fun interactionFling() {
        coreSceneView.interactionActivateFlick()
    }

    /**
     * Whether manual rendering is enabled. Once enabled, it stays enabled.
     */
    public var isManualRenderingEnabled: Boolean = false
        set(value) {
            // Once true, the flag stays true. Setting false afterwards leaves it true, because
            // false || false is false but true || false is true.
            field = field || value
        }

    /**
     * Renders a new frame immediately. Only has an effect when manual rendering is enabled.
     */
    public fun renderFrame() {
        // When manual rendering is disabled, this call does nothing.
        if (isManualRenderingEnabled) {
            renderer.renderFrame(textureView)
        }
    }

    /**
     * Return the manual rendering status.
     */
    override fun checkManualRenderingEnabled(): Boolean {
        return isManualRenderingEnabled
    }

    /**
     * Resume rendering in the renderer when the lifecycle is resumed.
     */
    override fun onResume(owner: LifecycleOwner) {
        renderer.resume(textureView)
    }

    /**
     * Pause rendering in the renderer when the lifecycle is paused.
     */
    override fun onPause(owner: LifecycleOwner) {
        renderer.pause()
    }

    /**
     * Clears the scene and disposes the renderer when the lifecycle is destroyed.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        // compareAndSet ensures teardown runs only on the first destroy; repeated calls do
        // nothing. The scene is cleared before the renderer is disposed.
        if (isDisposed.compareAndSet(false, true)) {
            scene = null
            renderer.dispose()
        }
    }

    companion object {
        @JvmStatic
        @Deprecated("")
        private var memoryLimit: Long = 0
            /**
             * Negative values are ignored, so the limit never drops below zero.
             */
            private set(value) {
                if (value >= 0) {
                    field = value
                }
            }
    }

}
