/*
 * Reads a core element's bool value as a Kotlin Boolean; its body matches CoreElementToBoolean
 * line for line.
 */
package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreElement

/**
 * ([CoreElement]) bool -> Boolean cast.
 */
internal object CoreElementToBooleanAnimated : (CoreElement) -> Boolean {
    override fun invoke(coreElement: CoreElement): Boolean {
        return coreElement.valueAsBool
    }
}
