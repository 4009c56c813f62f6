@file:JvmName("ClosestFacilityParametersKt")

package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement

/**
 * Returns the [CoreElement] for the [ClosestFacilityParameters]
 * object.
 *
 * @see [CoreElement.fromClosestFacilityParameters]
 */
internal fun ClosestFacilityParameters.getCoreElementForClosestFacilityParameters(): CoreElement {
    // Uses the core object held by this wrapper; the wrapper's cached property values are not
    // consulted.
    return CoreElement.fromClosestFacilityParameters(this.coreClosestFacilityParameters)
}
