package com.sytenix.raster

import com.sytenix.internal.jni.CoreAddRastersParameters

/**
 * The plain [AddRastersParameters], used for input that needs no camera information.
 */
internal class AddRastersParametersImpl(coreAddRastersParameters: CoreAddRastersParameters = CoreAddRastersParameters()) :
    AddRastersParameters(coreAddRastersParameters)
