package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement

/**
 * Gets the [CoreElement] for this element.
 */
internal fun PointBarrier.getCoreElementForPointBarrier(): CoreElement {
    // Builds the generic element from the core barrier this wrapper holds.
    return CoreElement.fromPointBarrier(this.corePointBarrier)
}
