package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreSymbolReferenceProperties
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Specifies the scale range properties associated with a symbol.
 */
public class SymbolReferenceProperties internal constructor(
    internal val coreSymbolReferenceProperties: CoreSymbolReferenceProperties
) {

    /**
     * Creates a [SymbolReferenceProperties] object with the given [minScale] and [maxScale].
     * Null, NaN or negative values are stored as 0.0.
     */
    public constructor(minScale: Double? = null, maxScale: Double? = null) : this(
        coreSymbolReferenceProperties = CoreSymbolReferenceProperties(
            /* minScale = */ if (minScale == null || minScale.isNaN() || minScale < 0.0) 0.0 else minScale,
            /* maxScale = */ if (maxScale == null || maxScale.isNaN() || maxScale < 0.0) 0.0 else maxScale
        )
    )

    /**
     * The maximum scale at which the feature's symbol is displayed.
     * If set to null or 0.0, it means there is no max scale. Units are representative fraction.
     */
    public var maxScale: Double?
        get() =
            if (coreSymbolReferenceProperties.maxScale lte 0.0 || coreSymbolReferenceProperties.maxScale.isNaN()) {
                // A stored value of 0.0 or less, or NaN, means no max scale, so it reads back as
                // null. For example, after setting -5.0 the stored value is 0.0 and this returns
                // null, while 25000.0 reads back unchanged.
                null
            } else coreSymbolReferenceProperties.maxScale
        set(value) {
            // Null, NaN and negative values are stored as 0.0, the core "no scale" value, matching
            // the constructor. So the core side only ever receives 0.0 or a non-negative number.
            coreSymbolReferenceProperties.maxScale = if (value == null || value.isNaN() || value < 0.0) 0.0 else value
        }

    /**
     * The minimum scale at which the feature's symbol is displayed.
     * If set to null or 0.0, it means there is no min scale. Units are representative fraction.
     */
    public var minScale: Double?
        get() =
            if (coreSymbolReferenceProperties.minScale lte 0.0 || coreSymbolReferenceProperties.minScale.isNaN()) {
                // Same rule as maxScale: a stored value of 0.0 or less, or NaN, reads as null.
                null
            } else coreSymbolReferenceProperties.minScale
        set(value) {
            // Normalized like maxScale, so setting null and then reading gives null again.
            coreSymbolReferenceProperties.minScale = if (value == null || value.isNaN() || value < 0.0) 0.0 else value
        }

    /**
     * This object wraps a [CoreSymbolReferenceProperties] in a [SymbolReferenceProperties].
     */
    internal object Factory :
        WrappingFactory<CoreSymbolReferenceProperties, SymbolReferenceProperties>(::SymbolReferenceProperties)
}
