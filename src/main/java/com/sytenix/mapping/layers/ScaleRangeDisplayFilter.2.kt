package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreElement

/**
 * Recomputed on every read; nothing is cached in this property.
 */
internal val ScaleRangeDisplayFilter.coreElementForScaleRangeDisplayFilter: CoreElement
    get() = CoreElement.fromScaleRangeDisplayFilter(coreScaleRangeDisplayFilter)
