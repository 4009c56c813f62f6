/*
 * Acts as the base for fill symbol layers. clone copies the core layer and lets Factory pick the
 * concrete subtype for the copy.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreFillSymbolLayer

public sealed class FillSymbolLayer(
    internal val coreFillSymbolLayer: CoreFillSymbolLayer,
) : SymbolLayer(coreFillSymbolLayer) {

    override fun clone(): FillSymbolLayer {
        return Factory.convertToPublic(coreFillSymbolLayer.clone() as CoreFillSymbolLayer)!!
    }

    internal object Factory : FillSymbolLayerFactory()
}
