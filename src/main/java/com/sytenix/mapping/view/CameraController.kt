package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreCameraController

/**
 * The abstract base class for camera controllers.
 *
 * @see [GlobeCameraController], [OrbitGeoElementCameraController], [OrbitLocationCameraController] and
 * [TransformationMatrixCameraController].
 */
public sealed class CameraController(
    internal val coreCameraController: CoreCameraController
) {
    /**
     * The type of camera controller.
     */
    internal fun getObjectType(): CameraControllerType {
        // The type is read from the core object on each call and mapped to one of the
        // CameraControllerType singletons.
        return CameraControllerType.Factory.convertToPublic(coreCameraController.objectType)
    }

    /**
     * Dispatches a core controller to the factory of its concrete public subclass.
     */
    internal object Factory : CameraControllerFactory()
}
