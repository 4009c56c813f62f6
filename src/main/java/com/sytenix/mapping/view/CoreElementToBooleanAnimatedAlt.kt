/*
 * Reads a core element's bool value as a Kotlin Boolean, here taking the element through a
 * parameter named it.
 */
package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreElement

/**
 * ([CoreElement]) bool -> Boolean cast.
 */
internal object CoreElementToBooleanAnimatedAlt : (CoreElement) -> Boolean {
    override fun invoke(it: CoreElement): Boolean {
        return it.valueAsBool
    }
}
