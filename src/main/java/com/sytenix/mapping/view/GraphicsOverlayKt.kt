package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreElement

/**
 * The [CoreElement] associated with this class.
 */
public val GraphicsOverlay.coreElementForGraphicsOverlay: CoreElement
    get() = CoreElement.fromGraphicsOverlay(coreGraphicsOverlay)
