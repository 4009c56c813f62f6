package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreSolidStrokeSymbolLayer
import com.sytenix.internal.jni.CoreStrokeSymbolLayer
import com.sytenix.internal.jni.CoreSymbolLayerType
import com.sytenix.internal.wrapping.WrappingFactory

/** @suppress */
// StrokeSymbolLayer is sealed, so no instance of the base type can be created directly.
public open class StrokeSymbolLayerFactory : WrappingFactory<CoreStrokeSymbolLayer, StrokeSymbolLayer>(
    { throw UnsupportedOperationException() }
) {

    /**
     * Converts the [coreObject] to a public StrokeSymbolLayer implementation.
     */
    override fun convertToPublic(coreObject: CoreStrokeSymbolLayer?): StrokeSymbolLayer? {
        // A null core object gives a null object type and falls to else, which returns null.
        return when (coreObject?.objectType) {
            CoreSymbolLayerType.SOLIDSTROKESYMBOLLAYER ->
                SolidStrokeSymbolLayer.Factory.convertToPublic(coreObject as CoreSolidStrokeSymbolLayer)!!
            // The base type goes to the base factory, whose creator above throws
            // UnsupportedOperationException.
            CoreSymbolLayerType.STROKESYMBOLLAYER -> super.convertToPublic(coreObject)
            else -> null
        }
    }
}
