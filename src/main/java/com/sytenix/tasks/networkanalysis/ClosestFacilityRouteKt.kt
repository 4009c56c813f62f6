@file:JvmName("ClosestFacilityRouteKt")

package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement

/**
 * A [CoreElement] holding the core object of this route.
 */
internal val ClosestFacilityRoute.coreElementForClosestFacilityRoute: CoreElement
    get() = CoreElement.fromClosestFacilityRoute(coreClosestFacilityRoute)
