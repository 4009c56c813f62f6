/*
 * Turns a core multilayer symbol into its public wrapper by picking the point, polygon or polyline
 * factory from the symbol's reported object type; a null input or any other type yields null.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreMultilayerPointSymbol
import com.sytenix.internal.jni.CoreMultilayerPolygonSymbol
import com.sytenix.internal.jni.CoreMultilayerPolylineSymbol
import com.sytenix.internal.jni.CoreMultilayerSymbol
import com.sytenix.internal.jni.CoreSymbolType
import com.sytenix.internal.wrapping.ArcGISFactory

public open class MultilayerSymbolFactory : ArcGISFactory<CoreMultilayerSymbol, MultilayerSymbol>() {

    /** Converts the CoreMultilayerSymbol to public MultilayerSymbol. */
    override fun convertToPublic(coreObject: CoreMultilayerSymbol?): MultilayerSymbol? =
        when (coreObject?.objectType) {
            // The cast depends on objectType matching the core subclass, and `!!` throws if the
            // sub-factory returns null for a non-null input.
            CoreSymbolType.MULTILAYERPOINTSYMBOL -> MultilayerPointSymbol.Factory.convertToPublic(coreObject as CoreMultilayerPointSymbol)!!
            CoreSymbolType.MULTILAYERPOLYGONSYMBOL -> MultilayerPolygonSymbol.Factory.convertToPublic(coreObject as CoreMultilayerPolygonSymbol)!!
            CoreSymbolType.MULTILAYERPOLYLINESYMBOL -> MultilayerPolylineSymbol.Factory.convertToPublic(coreObject as CoreMultilayerPolylineSymbol)!!
            else -> null
        }
}
