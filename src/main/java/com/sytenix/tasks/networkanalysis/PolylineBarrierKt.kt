package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement

/**
 * Gets the [CoreElement] for this element.
 */
internal fun PolylineBarrier.getCoreElementForPolylineBarrier(): CoreElement {
    // Builds the generic element from the core barrier this wrapper holds.
    return CoreElement.fromPolylineBarrier(this.corePolylineBarrier)
}
