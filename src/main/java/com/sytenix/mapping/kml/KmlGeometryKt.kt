package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreElement

/**
 * The core element holding this [KmlGeometry].
 */
internal val KmlGeometry.coreElementForKmlGeometry: CoreElement
    get() = CoreElement.fromKMLGeometry(coreKmlGeometry)
