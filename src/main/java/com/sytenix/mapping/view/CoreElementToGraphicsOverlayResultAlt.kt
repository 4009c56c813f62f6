/*
 * Converts a core element that holds an identify-graphics-overlay result into the public
 * IdentifyGraphicsOverlayResult type through that type's Factory.
 */
package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreElement

/**
 * ([CoreElement]) IdentifyGraphicsOverlayResult -> IdentifyGraphicsOverlayResult cast.
 */
internal object CoreElementToGraphicsOverlayResultAlt :
    (CoreElement) -> IdentifyGraphicsOverlayResult {
    /**
     * The !! makes a null from convertToPublic throw NullPointerException rather than return null.
     */
    override fun invoke(coreElement: CoreElement): IdentifyGraphicsOverlayResult {
        return IdentifyGraphicsOverlayResult.Factory.convertToPublic(coreElement.valueAsIdentifyGraphicsOverlayResult)!!
    }
}
