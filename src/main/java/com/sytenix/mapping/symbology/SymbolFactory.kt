/*
 * Turns a native symbol handle into its public Kotlin symbol wrapper. It reads the handle's
 * objectType and hands the handle to the Factory of the matching public symbol class, which builds
 * the wrapper. Each branch first narrows the handle to its concrete native class, then asserts
 * that the result is non-null. A null handle, or a type value that no branch names, gives null
 * instead of a wrapper.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreCompositeSymbol
import com.sytenix.internal.jni.CoreDistanceCompositeSceneSymbol
import com.sytenix.internal.jni.CoreModelSceneSymbol
import com.sytenix.internal.jni.CoreMultilayerPointSymbol
import com.sytenix.internal.jni.CoreMultilayerPolygonSymbol
import com.sytenix.internal.jni.CoreMultilayerPolylineSymbol
import com.sytenix.internal.jni.CorePictureFillSymbol
import com.sytenix.internal.jni.CorePictureMarkerSymbol
import com.sytenix.internal.jni.CoreSimpleFillSymbol
import com.sytenix.internal.jni.CoreSimpleLineSymbol
import com.sytenix.internal.jni.CoreSimpleMarkerSceneSymbol
import com.sytenix.internal.jni.CoreSimpleMarkerSymbol
import com.sytenix.internal.jni.CoreSymbol
import com.sytenix.internal.jni.CoreSymbolType
import com.sytenix.internal.jni.CoreTextSymbol
import com.sytenix.internal.jni.CoreUnsupportedSymbol
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * This class is for the internal library implementation. It is used to convert the
 * [CoreSymbol] to [Symbol]. All the supported subclasses of [Symbol] should be added in this factory class.
 */
public open class SymbolFactory : ArcGISFactory<CoreSymbol, Symbol>() {
    /**
     * A null coreObject makes the safe call objectType evaluate to null. No branch matches null,
     * so the else branch returns null, and a null input never reaches any subclass factory.
     */
    override fun convertToPublic(coreObject: CoreSymbol?): Symbol? {
        // Every branch trusts objectType to agree with the handle's runtime class. If a handle
        // reports one type but is an instance of another class, the "as" cast throws
        // ClassCastException.
        return when (coreObject?.objectType) {
            CoreSymbolType.COMPOSITESYMBOL -> {
                // The !! turns a null result from a subclass factory into a NullPointerException.
                // A recognised, non-null handle therefore always yields a wrapper or an exception,
                // never null.
                CompositeSymbol.Factory.convertToPublic(coreObject as CoreCompositeSymbol)!!
            }
            CoreSymbolType.DISTANCECOMPOSITESCENESYMBOL -> {
                DistanceCompositeSceneSymbol.Factory.convertToPublic(coreObject as CoreDistanceCompositeSceneSymbol)!!
            }
            CoreSymbolType.MODELSCENESYMBOL -> {
                ModelSceneSymbol.Factory.convertToPublic(coreObject as CoreModelSceneSymbol)!!
            }
            CoreSymbolType.MULTILAYERPOINTSYMBOL -> {
                MultilayerPointSymbol.Factory.convertToPublic(coreObject as CoreMultilayerPointSymbol)!!
            }
            CoreSymbolType.MULTILAYERPOLYGONSYMBOL -> {
                MultilayerPolygonSymbol.Factory.convertToPublic(coreObject as CoreMultilayerPolygonSymbol)!!
            }
            CoreSymbolType.MULTILAYERPOLYLINESYMBOL -> {
                MultilayerPolylineSymbol.Factory.convertToPublic(coreObject as CoreMultilayerPolylineSymbol)!!
            }
            CoreSymbolType.PICTUREFILLSYMBOL -> {
                PictureFillSymbol.Factory.convertToPublic(coreObject as CorePictureFillSymbol)!!
            }
            CoreSymbolType.PICTUREMARKERSYMBOL -> {
                PictureMarkerSymbol.Factory.convertToPublic(coreObject as CorePictureMarkerSymbol)!!
            }
            CoreSymbolType.SIMPLEFILLSYMBOL -> {
                SimpleFillSymbol.Factory.convertToPublic(coreObject as CoreSimpleFillSymbol)!!
            }
            CoreSymbolType.SIMPLELINESYMBOL -> {
                SimpleLineSymbol.Factory.convertToPublic(coreObject as CoreSimpleLineSymbol)!!
            }
            CoreSymbolType.SIMPLEMARKERSCENESYMBOL -> {
                SimpleMarkerSceneSymbol.Factory.convertToPublic(coreObject as CoreSimpleMarkerSceneSymbol)!!
            }
            CoreSymbolType.SIMPLEMARKERSYMBOL -> {
                SimpleMarkerSymbol.Factory.convertToPublic(coreObject as CoreSimpleMarkerSymbol)!!
            }
            CoreSymbolType.TEXTSYMBOL -> {
                TextSymbol.Factory.convertToPublic(coreObject as CoreTextSymbol)!!
            }
            // An UNSUPPORTEDSYMBOL handle still gets a wrapper (UnsupportedSymbol), so only type
            // values missing from this when return null.
            CoreSymbolType.UNSUPPORTEDSYMBOL -> {
                UnsupportedSymbol.Factory.convertToPublic(coreObject as CoreUnsupportedSymbol)!!
            }
            else -> null
        }
    }
}
