/*
 * Chooses the public wrapper for a core marker symbol from its object type, passing picture
 * marker, simple marker and text symbols to their own factories; MarkerSymbol.clone wraps its
 * cloned core symbol through it.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreMarkerSymbol
import com.sytenix.internal.jni.CorePictureMarkerSymbol
import com.sytenix.internal.jni.CoreSimpleMarkerSymbol
import com.sytenix.internal.jni.CoreSymbolType
import com.sytenix.internal.jni.CoreTextSymbol
import com.sytenix.internal.wrapping.ArcGISFactory

internal open class MarkerSymbolFactory : ArcGISFactory<CoreMarkerSymbol, MarkerSymbol>() {

    override fun convertToPublic(coreObject: CoreMarkerSymbol?): MarkerSymbol? {
        // A null input or any unlisted type returns null; the !! throws NullPointerException if a
        // subtype factory returns null.
        return when (coreObject?.objectType) {
            CoreSymbolType.PICTUREMARKERSYMBOL -> PictureMarkerSymbol.Factory.convertToPublic(
                coreObject as CorePictureMarkerSymbol
            )!!
            CoreSymbolType.SIMPLEMARKERSYMBOL -> SimpleMarkerSymbol.Factory.convertToPublic(
                coreObject as CoreSimpleMarkerSymbol
            )!!
            CoreSymbolType.TEXTSYMBOL -> TextSymbol.Factory.convertToPublic(
                coreObject as CoreTextSymbol
            )!!
            else -> null
        }
    }
}
