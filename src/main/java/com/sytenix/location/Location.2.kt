package com.sytenix.location

import com.sytenix.internal.jni.CoreElement

/**
 * Returns a [CoreElement] that represents this [Location].
 */
public val Location.coreElementForLocation: CoreElement
    get() = CoreElement.fromLocation(coreLocation)
