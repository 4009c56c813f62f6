package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement

/**
 * Gets the [CoreElement] for this element.
 */
internal fun Route.getCoreElementForRoute(): CoreElement {
    // Builds the generic element from the core route this wrapper holds.
    return CoreElement.fromRoute(this.coreRoute)
}
