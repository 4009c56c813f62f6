/*
 * Reads a core element's bool value as a Kotlin Boolean through a singleton (CoreElement) ->
 * Boolean function object.
 */
package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreElement

/**
 * ([CoreElement]) bool -> Boolean cast.
 */
internal object CoreElementToBoolean : (CoreElement) -> Boolean {
    override fun invoke(coreElement: CoreElement): Boolean {
        return coreElement.valueAsBool
    }
}
