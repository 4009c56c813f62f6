package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreElement

/**
 * Get the core element for [DistanceSymbolRange]
 *
 * @suppress
 */
public val DistanceSymbolRange.coreElementForDistanceSymbolRange: CoreElement
  get() = CoreElement.fromDistanceSymbolRange(coreDistanceSymbolRange)
