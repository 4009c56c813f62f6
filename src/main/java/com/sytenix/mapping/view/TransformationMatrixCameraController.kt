package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreOriginCameraChangedCallbackListener
import com.sytenix.internal.jni.CoreTransformationMatrixCameraController
import com.sytenix.internal.jni.CoreTranslationFactorChangedCallbackListener
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.internal.wrapping.WrappingFactory

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * A TransformationMatrixCameraController controls a Camera by using a [TransformationMatrix][TransformationMatrix]
 * in Cartesian space to transform an [originCamera][originCamera]. For a more generalized camera control
 * mechanism, use [GlobeCameraController].
 *
 * The controller allows changing the position, heading, pitch, and roll using the x, y, and z values
 * in the [translationMatrix][transformationMatrix]. Translations will be relative either to the origin
 * camera location and heading (if provided), or from a default origin if none is provided, where the positive x-axis
 * points to the right along the horizon, the positive y-axis points forward in the viewing direction
 * projected to the surface, and the positive z-axis points up perpendicular to the ground.
 */
public class TransformationMatrixCameraController(
    internal val coreTransformationMatrixCameraController: CoreTransformationMatrixCameraController
) : CameraController(
    coreTransformationMatrixCameraController
) {

    /**
     * Constructor for [TransformationMatrixCameraController] with a default origin camera.
     */
    public constructor() : this(CoreTransformationMatrixCameraController())

    /**
     * Constructor for [TransformationMatrixCameraController].
     *
     * @param originCamera is the origin of the [TransformationMatrixCameraController] used for
     *     panning, rotation, and zooming. The originCamera shouldn't look directly into the
     *     surface itself, but at a lowered elevation to provide options for zooming. Must include
     *     the heading of the scene. Heading north is zero, east is 90 degrees.
     */
    public constructor(originCamera: Camera) : this(
        CoreTransformationMatrixCameraController(
            originCamera.coreCamera
        ),
    )

    /**
     * Cache of the public wrapper. It stays null until the first read or write. Once filled, the
     * getter returns it and never reads the core's matrix again.
     */
    private var _transformationMatrix: TransformationMatrix? = null

    /**
     * Transformation is used to change the camera heading, pitch and roll by setting the
     * quaternion parameters of its transformation. The position of the camera moves by changing the
     * x, y and z values in its translation vector. The positive x-axis points to the right along
     * the horizon, the positive y-axis points forward in the viewing direction projected to the
     * surface, and the positive z-axis points up perpendicular to the ground.
     */
    public var transformationMatrix: TransformationMatrix
        get() = _transformationMatrix
            ?: TransformationMatrix.Factory.convertToPublic(coreTransformationMatrixCameraController.transformationMatrix)!!.also {
                // Storing the first wrapper means later reads return the same instance instead of
                // wrapping the core matrix anew each time.
                _transformationMatrix = it
            }
        set(value) {
            // The cache and the core are written together so the getter, which prefers the cache,
            // reports what the core was given.
            _transformationMatrix = value
            coreTransformationMatrixCameraController.transformationMatrix = value.coreTransformationMatrix
        }

    /**
     * Specifies the value to clip the camera position by. A null value indicates no clipping;
     * null, NaN and negative values are stored as 0.
     */
    public var clippingDistance: Double?
        get() = if (!coreTransformationMatrixCameraController.clippingDistance.lte(0.0)
            && !coreTransformationMatrixCameraController.clippingDistance.isNaN()
        ) coreTransformationMatrixCameraController.clippingDistance else null
        set(value) {
            // Null, NaN and negative inputs all become 0.0. The getter turns 0.0 and NaN back into
            // null, so set(-5.0) and set(0.0) both read back as null, while set(12.5) reads back
            // as 12.5.
            coreTransformationMatrixCameraController.clippingDistance =
                if (value != null && !value.isNaN() && !(value < 0.0)) value else 0.0
        }

    /**
     * Seeded from the core at construction so collectors receive a current camera at once. After
     * that it changes only through the origin camera callback.
     */
    private val _originCamera = MutableStateFlow(
        Camera.Factory.convertToPublic(
            coreTransformationMatrixCameraController.originCamera
        )!!
    )

    /**
     * The camera configured at the origin.
     */
    public val originCamera: StateFlow<Camera> = _originCamera.asStateFlow()

    /**
     * The listener is held in a property so the controller keeps a reference to it for its whole
     * lifetime. It re-reads the origin camera from the core instead of using any callback
     * argument.
     */
    private val originCameraChangedCallbackListener = CoreOriginCameraChangedCallbackListener {
        _originCamera.value =
            Camera.Factory.convertToPublic(coreTransformationMatrixCameraController.originCamera)!!
    }

    /**
     * Seeded from the core and then kept current by the translation factor callback. The public
     * setter does not write it directly.
     */
    private val _translationFactor = MutableStateFlow(
        coreTransformationMatrixCameraController.translationFactor
    )

    /**
     * A factor used when translating the camera in x, y, z. Multiplying the translation matrix by
     * this factor results in a smaller movement. Useful if your data is not in a projected
     * spatial reference. Translating movements in projected coordinate systems such as WebMercator
     * is shorter between highly zoomed out camera locations and longer at lower camera locations
     * because the units are in meters.
     */
    public val translationFactor: StateFlow<Double> = _translationFactor.asStateFlow()

    /**
     * The listener is held in a property for the controller's lifetime, like the origin camera
     * listener.
     */
    private val translationFactorChangedCallbackListener =
        CoreTranslationFactorChangedCallbackListener {
            _translationFactor.value = coreTransformationMatrixCameraController.translationFactor
        }

    /**
     * This block must stay below the listener properties. Kotlin runs initializers in textual
     * order, so moving it above them would register listeners that are still null.
     */
    init {
        coreTransformationMatrixCameraController.setOriginCameraChangedCallback(originCameraChangedCallbackListener)
        coreTransformationMatrixCameraController.setTranslationFactorChangedCallback(
            translationFactorChangedCallbackListener
        )
    }

    /**
     * Sets the camera that represents the center around which pan and rotation operations occur.
     *
     * **Update the [originCamera] sparingly**. [originCamera] should only change if
     * your map view has some program logic (like multi-touch interaction) to drive the [originCamera] state.
     *
     * @param originCamera the Camera to use for panning, rotation, and zooming.
     */
    public fun setOriginCamera(originCamera: Camera) {
        // The originCamera flow is not updated here. It changes only when the core fires the
        // origin camera callback.
        coreTransformationMatrixCameraController.setOriginCamera(originCamera.coreCamera)
    }

    /**
     * Sets a factor used when translating the camera in x, y, z. Useful if your data is not in a projected
     * spatial reference.  Multiplying the translation vector components x, y, and z by
     * this multiplier results in a smaller movement.
     *
     * @param translationFactor multiplier value to use, must be a non-negative value.
     */
    public fun setTranslationFactor(translationFactor: Double) {
        // The value goes to the core unchecked, even though the doc requires it to be
        // non-negative. The translationFactor flow updates only through the core callback.
        coreTransformationMatrixCameraController.setTranslationFactor(translationFactor)
    }

    /**
     * Wraps an existing core controller, so the init block registers this wrapper's callbacks on
     * that core object.
     */
    internal object Factory : WrappingFactory<CoreTransformationMatrixCameraController, TransformationMatrixCameraController>(
        ::TransformationMatrixCameraController
    )
}
