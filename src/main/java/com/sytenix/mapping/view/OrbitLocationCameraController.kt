package com.sytenix.mapping.view

import com.sytenix.geometry.Point
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreCameraControllerHeadingChangedCallbackListener
import com.sytenix.internal.jni.CoreDistanceChangedCallbackListener
import com.sytenix.internal.jni.CoreOrbitLocationCameraController
import com.sytenix.internal.jni.CorePitchChangedCallbackListener
import com.sytenix.internal.wrapping.WrappingFactory
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * A camera controller that orbits a location.
 * Defines three parameters for the camera, heading, pitch, and distance.
 * The camera sets itself to point at the target location and backs away from
 * it by the distance parameter. Heading and pitch can then be used
 * to orbit the target location changing the look direction.
 */
public class OrbitLocationCameraController internal constructor(
    internal val coreOrbitLocationCameraController: CoreOrbitLocationCameraController
) : CameraController(coreOrbitLocationCameraController) {

    /**
     * The orbited target location.
     */
    public val targetLocation: Point
        get() = _targetLocation
            ?: Point.Factory.convertToPublic(coreOrbitLocationCameraController.targetLocation).also {
                // Caches the first converted point so later reads return the same wrapper. Nothing
                // in this class clears the cache, so the core target is read only once.
                _targetLocation = it
            }

    /**
     * Null until `targetLocation` is first read.
     */
    private var _targetLocation: Point? = null

    /**
     * Seeded from the core at construction, so collectors get a current value before any change
     * callback fires.
     */
    private val _cameraDistance = MutableStateFlow(coreOrbitLocationCameraController.cameraDistance)

    /**
     * The distance from the camera to the target location.
     */
    public val cameraDistance: StateFlow<Double> = _cameraDistance.asStateFlow()

    private val _cameraHeadingOffset = MutableStateFlow(coreOrbitLocationCameraController.cameraHeadingOffset)

    /**
     * The camera heading offset in degrees.
     */
    public val cameraHeadingOffset: StateFlow<Double> = _cameraHeadingOffset.asStateFlow()

    private val _cameraPitchOffset = MutableStateFlow(coreOrbitLocationCameraController.cameraPitchOffset)

    /**
     * The camera pitch offset in degrees.
     */
    public val cameraPitchOffset: StateFlow<Double> = _cameraPitchOffset.asStateFlow()

    /**
     * Updates [cameraDistance] when the core controller reports a change to the camera distance.
     */
    private val cameraDistanceChangedCallbackListener = CoreDistanceChangedCallbackListener {
        // Re-reads the core property when notified. Because `MutableStateFlow` skips values equal
        // to the current one, a callback for an unchanged distance reaches no collector.
        _cameraDistance.value = coreOrbitLocationCameraController.cameraDistance
    }

    /**
     * Same pattern as the distance listener, for the heading offset.
     */
    private val cameraHeadingOffsetChangedCallbackListener = CoreCameraControllerHeadingChangedCallbackListener {
        _cameraHeadingOffset.value = coreOrbitLocationCameraController.cameraHeadingOffset
    }

    /**
     * Same pattern as the distance listener, for the pitch offset.
     */
    private val cameraPitchOffsetChangedCallbackListener = CorePitchChangedCallbackListener {
        _cameraPitchOffset.value = coreOrbitLocationCameraController.cameraPitchOffset
    }

    /**
     * This must stay below the listener properties. Initializers run in source order, so moving it
     * above them would register listeners that are not yet assigned. Every constructor path,
     * including `Factory` wrapping, passes through here.
     */
    init {
        coreOrbitLocationCameraController.setCameraDistanceChangedCallback(cameraDistanceChangedCallbackListener)
        coreOrbitLocationCameraController.setCameraHeadingOffsetChangedCallback(cameraHeadingOffsetChangedCallbackListener)
        coreOrbitLocationCameraController.setCameraPitchOffsetChangedCallback(cameraPitchOffsetChangedCallbackListener)
    }

    /**
     * Initializes this camera controller with a target location and distance.
     */
    public constructor(targetPoint: Point, distance: Double) : this(
        CoreOrbitLocationCameraController(
            targetPoint.corePoint,
            distance
        )
    )

    /**
     * Initializes this camera controller with a target location and an initial camera location.
     */
    public constructor(targetPoint: Point, cameraPoint: Point) : this(
        CoreOrbitLocationCameraController(
            targetPoint.corePoint,
            cameraPoint.corePoint
        )
    )

    /**
     * Whether the camera distance can be interactively changed in response to user gestures on the
     * geoview to which it is currently bound. If the distance is not interactive,
     * it is still possible to modify the distance via API.
     */
    public var isCameraDistanceInteractive: Boolean
        get() = coreOrbitLocationCameraController.isCameraDistanceInteractive
        set(value) {
            coreOrbitLocationCameraController.isCameraDistanceInteractive = value
        }

    /**
     * Whether the camera heading can be interactively changed in response to user gestures on the
     * geoview to which it is currently bound. If the heading is not interactive,
     * it is still possible to modify the heading via API.
     */
    public var isCameraHeadingOffsetInteractive: Boolean
        get() = coreOrbitLocationCameraController.isCameraHeadingOffsetInteractive
        set(value) {
            coreOrbitLocationCameraController.isCameraHeadingOffsetInteractive = value
        }

    /**
     * Whether the camera pitch can be interactively changed in response to user gestures on the
     * geoview to which it is currently bound. If the pitch is not interactive,
     * it is still possible to modify the pitch via API.
     */
    public var isCameraPitchOffsetInteractive: Boolean
        get() = coreOrbitLocationCameraController.isCameraPitchOffsetInteractive
        set(value) {
            coreOrbitLocationCameraController.isCameraPitchOffsetInteractive = value
        }

    /**
     * Sets the distance from the camera to the target location.
     */
    public fun setCameraDistance(cameraDistance: Double) {
        // This only writes to the core. `cameraDistance` changes later, when the core fires the
        // distance-changed callback.
        coreOrbitLocationCameraController.cameraDistance = cameraDistance
    }

    /**
     * Sets the camera heading offset in degrees.
     */
    public fun setCameraHeadingOffset(cameraHeadingOffset: Double) {
        // `cameraHeadingOffset` updates only through the core's heading callback, not here.
        coreOrbitLocationCameraController.cameraHeadingOffset = cameraHeadingOffset
    }

    /**
     * Sets the camera pitch offset in degrees.
     */
    public fun setCameraPitchOffset(cameraPitchOffset: Double) {
        // `cameraPitchOffset` updates only through the core's pitch callback, not here.
        coreOrbitLocationCameraController.cameraPitchOffset = cameraPitchOffset
    }

    /**
     * The max distance from the camera to the target location.
     */
    public var maxCameraDistance: Double
        get() = coreOrbitLocationCameraController.maxCameraDistance
        set(value) {
            coreOrbitLocationCameraController.maxCameraDistance = value
        }

    /**
     * The max camera heading offset.
     */
    public var maxCameraHeadingOffset: Double
        get() = coreOrbitLocationCameraController.maxCameraHeadingOffset
        set(value) {
            coreOrbitLocationCameraController.maxCameraHeadingOffset = value
        }

    /**
     * The max camera pitch offset.
     */
    public var maxCameraPitchOffset: Double
        get() = coreOrbitLocationCameraController.maxCameraPitchOffset
        set(value) {
            coreOrbitLocationCameraController.maxCameraPitchOffset = value
        }

    /**
     * The min distance from the camera to the target location.
     */
    public var minCameraDistance: Double
        get() = coreOrbitLocationCameraController.minCameraDistance
        set(value) {
            coreOrbitLocationCameraController.minCameraDistance = value
        }

    /**
     * The min camera heading offset.
     */
    public var minCameraHeadingOffset: Double
        get() = coreOrbitLocationCameraController.minCameraHeadingOffset
        set(value) {
            coreOrbitLocationCameraController.minCameraHeadingOffset = value
        }

    /**
     * The min camera pitch offset.
     */
    public var minCameraPitchOffset: Double
        get() = coreOrbitLocationCameraController.minCameraPitchOffset
        set(value) {
            coreOrbitLocationCameraController.minCameraPitchOffset = value
        }

    /**
     * Moves the camera orbit by the given deltas.
     *
     * @param distanceDelta the distance value to move the camera orbit towards or away from the target location.
     * @param headingDelta the heading angle in degrees to move the camera orbit by.
     * @param pitchDelta the pitch angle in degrees to move the camera orbit by.
     * @param duration the time it will take to move the camera.
     */
    public suspend fun moveCamera(
        distanceDelta: Double,
        headingDelta: Double,
        pitchDelta: Double,
        duration: Float
    ): Result<Boolean> {
        // `runCatching` also catches `CancellationException`, so it is rethrown below rather than
        // returned as a failure.
        return runCatching {
            // If the conversion returns null, `!!` throws, and `runCatching` reports that as a
            // failed `Result`.
            CoreTaskWrapper.Factory.convertToPublic(
                coreOrbitLocationCameraController.moveCameraAsync(
                    distanceDelta,
                    headingDelta,
                    pitchDelta,
                    duration
                )
            )!!.await { coreElement -> coreElement.valueAsBool }
        }.also { result ->
            // Cancellation is propagated instead of being reported as a failed result.
            val exception = result.exceptionOrNull()
            // Rethrowing keeps cancellation structured: the calling coroutine is cancelled instead
            // of resuming with `Result.failure`.
            if (exception is CancellationException) {
                throw exception
            }
        }
    }

    /**
     * Wraps an existing core controller through the internal constructor, which also registers the
     * three change listeners.
     */
    internal object Factory :
        WrappingFactory<CoreOrbitLocationCameraController, OrbitLocationCameraController>(
            ::OrbitLocationCameraController
        )
}
