package com.sytenix.mapping.view

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreCameraControllerHeadingChangedCallbackListener
import com.sytenix.internal.jni.CoreDistanceChangedCallbackListener
import com.sytenix.internal.jni.CoreOrbitGeoElementCameraController
import com.sytenix.internal.jni.CorePitchChangedCallbackListener
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.GeoElement
import com.sytenix.mapping.coreElement

import java.util.concurrent.CancellationException

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * An orbiting camera controller.
 *
 * The camera orbits around a geoElement target, given by [targetGeoElement].
 * You can use [setCameraPitchOffset] and [setCameraHeadingOffset] to rotate around the target and
 * use [setCameraDistance] to zoom in and out of the scene.
 */
public class OrbitGeoElementCameraController internal constructor(
    internal val coreOrbitGeoElementCameraController: CoreOrbitGeoElementCameraController
) : CameraController(coreOrbitGeoElementCameraController) {

    /**
     * The distance of the camera from the target geoElement.
     */
    private val _cameraDistance: MutableStateFlow<Double>
    /**
     * This is a read-only view of _cameraDistance; only the core callback listener writes the
     * backing flow.
     */
    public val cameraDistance: StateFlow<Double>

    /** A listener for changes of [cameraDistance]. */
    private val cameraDistanceChangedCallbackListener: CoreDistanceChangedCallbackListener

    /**
     * The camera's heading offset from the target's current heading, in degrees.
     */
    private val _cameraHeadingOffset: MutableStateFlow<Double>
    /**
     * This is a read-only view of _cameraHeadingOffset; only the core heading callback writes it.
     */
    public val cameraHeadingOffset: StateFlow<Double>

    /** A listener for changes of [cameraHeadingOffset]. */
    private val cameraHeadingOffsetChangedCallbackListener: CoreCameraControllerHeadingChangedCallbackListener

    /**
     * The camera's pitch offset, in degrees.
     */
    private val _cameraPitchOffset: MutableStateFlow<Double>
    /**
     * This is a read-only view of _cameraPitchOffset; only the core pitch callback writes it.
     */
    public val cameraPitchOffset: StateFlow<Double>

    /** A listener for changes of [cameraPitchOffset]. */
    private val cameraPitchOffsetChangedCallbackListener: CorePitchChangedCallbackListener

    /** The cached public wrapper of the target geoElement. */
    private var _targetGeoElement: GeoElement? = null

    init {
        // Each flow is seeded from the core's current value so that collectors get a correct first
        // value before any change callback fires.
        _cameraDistance = MutableStateFlow(coreOrbitGeoElementCameraController.cameraDistance)
        cameraDistance = _cameraDistance.asStateFlow()

        cameraDistanceChangedCallbackListener = CoreDistanceChangedCallbackListener {
            // The callback carries no value, so the current distance is re-read from the core.
            // StateFlow skips equal values, so a repeated identical reading emits nothing.
            _cameraDistance.value = coreOrbitGeoElementCameraController.cameraDistance
        }

        _cameraHeadingOffset = MutableStateFlow(
            coreOrbitGeoElementCameraController.cameraHeadingOffset
        )
        cameraHeadingOffset = _cameraHeadingOffset.asStateFlow()

        cameraHeadingOffsetChangedCallbackListener =
            CoreCameraControllerHeadingChangedCallbackListener {
                // As with distance, the heading offset is re-read from the core when the callback
                // fires.
                _cameraHeadingOffset.value =
                    coreOrbitGeoElementCameraController.cameraHeadingOffset
            }

        _cameraPitchOffset = MutableStateFlow(coreOrbitGeoElementCameraController.cameraPitchOffset)
        cameraPitchOffset = _cameraPitchOffset.asStateFlow()
        cameraPitchOffsetChangedCallbackListener =
            CorePitchChangedCallbackListener {
                // The pitch offset is likewise re-read from the core on each change callback.
                _cameraPitchOffset.value =
                    coreOrbitGeoElementCameraController.cameraPitchOffset
            }

        // Callbacks are registered only after all three flows and listeners are assigned, so a
        // core callback never reaches a field that init has not yet set.
        coreOrbitGeoElementCameraController.setCameraDistanceChangedCallback(
            cameraDistanceChangedCallbackListener
        )
        coreOrbitGeoElementCameraController.setCameraHeadingOffsetChangedCallback(
            cameraHeadingOffsetChangedCallbackListener
        )
        coreOrbitGeoElementCameraController.setCameraPitchOffsetChangedCallback(
            cameraPitchOffsetChangedCallbackListener
        )
    }

    /**
     * Whether the camera heading position is automatically derived from the [targetGeoElement]'s heading.
     */
    public var isAutoHeadingEnabled: Boolean
        get() = coreOrbitGeoElementCameraController.isAutoHeadingEnabled
        set(value) {
            coreOrbitGeoElementCameraController.isAutoHeadingEnabled = value
        }

    /**
     * Whether the camera pitch position is automatically derived from the [targetGeoElement]'s pitch.
     */
    public var isAutoPitchEnabled: Boolean
        get() = coreOrbitGeoElementCameraController.isAutoPitchEnabled
        set(value) {
            coreOrbitGeoElementCameraController.isAutoPitchEnabled = value
        }

    /**
     * Whether the camera roll position is automatically derived from the [targetGeoElement]'s roll.
     */
    public var isAutoRollEnabled: Boolean
        get() = coreOrbitGeoElementCameraController.isAutoRollEnabled
        set(value) {
            coreOrbitGeoElementCameraController.isAutoRollEnabled = value
        }

    /**
     * Whether the camera distance can be changed by user interaction.
     */
    public var isCameraDistanceInteractive: Boolean
        get() = coreOrbitGeoElementCameraController.isCameraDistanceInteractive
        set(value) {
            coreOrbitGeoElementCameraController.isCameraDistanceInteractive = value
        }

    /**
     * Whether the camera heading offset can be changed by user interaction.
     */
    public var isCameraHeadingOffsetInteractive: Boolean
        get() = coreOrbitGeoElementCameraController.isCameraHeadingOffsetInteractive
        set(value) {
            coreOrbitGeoElementCameraController.isCameraHeadingOffsetInteractive = value
        }

    /**
     * Whether the camera pitch offset can be changed by user interaction.
     */
    public var isCameraPitchOffsetInteractive: Boolean
        get() = coreOrbitGeoElementCameraController.isCameraPitchOffsetInteractive
        set(value) {
            coreOrbitGeoElementCameraController.isCameraPitchOffsetInteractive = value
        }

    /**
     * The maximum distance of the camera from the target.
     */
    public var maxCameraDistance: Double
        get() = coreOrbitGeoElementCameraController.maxCameraDistance
        set(value) {
            coreOrbitGeoElementCameraController.maxCameraDistance = value
        }

    /**
     * The maximum allowed value for the camera's heading offset.
     */
    public var maxCameraHeadingOffset: Double
        get() = coreOrbitGeoElementCameraController.maxCameraHeadingOffset
        set(value) {
            coreOrbitGeoElementCameraController.maxCameraHeadingOffset = value
        }

    /**
     * The maximum allowed value for the camera's pitch offset.
     */
    public var maxCameraPitchOffset: Double
        get() = coreOrbitGeoElementCameraController.maxCameraPitchOffset
        set(value) {
            coreOrbitGeoElementCameraController.maxCameraPitchOffset = value
        }

    /**
     * The minimum distance of the camera from the target.
     */
    public var minCameraDistance: Double
        get() = coreOrbitGeoElementCameraController.minCameraDistance
        set(value) {
            coreOrbitGeoElementCameraController.minCameraDistance = value
        }

    /**
     * The minimum allowed value for the camera's heading offset.
     */
    public var minCameraHeadingOffset: Double
        get() = coreOrbitGeoElementCameraController.minCameraHeadingOffset
        set(value) {
            coreOrbitGeoElementCameraController.minCameraHeadingOffset = value
        }

    /**
     * The minimum allowed value for the camera's pitch offset.
     */
    public var minCameraPitchOffset: Double
        get() = coreOrbitGeoElementCameraController.minCameraPitchOffset
        set(value) {
            coreOrbitGeoElementCameraController.minCameraPitchOffset = value
        }

    /**
     * The geoElement the camera orbits around.
     */
    public val targetGeoElement: GeoElement
        get() {
            // The first wrapper produced is reused, so repeated reads return the same GeoElement
            // instance rather than converting the core element again each time.
            _targetGeoElement?.let { return it }
            val targetGeoElement = coreOrbitGeoElementCameraController.targetGeoElement

            // The converted core element is cast to GeoElement and cached before it is returned.
            return (targetGeoElement.convertToPublic() as GeoElement).also {
                _targetGeoElement = it
            }
        }

    /**
     * The target's X offset from the geoElement's origin.
     */
    public var targetOffsetX: Double
        get() = coreOrbitGeoElementCameraController.targetOffsetX
        set(value) {
            coreOrbitGeoElementCameraController.targetOffsetX = value
        }

    /**
     * The target's Y offset from the geoElement's origin.
     */
    public var targetOffsetY: Double
        get() = coreOrbitGeoElementCameraController.targetOffsetY
        set(value) {
            coreOrbitGeoElementCameraController.targetOffsetY = value
        }

    /**
     * The target's Z offset from the geoElement's origin.
     */
    public var targetOffsetZ: Double
        get() = coreOrbitGeoElementCameraController.targetOffsetZ
        set(value) {
            coreOrbitGeoElementCameraController.targetOffsetZ = value
        }

    /**
     * The vertical factor at which the target is placed on the screen.
     */
    public var targetVerticalScreenFactor: Float
        get() = coreOrbitGeoElementCameraController.targetVerticalScreenFactor
        set(value) {
            coreOrbitGeoElementCameraController.targetVerticalScreenFactor = value
        }

    /**
     * Creates an orbital camera controller with a [targetGeoElement] and a camera distance.
     *
     * @param targetGeoElement the target [GeoElement]
     * @param distance the distance of the camera from the target
     */
    public constructor(targetGeoElement: GeoElement, distance: Double) : this(
        CoreOrbitGeoElementCameraController(targetGeoElement.coreElement, distance)
    ) {
        // This runs after init. It seeds the cache with the caller's own object, so
        // targetGeoElement returns exactly the instance passed in rather than a new wrapper.
        _targetGeoElement = targetGeoElement
    }

    /**
     * Sets the distance of the camera from the target geoElement.
     *
     * @param cameraDistance the distance from the camera to the target
     */
    public fun setCameraDistance(cameraDistance: Double) {
        // _cameraDistance is not written here. The cameraDistance flow changes only when the
        // core's distance-changed callback fires.
        coreOrbitGeoElementCameraController.cameraDistance = cameraDistance
    }

    /**
     * Sets the camera's heading offset.
     *
     * @param cameraHeadingOffset the camera's new heading offset, in degrees
     */
    public fun setCameraHeadingOffset(cameraHeadingOffset: Double) {
        // The cameraHeadingOffset flow updates only through the core heading-changed callback, not
        // from this setter.
        coreOrbitGeoElementCameraController.cameraHeadingOffset = cameraHeadingOffset
    }

    /**
     * Sets the camera's pitch offset.
     *
     * @param cameraPitchOffset the camera's new pitch offset, in degrees
     */
    public fun setCameraPitchOffset(cameraPitchOffset: Double) {
        // The cameraPitchOffset flow updates only through the core pitch-changed callback, not
        // from this setter.
        coreOrbitGeoElementCameraController.cameraPitchOffset = cameraPitchOffset
    }

    /**
     * Moves the camera by offsets for [cameraDistance], [cameraHeadingOffset] and
     * [cameraPitchOffset]. All parameters are relative to the current values.
     * A cancellation of the calling coroutine is rethrown rather than returned as a failure.
     *
     * @param distanceDelta the distance change
     * @param headingDelta the heading change in degrees
     * @param pitchDelta the pitch change in degrees
     * @param duration the time in which the transformation is applied
     */
    public suspend fun moveCamera(
        distanceDelta: Double,
        headingDelta: Double,
        pitchDelta: Double,
        duration: Float
    ): Result<Boolean> {
        val result = runCatching {
            // The core async task is wrapped and awaited, and its completed value is read as a
            // Boolean. That Boolean becomes the success value of the Result.
            CoreTaskWrapper.Factory.convertToPublic(
                coreOrbitGeoElementCameraController.moveCameraAsync(
                    distanceDelta, headingDelta, pitchDelta, duration
                )
            )!!.await { coreElement ->
                coreElement.valueAsBool
            }
        }
        val exception = result.exceptionOrNull()
        // runCatching also catches CancellationException, so this rethrows it. The calling
        // coroutine's cancellation then propagates as usual instead of showing up as
        // Result.failure. Every other exception stays inside the returned Result.
        if (exception != null && exception is CancellationException) {
            throw exception
        }
        return result
    }

    /**
     * Sets X, Y and Z offsets for the target position.
     * A cancellation of the calling coroutine is rethrown rather than returned as a failure.
     *
     * @param x the target's new X offset from the geoElement's origin
     * @param y the target's new Y offset from the geoElement's origin
     * @param z the target's new Z offset from the geoElement's origin
     * @param duration the time in which the transformation is applied
     */
    public suspend fun setTargetOffsets(
        x: Double,
        y: Double,
        z: Double,
        duration: Float
    ): Result<Boolean> {
        val result = runCatching {
            // The core result is awaited and read as a Boolean, as in moveCamera.
            CoreTaskWrapper.Factory.convertToPublic(
                coreOrbitGeoElementCameraController.setTargetOffsetsAsync(
                    x, y, z, duration
                )
            )!!.await { coreElement ->
                coreElement.valueAsBool
            }
        }
        val exception = result.exceptionOrNull()
        // As in moveCamera, cancellation is rethrown so that runCatching does not turn a cancelled
        // caller into an ordinary failed Result.
        if (exception != null && exception is CancellationException) {
            throw exception
        }
        return result
    }

    /**
     * Instances built through this factory use the internal constructor only, so _targetGeoElement
     * starts as null and is filled on the first read of targetGeoElement.
     */
    internal object Factory :
        WrappingFactory<CoreOrbitGeoElementCameraController, OrbitGeoElementCameraController>(
            ::OrbitGeoElementCameraController
        )
}
