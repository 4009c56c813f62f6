package com.sytenix.mapping.symbology

import com.sytenix.geometry.Geometry
import com.sytenix.internal.jni.CoreVectorMarkerSymbolElement
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a vector element that makes up any symbology for a vector marker.
 * A vector element is composed of a [Geometry] and a [MultilayerSymbol].
 */
public class VectorMarkerSymbolElement(
    internal val coreVectorMarkerSymbolElement: CoreVectorMarkerSymbolElement
) {
    /**
     * Initializes a [VectorMarkerSymbolElement] with the specified [geometry] and [multilayerSymbol].
     * The [geometry] defines the shape of the symbol element and the [multilayerSymbol] defines the appearance.
     *
     * @param geometry The geometry of this element.
     * @param multilayerSymbol The multilayer symbol for this element.
     */
    public constructor(geometry: Geometry, multilayerSymbol: MultilayerSymbol) : this(
        CoreVectorMarkerSymbolElement(
            geometry.coreGeometry, multilayerSymbol.coreMultilayerSymbol
        )
    ) {
        // Seeding the caches with the caller's objects makes the getters return these same
        // instances instead of building new wrappers around the core values.
        _geometry = geometry
        _multilayerSymbol = multilayerSymbol
    }

    /**
     * The geometry of this element.
     */
    private var _geometry: Geometry? = null
    public var geometry: Geometry?
        get() = _geometry
            ?: Geometry.Factory.convertToPublic(coreVectorMarkerSymbolElement.geometry).also {
                _geometry = it
            }
        set(value) {
            // The cache and the core element are updated together so the getter and the core stay
            // in step; null clears both.
            _geometry = value
            coreVectorMarkerSymbolElement.geometry = value?.coreGeometry
        }

    /**
     * The multilayer symbol for this element.
     */
    private var _multilayerSymbol: MultilayerSymbol? = null
    public var multilayerSymbol: MultilayerSymbol?
        get() = _multilayerSymbol
            ?: MultilayerSymbol.Factory.convertToPublic(coreVectorMarkerSymbolElement.symbol).also {
                _multilayerSymbol = it
            }
        set(value) {
            // Both the cached wrapper and the core symbol change together; passing null clears
            // both.
            _multilayerSymbol = value
            coreVectorMarkerSymbolElement.symbol = value?.coreMultilayerSymbol
        }

    /**
     * A factory for creating instances of [VectorMarkerSymbolElement] from their internal
     * implementation type ([CoreVectorMarkerSymbolElement]).
     */
    public object Factory :
        WrappingFactory<CoreVectorMarkerSymbolElement, VectorMarkerSymbolElement>({ VectorMarkerSymbolElement(it) })

}
