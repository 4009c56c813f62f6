/*
 * Turns a core element that holds an array into a List of public IdentifyGraphicsOverlayResult
 * values, using the imported convertToPublic collection extension.
 */
package com.sytenix.mapping.view

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElement

/**
 * ([CoreElement]) Array -> List cast.
 */
internal object CoreElementToGraphicsOverlayResults : (CoreElement) -> @JvmSuppressWildcards List<IdentifyGraphicsOverlayResult> {
    override fun invoke(coreElement: CoreElement): List<IdentifyGraphicsOverlayResult> {
        return coreElement.valueAsArray.convertToPublic()
    }
}
