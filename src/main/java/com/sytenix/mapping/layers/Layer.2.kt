package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreElement

/**
 * Gets the Core [CoreElement] for this [Layer].
 */
internal val Layer.coreElementForLayer: CoreElement
    get() = CoreElement.fromLayer(coreLayer)
