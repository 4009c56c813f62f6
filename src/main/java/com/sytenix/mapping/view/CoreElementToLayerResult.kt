/*
 * Converts a core element that holds an identify-layer result into the public IdentifyLayerResult
 * type through that type's Factory.
 */
package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreElement

/**
 * ([CoreElement]) IdentifyLayerResult -> IdentifyLayerResult cast.
 */
internal object CoreElementToLayerResult : (CoreElement) -> IdentifyLayerResult {
    /**
     * The !! turns a null from convertToPublic into a NullPointerException.
     */
    override fun invoke(coreElement: CoreElement): IdentifyLayerResult {
        return IdentifyLayerResult.Factory.convertToPublic(coreElement.valueAsIdentifyLayerResult)!!
    }
}
