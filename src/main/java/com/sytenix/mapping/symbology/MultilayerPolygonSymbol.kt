package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreMultilayerPolygonSymbol
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A multilayer polygon symbol is made up of one or more symbol layers. The layers can be of type
 * [SimpleLineSymbolLayer], [SolidFillSymbolLayer], [MarkerFillSymbolLayer], or [CIMSymbolLayer].
 * The symbol is rendered in order of layers from top to bottom. Not all symbol layers types
 * need to match; for example, you can mix solid fill and simple line layers.
 *
 * Mixing 'vector graphics' and 'renderer' symbol layers is not recommended, it will throw an error.
 */
public class MultilayerPolygonSymbol internal constructor(
    internal val coreMultilayerPolygonSymbol: CoreMultilayerPolygonSymbol,
    addToCache: Boolean
) : MultilayerSymbol(coreMultilayerPolygonSymbol) {
    /**
     * Registration happens only when asked. Public constructors pass true, while Factory passes
     * its own flag when wrapping an existing core.
     */
    init {
        if (addToCache) Factory.cache(coreMultilayerPolygonSymbol, this)
    }

    /**
     * Creates an instance with [symbolLayers] working together
     * to display the symbol. Symbol layers come in 2 types, 'vector graph' symbols and
     * 'renderer' symbols. The appearance of the symbol will be undefined if the symbol layers have
     * a mix of these two kinds. All symbol layers must contain a symbol layer or an error
     * will be thrown. An optional [referenceProperties] can be provided that can be used for instance to
     * navigate Unique Value fields on CIM symbol layers. If null is supplied to
     * [referenceProperties], the renderer will provide the needed property.
     *
     * @param symbolLayers the symbol layers to apply to the symbol
     * @param referenceProperties the symbol reference properties defining the symbols properties
     */
    public constructor(
        symbolLayers: Iterable<SymbolLayer>,
        referenceProperties: SymbolReferenceProperties? = null
    ) : this(
        CoreMultilayerPolygonSymbol(
            symbolLayers.createCoreVector(CoreElementType.SYMBOLLAYER),
            referenceProperties?.coreSymbolReferenceProperties
        ),
        true
    ) {
        // Storing the argument lets the referenceProperties getter hand back this exact instance
        // instead of converting the core's value. A null argument leaves the field null, so the
        // core is read on first access.
        this._referenceProperties = referenceProperties
    }

    /**
     * Returns a clone of this MultilayerPolygonSymbol exactly as it is.
     *
     * @return a clone of this MultilayerPolygonSymbol
     */
    override fun clone(): MultilayerPolygonSymbol {
        // Casts the cloned core to the polygon type and then wraps it. The !! throws if no wrapper
        // comes back.
        return Factory.convertToPublic(coreMultilayerPolygonSymbol.clone() as CoreMultilayerPolygonSymbol)!!
    }

    internal object Factory :
        WrapperCachingFactory<CoreMultilayerPolygonSymbol, MultilayerPolygonSymbol>(
        { core, addToCache -> MultilayerPolygonSymbol(core, addToCache) }
    )
}
