@file:JvmName("SymbolLayerKt")

package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreElement

/**
 * Returns the internal CoreElement implementation for this [SymbolLayer].
 */
internal val SymbolLayer.coreElementForSymbolLayer: CoreElement
    get() = CoreElement.fromSymbolLayer(coreSymbolLayer)
