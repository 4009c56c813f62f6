/*
 * Function object that casts its argument to ClosestFacilityRoute and reads
 * coreElementForClosestFacilityRoute; null or any other type fails at the cast.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement
import com.sytenix.tasks.networkanalysis.ClosestFacilityRoute
import com.sytenix.tasks.networkanalysis.coreElementForClosestFacilityRoute

internal object ClosestFacilityRouteToCoreElement: (Any?) -> CoreElement by { (it as ClosestFacilityRoute).coreElementForClosestFacilityRoute }
