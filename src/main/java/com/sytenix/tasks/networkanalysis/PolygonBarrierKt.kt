package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement

/**
 * Gets the [CoreElement] for this element.
 */
internal fun PolygonBarrier.getCoreElementForPolygonBarrier(): CoreElement {
    // Builds the generic element from the core barrier this wrapper holds.
    return CoreElement.fromPolygonBarrier(this.corePolygonBarrier)
}
