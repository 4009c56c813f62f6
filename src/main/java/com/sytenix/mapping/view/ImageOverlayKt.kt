package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreElement

/**
 * Extension property to get the [CoreElement] of [ImageOverlay].
 */
internal val ImageOverlay.coreElementForImageOverlay: CoreElement
  get() = CoreElement.fromImageOverlay(coreImageOverlay)
