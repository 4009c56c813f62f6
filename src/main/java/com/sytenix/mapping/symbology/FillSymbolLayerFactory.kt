/*
 * Converts a core fill symbol layer into the public subtype named by its objectType. Hatch,
 * picture and solid layers each go to their own subtype factory.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreFillSymbolLayer
import com.sytenix.internal.jni.CoreHatchFillSymbolLayer
import com.sytenix.internal.jni.CorePictureFillSymbolLayer
import com.sytenix.internal.jni.CoreSolidFillSymbolLayer
import com.sytenix.internal.jni.CoreSymbolLayerType
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Because this constructor lambda throws, any path that makes WrappingFactory build a plain
 * FillSymbolLayer fails with IllegalStateException instead of creating a wrapper of the sealed
 * base type.
 */
internal open class FillSymbolLayerFactory : WrappingFactory<CoreFillSymbolLayer, FillSymbolLayer>(
    { throw IllegalStateException("FillSymbolLayer cannot be instantiated directly") }
) {
    // A null input, or a layer type not listed below, returns null. For the three concrete types,
    // the !! throws if the subtype factory gives null.
    override fun convertToPublic(coreObject: CoreFillSymbolLayer?): FillSymbolLayer? = when (coreObject?.objectType) {
        CoreSymbolLayerType.HATCHFILLSYMBOLLAYER -> HatchFillSymbolLayer.Factory.convertToPublic(coreObject as CoreHatchFillSymbolLayer)!!
        CoreSymbolLayerType.PICTUREFILLSYMBOLLAYER -> PictureFillSymbolLayer.Factory.convertToPublic(coreObject as CorePictureFillSymbolLayer)!!
        CoreSymbolLayerType.SOLIDFILLSYMBOLLAYER -> SolidFillSymbolLayer.Factory.convertToPublic(coreObject as CoreSolidFillSymbolLayer)!!
        // A core object typed only as the generic fill layer goes to the inherited conversion,
        // which reaches the throwing lambda if it must construct a new wrapper.
        CoreSymbolLayerType.FILLSYMBOLLAYER -> super.convertToPublic(coreObject)
        else -> null
    }
}
