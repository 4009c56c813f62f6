/*
 * Function object that casts its argument to ClosestFacilityResult and returns
 * getCoreElementForClosestFacilityResult; null or any other type fails at the cast.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement
import com.sytenix.tasks.networkanalysis.ClosestFacilityResult
import com.sytenix.tasks.networkanalysis.getCoreElementForClosestFacilityResult

internal object ClosestFacilityResultToCoreElement: (Any?) -> CoreElement by { (it as ClosestFacilityResult).getCoreElementForClosestFacilityResult() }
