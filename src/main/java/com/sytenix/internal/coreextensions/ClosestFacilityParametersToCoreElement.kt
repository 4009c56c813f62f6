/*
 * Function object that casts its argument to ClosestFacilityParameters and calls
 * getCoreElementForClosestFacilityParameters; a null or differently typed argument makes the cast
 * throw.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement
import com.sytenix.tasks.networkanalysis.ClosestFacilityParameters
import com.sytenix.tasks.networkanalysis.getCoreElementForClosestFacilityParameters

internal object ClosestFacilityParametersToCoreElement: (Any?) -> CoreElement by { (it as ClosestFacilityParameters).getCoreElementForClosestFacilityParameters() }
