/*
 * Wraps a core marker scene symbol according to its object type, passing model and simple marker
 * scene symbols to their own factories; MarkerSceneSymbol.clone uses it to wrap the cloned core
 * symbol.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreMarkerSceneSymbol
import com.sytenix.internal.jni.CoreModelSceneSymbol
import com.sytenix.internal.jni.CoreSimpleMarkerSceneSymbol
import com.sytenix.internal.jni.CoreSymbolType
import com.sytenix.internal.wrapping.ArcGISFactory

internal open class MarkerSceneSymbolFactory : ArcGISFactory<CoreMarkerSceneSymbol, MarkerSceneSymbol>() {

    override fun convertToPublic(coreObject: CoreMarkerSceneSymbol?): MarkerSceneSymbol? {
        // A null input or any unlisted type returns null; the !! throws NullPointerException if a
        // subtype factory returns null.
        return when (coreObject?.objectType) {
            CoreSymbolType.MODELSCENESYMBOL -> ModelSceneSymbol.Factory.convertToPublic(
                coreObject as CoreModelSceneSymbol
            )!!
            CoreSymbolType.SIMPLEMARKERSCENESYMBOL -> SimpleMarkerSceneSymbol.Factory.convertToPublic(
                coreObject as CoreSimpleMarkerSceneSymbol
            )!!
            else -> null
        }
    }
}
