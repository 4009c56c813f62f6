package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreElement

/**
 * Extension property to get the [CoreElement] of [ImageFrame].
 */
internal val ImageFrame.coreElementForImageFrame: CoreElement
  get() = CoreElement.fromImageFrame(coreImageFrame)
