package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreElement

/**
 * Extension property to get the [CoreElement] of [IdentifyLayerResult].
 */
internal val IdentifyLayerResult.coreElementForIdentifyLayerResult: CoreElement
  get() = CoreElement.fromIdentifyLayerResult(coreIdentifyLayerResult)
