package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement

/**
 * Gets the [CoreElement] for this element.
 */
internal fun RestrictionAttribute.getCoreElementForRestrictionAttribute(): CoreElement {
    // Builds the generic element from the core restriction attribute this wrapper holds.
    return CoreElement.fromRestrictionAttribute(this.coreRestrictionAttribute)
}
