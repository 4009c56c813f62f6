package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreElement

/**
 * The [CoreElement] associated with this class.
 */
public val IdentifyGraphicsOverlayResult.coreElementForIdentifyGraphicsOverlayResult: CoreElement
    get() = CoreElement.fromIdentifyGraphicsOverlayResult(coreIdentifyGraphicsOverlayResult)
