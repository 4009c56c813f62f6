package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreCameraControllerType

/**
 * The types of camera controllers provided by the ArcGIS Maps SDK.
 */
public sealed class CameraControllerType(
    internal val coreCameraControllerType: CoreCameraControllerType
) {
    /**
     * A camera controller to move around on the surface of the globe.
     */
    public object GlobeCameraController : CameraControllerType(
        CoreCameraControllerType.GLOBECAMERACONTROLLER
    )

    /**
     * A camera controller that positions the camera to orbit a GeoElement target based on a desired viewpoint
     * and any provided fixed offset parameters.
     */
    public object OrbitGeoElementCameraController : CameraControllerType(
        CoreCameraControllerType.ORBITGEOELEMENTCAMERACONTROLLER
    )

    /**
     * A camera controller that positions the camera to orbit a target
     * location based on heading pitch and distance parameters from a desired viewpoint and any provided offset
     * parameters.
     */
    public object OrbitLocationCameraController : CameraControllerType(
        CoreCameraControllerType.ORBITLOCATIONCAMERACONTROLLER
    )

    /**
     * A camera controller positioned on the basis of a TransformationMatrix.
     */
    public object TransformationMatrixCameraController : CameraControllerType(
        CoreCameraControllerType.TRANSFORMATIONMATRIXCAMERACONTROLLER
    )

    /**
     * An unknown camera controller.
     */
    public object Unknown : CameraControllerType(
        CoreCameraControllerType.UNKNOWN
    )

    /**
     * Maps core enum values to the public singletons, so callers can compare results by identity
     * or with when.
     */
    internal object Factory {

        /**
         * Converts the coreCameraControllerType into its corresponding [CameraControllerType]
         * object.
         */
        fun convertToPublic(coreCameraControllerType: CoreCameraControllerType): CameraControllerType {
            // This when has no else, so it compiles only while every core value is covered; adding
            // a core value forces a new mapping here.
            return when (coreCameraControllerType) {
                CoreCameraControllerType.GLOBECAMERACONTROLLER -> GlobeCameraController
                CoreCameraControllerType.ORBITGEOELEMENTCAMERACONTROLLER -> OrbitGeoElementCameraController
                CoreCameraControllerType.ORBITLOCATIONCAMERACONTROLLER -> OrbitLocationCameraController
                CoreCameraControllerType.TRANSFORMATIONMATRIXCAMERACONTROLLER -> TransformationMatrixCameraController
                // Here UNKNOWN maps to the Unknown object, while CameraControllerFactory returns
                // null for a controller of that type.
                CoreCameraControllerType.UNKNOWN -> Unknown
            }
        }
    }
}
