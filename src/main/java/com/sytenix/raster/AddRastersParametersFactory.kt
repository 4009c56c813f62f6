/*
 * Maps a core add-rasters parameters object to its public wrapper, choosing the wrapper class from
 * the core object's type tag; a null input gives null.
 */
package com.sytenix.raster

import com.sytenix.internal.jni.CoreAddRastersParameters
import com.sytenix.internal.jni.CoreAddRastersParametersType
import com.sytenix.internal.jni.CoreFrameCameraAddRastersParameters
import com.sytenix.internal.wrapping.WrappingFactory

internal open class AddRastersParametersFactory:
    WrappingFactory<CoreAddRastersParameters, AddRastersParameters>({ AddRastersParametersImpl(it) }) {
    override fun convertToPublic(coreObject: CoreAddRastersParameters?): AddRastersParameters? {
        return coreObject?.let {
            return when(it.objectType) {
                CoreAddRastersParametersType.ADDRASTERSPARAMETERS -> super.convertToPublic(it)
                // Frame-camera objects go through the subclass factory so callers get a
                // FrameCameraAddRastersParameters; the cast assumes the type tag matches the core
                // object's class.
                CoreAddRastersParametersType.FRAMECAMERAADDRASTERSPARAMETERS -> FrameCameraAddRastersParameters.Factory.convertToPublic(it as CoreFrameCameraAddRastersParameters)!!
                else -> null
            }
        }
    }
}
