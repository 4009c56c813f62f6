package com.sytenix.mapping.floor

import com.sytenix.internal.jni.CoreElement

/**
 * The core element for this floor facility.
 */
internal val FloorFacility.coreElementForFloorFacility: CoreElement
    get() = CoreElement.fromFloorFacility(coreFloorFacility)
