package com.sytenix.mapping.symbology

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreVectorMarkerSymbolLayer
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A vector marker symbol layer defined by one or more [VectorMarkerSymbolElement] objects.
 *
 * @see [Symbol]
 */
public class VectorMarkerSymbolLayer internal constructor(
    internal val coreVectorMarkerSymbolLayer: CoreVectorMarkerSymbolLayer
) : MarkerSymbolLayer(coreVectorMarkerSymbolLayer) {

    /**
     * A factory for creating instances of [VectorMarkerSymbolLayer] from their internal
     * implementation type ([CoreVectorMarkerSymbolLayer]).
     */
    public object Factory :
        WrappingFactory<CoreVectorMarkerSymbolLayer, VectorMarkerSymbolLayer>({ VectorMarkerSymbolLayer(it) })

    /**
     * Creates a new [VectorMarkerSymbolLayer] from the given vector marker symbol elements.
     */
    public constructor(
        vectorMarkerSymbolElements: Iterable<VectorMarkerSymbolElement> = mutableListOf()
    ) : this(
        CoreVectorMarkerSymbolLayer(
            vectorMarkerSymbolElements.createCoreVector(CoreElementType.VECTORMARKERSYMBOLELEMENT)
        )
    )

    /**
     * The list of vector marker elements.
     *
     * @see [VectorMarkerSymbolElement]
     */
    private var _vectorMarkerSymbolElements: MutableListImpl<VectorMarkerSymbolElement>? = null
    /**
     * The list wrapper is built on first access and cached, so every read returns the same list
     * object rather than a fresh copy of the core vector.
     */
    public val vectorMarkerSymbolElements: MutableList<VectorMarkerSymbolElement>
        get() = _vectorMarkerSymbolElements ?: coreVectorMarkerSymbolLayer.vectorMarkerSymbolElements
            .convertToPublic<VectorMarkerSymbolElement>().also {
                _vectorMarkerSymbolElements = it
            }

    /**
     * Creates a deep copy of this symbol layer.
     */
    override fun clone(): VectorMarkerSymbolLayer {
        // The core clone is cast back to its concrete type and wrapped by the Factory. The !!
        // makes this throw if no wrapper comes back. The copy does not share the cached element
        // list of this layer.
        return Factory.convertToPublic(coreVectorMarkerSymbolLayer.clone() as CoreVectorMarkerSymbolLayer)!!
    }
}
