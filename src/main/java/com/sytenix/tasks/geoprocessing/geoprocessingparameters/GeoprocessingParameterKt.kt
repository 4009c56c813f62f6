@file:JvmName("GeoprocessingParameterKt")

package com.sytenix.tasks.geoprocessing.geoprocessingparameters

import com.sytenix.internal.jni.CoreElement

/**
 * The CoreElement for this geoprocessing parameter.
 */
internal val GeoprocessingParameter.coreElementForGeoprocessingParameter: CoreElement
  get() = CoreElement.fromGeoprocessingParameter(coreGeoprocessingParameter)
