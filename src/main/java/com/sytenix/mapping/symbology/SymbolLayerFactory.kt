/*
 * Turns a native symbol-layer handle into its public SymbolLayer wrapper by switching on the
 * handle's objectType and delegating to the Factory of the matching layer class. The
 * WrappingFactory base is constructed with a creator that calls error() and throws
 * IllegalStateException. This is because SymbolLayer is sealed and has no instance of its own.
 * Concrete types are cast to their native class, and their results are asserted non-null.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreFillSymbolLayer
import com.sytenix.internal.jni.CoreHatchFillSymbolLayer
import com.sytenix.internal.jni.CoreMarkerSymbolLayer
import com.sytenix.internal.jni.CorePictureFillSymbolLayer
import com.sytenix.internal.jni.CorePictureMarkerSymbolLayer
import com.sytenix.internal.jni.CoreSolidFillSymbolLayer
import com.sytenix.internal.jni.CoreSolidStrokeSymbolLayer
import com.sytenix.internal.jni.CoreStrokeSymbolLayer
import com.sytenix.internal.jni.CoreSymbolLayer
import com.sytenix.internal.jni.CoreSymbolLayerType
import com.sytenix.internal.jni.CoreVectorMarkerSymbolLayer
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * This class is for the internal library implementation. It is used to convert the
 * [CoreSymbolLayer] to [SymbolLayer]. All the supported subclasses of [SymbolLayer] should be added in this factory class.
 */
internal open class SymbolLayerFactory : WrappingFactory<CoreSymbolLayer, SymbolLayer>(
    // SymbolLayer itself cannot be instantiated directly
    { error("Cannot create an instance of the base SymbolLayer") }
) {
    // With a null handle the when subject is null and no branch matches, so the result is null.
    // The casts and the !! checks behave as in the symbol factory: a type mismatch throws
    // ClassCastException, and a null from a subclass factory throws NullPointerException.
    override fun convertToPublic(coreObject: CoreSymbolLayer?): SymbolLayer? {
        return when (coreObject?.objectType) {
            CoreSymbolLayerType.FILLSYMBOLLAYER -> {
                FillSymbolLayer.Factory.convertToPublic(coreObject as CoreFillSymbolLayer)!!
            }
            CoreSymbolLayerType.HATCHFILLSYMBOLLAYER -> {
                HatchFillSymbolLayer.Factory.convertToPublic(coreObject as CoreHatchFillSymbolLayer)!!
            }
            CoreSymbolLayerType.MARKERSYMBOLLAYER -> {
                MarkerSymbolLayer.Factory.convertToPublic(coreObject as CoreMarkerSymbolLayer)!!
            }
            CoreSymbolLayerType.PICTUREFILLSYMBOLLAYER -> {
                PictureFillSymbolLayer.Factory.convertToPublic(coreObject as CorePictureFillSymbolLayer)!!
            }
            CoreSymbolLayerType.PICTUREMARKERSYMBOLLAYER -> {
                PictureMarkerSymbolLayer.Factory.convertToPublic(coreObject as CorePictureMarkerSymbolLayer)!!
            }
            CoreSymbolLayerType.SOLIDFILLSYMBOLLAYER -> {
                SolidFillSymbolLayer.Factory.convertToPublic(coreObject as CoreSolidFillSymbolLayer)!!
            }
            CoreSymbolLayerType.SOLIDSTROKESYMBOLLAYER -> {
                SolidStrokeSymbolLayer.Factory.convertToPublic(coreObject as CoreSolidStrokeSymbolLayer)!!
            }
            CoreSymbolLayerType.STROKESYMBOLLAYER -> {
                StrokeSymbolLayer.Factory.convertToPublic(coreObject as CoreStrokeSymbolLayer)!!
            }
            // A handle whose type is the plain base layer goes to the inherited WrappingFactory
            // conversion. If that conversion calls the creator passed to the constructor, error()
            // throws IllegalStateException. Unlike the other branches, this result is not checked
            // with !!.
            CoreSymbolLayerType.SYMBOLLAYER -> {
                super.convertToPublic(coreObject)
            }
            CoreSymbolLayerType.VECTORMARKERSYMBOLLAYER -> {
                VectorMarkerSymbolLayer.Factory.convertToPublic(coreObject as CoreVectorMarkerSymbolLayer)!!
            }
            else -> {
                // Type values that no branch names map to null rather than throwing.
                null
            }
        }
    }
}
