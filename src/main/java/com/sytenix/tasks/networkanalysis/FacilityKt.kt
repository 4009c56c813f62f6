/*
 * Exposes a facility's native object as a core element, rebuilt on every read.
 */
package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement

internal val Facility.coreElementForFacility: CoreElement
    get() = CoreElement.fromFacility(coreFacility)
