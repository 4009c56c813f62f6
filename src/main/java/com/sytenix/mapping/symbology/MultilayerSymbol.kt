package com.sytenix.mapping.symbology

import com.sytenix.Color
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreMultilayerSymbol

/**
 * A symbol that is composed of symbol layers. The layers can be symbols of a specific type
 * (for example, line symbols for a multilayer polyline symbols). Symbols like [MultilayerPointSymbol]
 * symbols can have symbol layers of any type.
 */
public sealed class MultilayerSymbol(
    internal val coreMultilayerSymbol: CoreMultilayerSymbol
) : Symbol(coreMultilayerSymbol) {

    /**
     * These are filled lazily, so repeated reads of referenceProperties and symbolLayers return
     * the same wrapper objects.
     */
    internal var _referenceProperties: SymbolReferenceProperties? = null
    private var _symbolLayers: MutableListImpl<SymbolLayer>? = null

    /**
     * The color of symbol layers of type [SimpleLineSymbolLayer], [CharacterMarkerSymbolLayer],
     * [VectorMarkerSymbolLayer], [SimpleMarkerSymbolLayer], or [SolidFillSymbolLayer].
     *
     * If set, all symbol layers of these types in a multilayer symbol will be converted to
     * match the new color.
     */
    public var color: Color
        get() = Color.Factory.convertToPublic(coreMultilayerSymbol.color)!!
        set(value) {
            coreMultilayerSymbol.color = value.coreColor
        }

    /**
     * The symbol reference properties applied on symbol layers of type [CIMSymbolLayer].
     */
    public var referenceProperties: SymbolReferenceProperties?
        get() = _referenceProperties
            ?: SymbolReferenceProperties.Factory.convertToPublic(coreMultilayerSymbol.referenceProperties).also {
                // A null conversion is not cached, so the next read asks the core again.
                _referenceProperties = it
            }
        set(value) {
            // The cache and the core are both updated. Setting only the core would leave the
            // getter returning the old cached wrapper.
            _referenceProperties = value
            coreMultilayerSymbol.referenceProperties = value?.coreSymbolReferenceProperties
        }

    /**
     * The symbol layers that make up the symbol. The symbol layers must be all 'vector graphics'
     * or all 'renderer'.
     */
    public val symbolLayers: List<SymbolLayer>
        get() = _symbolLayers
            ?: coreMultilayerSymbol.symbolLayers.convertToPublic<SymbolLayer>().also {
                _symbolLayers = it
            }


    /**
     * Returns a clone of this MultilayerSymbol exactly as it is.
     *
     * @return a clone of this MultilayerSymbol
     */
    override fun clone(): MultilayerSymbol {
        // This base clone wraps the copy through the shared factory. Subclasses override it to
        // return their own type.
        return Factory.convertToPublic(coreMultilayerSymbol.clone() as CoreMultilayerSymbol)!!
    }

    internal object Factory : MultilayerSymbolFactory()
}
