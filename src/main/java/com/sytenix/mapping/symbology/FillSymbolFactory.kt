/*
 * Turns a core fill symbol into a public wrapper by dispatching on its objectType to the factory
 * of the concrete subtype.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreFillSymbol
import com.sytenix.internal.jni.CorePictureFillSymbol
import com.sytenix.internal.jni.CoreSimpleFillSymbol
import com.sytenix.internal.jni.CoreSymbolType
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * Convert core fill symbol objects to public fill symbol objects.
 *
 */
internal open class FillSymbolFactory : ArcGISFactory<CoreFillSymbol, FillSymbol>() {
    /**
     * A null input, or any type other than picture fill or simple fill, yields null. For those two
     * types, the !! throws if the subtype factory returns null.
     */
    override fun convertToPublic(coreObject: CoreFillSymbol?): FillSymbol? = when (coreObject?.objectType) {
        CoreSymbolType.PICTUREFILLSYMBOL -> PictureFillSymbol.Factory.convertToPublic(coreObject as CorePictureFillSymbol)!!
        CoreSymbolType.SIMPLEFILLSYMBOL -> SimpleFillSymbol.Factory.convertToPublic(coreObject as CoreSimpleFillSymbol)!!
        else -> null
    }
}
