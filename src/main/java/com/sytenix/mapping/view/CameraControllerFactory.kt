/*
 * Turns a generic native camera controller into the matching public subclass by reading its
 * reported type and handing the object to that subclass's own factory. CameraController.Factory
 * inherits this, so callers holding only the base core type still get a typed public wrapper.
 */
package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreCameraController
import com.sytenix.internal.jni.CoreCameraControllerType
import com.sytenix.internal.jni.CoreGlobeCameraController
import com.sytenix.internal.jni.CoreOrbitGeoElementCameraController
import com.sytenix.internal.jni.CoreOrbitLocationCameraController
import com.sytenix.internal.jni.CoreTransformationMatrixCameraController
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * Base factory for converting a [CoreCameraController] into its corresponding public [CameraController].
 */
internal open class CameraControllerFactory : ArcGISFactory<CoreCameraController, CameraController>() {

    /**
     * A null input yields null, as does any type not listed below, such as UNKNOWN. Each listed
     * branch casts and asserts non-null, so the core object's runtime class must match its
     * reported type or the cast throws.
     */
    override fun convertToPublic(coreObject: CoreCameraController?): CameraController? {
        return coreObject?.run {
            when (objectType) {
                CoreCameraControllerType.GLOBECAMERACONTROLLER ->
                    GlobeCameraController.Factory.convertToPublic(this as CoreGlobeCameraController)!!

                CoreCameraControllerType.ORBITGEOELEMENTCAMERACONTROLLER ->
                    OrbitGeoElementCameraController.Factory.convertToPublic(this as CoreOrbitGeoElementCameraController)!!

                CoreCameraControllerType.ORBITLOCATIONCAMERACONTROLLER ->
                    OrbitLocationCameraController.Factory.convertToPublic(this as CoreOrbitLocationCameraController)!!

                CoreCameraControllerType.TRANSFORMATIONMATRIXCAMERACONTROLLER ->
                    TransformationMatrixCameraController.Factory.convertToPublic(this as CoreTransformationMatrixCameraController)!!

                else -> null
            }
        }
    }
}
