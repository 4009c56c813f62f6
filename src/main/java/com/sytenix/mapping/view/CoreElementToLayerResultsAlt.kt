/*
 * Turns a core element that holds an array into a List of public IdentifyLayerResult values, using
 * the imported convertToPublic collection extension.
 */
package com.sytenix.mapping.view

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElement

/**
 * ([CoreElement]) Array -> List cast.
 */
internal object CoreElementToLayerResultsAlt : (CoreElement) -> @JvmSuppressWildcards List<IdentifyLayerResult> {
    override fun invoke(coreElement: CoreElement): List<IdentifyLayerResult> {
        return coreElement.valueAsArray.convertToPublic()
    }
}
