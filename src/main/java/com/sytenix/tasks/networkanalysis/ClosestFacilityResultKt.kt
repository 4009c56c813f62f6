@file:JvmName("ClosestFacilityResultKt")

package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement

/**
 * Returns the [CoreElement] for the [ClosestFacilityResult]
 * object.
 *
 * @see [CoreElement.fromClosestFacilityResult]
 */
internal fun ClosestFacilityResult.getCoreElementForClosestFacilityResult(): CoreElement {
    // Uses the core result held by this wrapper directly, the same way as the parameters
    // counterpart.
    return CoreElement.fromClosestFacilityResult(this.coreClosestFacilityResult)
}
