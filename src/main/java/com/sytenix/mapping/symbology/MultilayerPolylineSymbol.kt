package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreMultilayerPolylineSymbol
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A multilayer line symbol consists of one or more [SymbolLayer] symbol layers which can be of type
 * [SimpleLineSymbolLayer], [MarkerSymbolLayer], [LineSymbolMarkerLayer], or [CIMSymbolLayer].
 * The symbol is rendered in order of layers from top to bottom. Mixing 'vector graphics'
 * and 'renderer' symbol layers is not recommended, it will throw an error.
 */
public class MultilayerPolylineSymbol internal constructor(
    internal val coreMultilayerPolylineSymbol: CoreMultilayerPolylineSymbol,
    addToCache: Boolean
) : MultilayerSymbol(coreMultilayerPolylineSymbol){

    /**
     * Public constructors pass true so Factory can map this core back to this wrapper. Factory
     * supplies its own flag when wrapping an existing core.
     */
    init {
        if (addToCache) Factory.cache(coreMultilayerPolylineSymbol, this)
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
        CoreMultilayerPolylineSymbol(
            symbolLayers.createCoreVector(CoreElementType.SYMBOLLAYER),
            referenceProperties?.coreSymbolReferenceProperties
        ),
        true
    ) {
        // Storing the argument lets the referenceProperties getter return this exact instance. A
        // null argument leaves the field null, so the getter converts and caches the core's value
        // on first read.
        this._referenceProperties = referenceProperties
    }

    /**
     * The line width, in device-independent points.
     *
     * Line width of the symbol's polyline geometry in device-independent points.
     */
    public var width: Float
        get() = coreMultilayerPolylineSymbol.width
        set(value) {
            // Width goes straight to the core and nothing is cached here, so the getter always
            // reads the core's value.
            coreMultilayerPolylineSymbol.width = value
        }

    /**
     * Returns a clone of this MultilayerPolylineSymbol exactly as it is.
     *
     * @return a clone of this MultilayerPolylineSymbol
     */
    override fun clone(): MultilayerPolylineSymbol {
        // Casts the cloned core to the polyline type and then wraps it. The !! throws if no
        // wrapper comes back.
        return Factory.convertToPublic(coreMultilayerPolylineSymbol.clone() as CoreMultilayerPolylineSymbol)!!
    }

    internal object Factory :
        WrapperCachingFactory<CoreMultilayerPolylineSymbol, MultilayerPolylineSymbol>(
            { core, addToCache -> MultilayerPolylineSymbol(core, addToCache) }
        )
}
