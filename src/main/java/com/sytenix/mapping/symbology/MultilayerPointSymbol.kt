package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreMultilayerPointSymbol
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A multilayer point symbol is composed of one or more symbol layers. The layers
 * can be symbols of type [SolidFillSymbolLayer], [SimpleLineSymbolLayer],
 * [VectorMarkerSymbolLayer], or [CIMVectorMarkerSymbolLayer]. This symbol is combined of solid fills, line
 * symbols, and vector markers that can be styled individually.
 */
public class MultilayerPointSymbol internal constructor(
    internal val coreMultilayerPointSymbol: CoreMultilayerPointSymbol,
    addToCache: Boolean
) : MultilayerSymbol(coreMultilayerPointSymbol) {

    /**
     * Public constructors pass true so Factory can map this core back to this wrapper. Factory
     * supplies its own flag when wrapping an existing core.
     */
    init {
        if (addToCache) Factory.cache(coreMultilayerPointSymbol, this)
    }

    /**
     * Creates an instance with [symbolLayers] (of type [SolidFillSymbolLayer],
     * [SimpleLineSymbolLayer], [VectorMarkerSymbolLayer], or [CIMVectorMarkerSymbolLayer]) working together
     * to display the marker symbol. Symbol layers come in 2 types, 'vector graph' symbols and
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
        CoreMultilayerPointSymbol(
            symbolLayers.createCoreVector(CoreElementType.SYMBOLLAYER),
            referenceProperties?.coreSymbolReferenceProperties
        ),
        true
    ) {
        // Keeping the caller's object means referenceProperties returns this same instance. When
        // null is passed, the field stays null and the getter converts the core's value on first
        // read.
        this._referenceProperties = referenceProperties
    }

    /**
     * The angle of the symbol about the z-axis, specified in degrees.
     *
     * The symbol will be rotated counter clockwise about the point geometry.
     */
    public var angle: Float
        get() = coreMultilayerPointSymbol.angle
        set(value) {
            // Properties write straight through to the core with no local copy, so each read
            // reflects the core's current value.
            coreMultilayerPointSymbol.angle = value
        }

    /**
     * The alignment of the symbol with respect to the screen.
     */
    public var angleAlignment: SymbolAngleAlignment
        get() = SymbolAngleAlignment.Factory.convertToPublic(coreMultilayerPointSymbol.angleAlignment)
        set(value) {
            coreMultilayerPointSymbol.angleAlignment = value.coreSymbolAngleAlignment
        }


    /**
     * The size of the symbol.
     *
     * The size is the diameter of the symbol in device-independent pixels. Use 'size' to calculate the
     * overall size of the symbol including any transparent padding or areas around the
     * given symbol.
     *
     */
    public var size: Float
        get() = coreMultilayerPointSymbol.size
        set(value) {
            coreMultilayerPointSymbol.size = value
        }

    /**
     * Returns a clone of this MultilayerPointSymbol exactly as it is.
     *
     * @return a clone of this MultilayerPointSymbol
     */
    override fun clone(): MultilayerPointSymbol {
        // The cast throws ClassCastException if the clone is not a point core, and !! throws if
        // the factory yields no wrapper.
        return Factory.convertToPublic(coreMultilayerPointSymbol.clone() as CoreMultilayerPointSymbol)!!
    }

    internal object Factory : WrapperCachingFactory<CoreMultilayerPointSymbol, MultilayerPointSymbol>(
        { core, addToCache -> MultilayerPointSymbol(core, addToCache) }
    )
}
