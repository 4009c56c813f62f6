package com.sytenix.raster

import com.sytenix.internal.jni.CoreAddRastersParametersType

/**
 * Types of parameters that define how rasters are added to a mosaic dataset.
 */
public sealed class AddRastersParametersType(
    internal val coreAddRastersParametersType: CoreAddRastersParametersType,
) {
    /**
     * Parameters to add rasters with a custom set of parameters.
     */
    object AddRastersParameters : AddRastersParametersType(CoreAddRastersParametersType.ADDRASTERSPARAMETERS)

    /**
     * Parameters to add rasters using the values of the camera station table of aerial imagery metadata.
     */
    object FrameCameraAddRastersParameters : AddRastersParametersType(CoreAddRastersParametersType.FRAMECAMERAADDRASTERSPARAMETERS)

    internal object Factory {
        fun convertToPublic(coreAddRastersParametersType: CoreAddRastersParametersType): AddRastersParametersType {
            // This when is an expression with no else branch, so every core type needs a case. A
            // new core type fails to compile here until it is mapped.
            return when(coreAddRastersParametersType) {
                CoreAddRastersParametersType.ADDRASTERSPARAMETERS -> AddRastersParameters
                CoreAddRastersParametersType.FRAMECAMERAADDRASTERSPARAMETERS -> FrameCameraAddRastersParameters
            }
        }
    }
}
