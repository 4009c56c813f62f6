/*
 * Turns a core line symbol into its public wrapper by reading the symbol's object type and passing
 * it to the factory for that subtype.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreLineSymbol
import com.sytenix.internal.jni.CoreSimpleLineSymbol
import com.sytenix.internal.jni.CoreSymbolType
import com.sytenix.internal.wrapping.ArcGISFactory

public open class LineSymbolFactory : ArcGISFactory<CoreLineSymbol, LineSymbol>() {

    override fun convertToPublic(coreObject: CoreLineSymbol?): LineSymbol? {
        // A null input gives a null objectType, so it falls to else and returns null.
        return when (coreObject?.objectType) {
            CoreSymbolType.SIMPLELINESYMBOL -> SimpleLineSymbol.Factory.convertToPublic(
                coreObject as CoreSimpleLineSymbol
            )!!
            else -> null
        }
    }
}
