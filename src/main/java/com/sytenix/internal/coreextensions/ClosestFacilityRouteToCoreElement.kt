package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement
import com.sytenix.tasks.networkanalysis.ClosestFacilityRoute
import com.sytenix.tasks.networkanalysis.getCoreElementForClosestFacilityRoute

/**
 * The cast rejects null and anything that isn't a ClosestFacilityRoute.
 */
private object ClosestFacilityRouteToCoreElement: (Any?) -> CoreElement by { getCoreElementForClosestFacilityRoute(it as ClosestFacilityRoute) }
