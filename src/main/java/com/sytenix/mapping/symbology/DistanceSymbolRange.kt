/*
 * Pairs one symbol with optional minimum and maximum distances held on a core range object. The
 * constructor and setters store 0.0 in the core for null, NaN or negative input. The getters
 * return null for NaN or where lte(0.0) holds. The symbol wrapper is kept in _symbol so repeated
 * reads return the same object.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreDistanceSymbolRange
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.internal.wrapping.WrappingFactory

public class DistanceSymbolRange(
    internal val coreDistanceSymbolRange: CoreDistanceSymbolRange
) {

    public constructor() : this(CoreDistanceSymbolRange())

    /**
     * Example: DistanceSymbolRange(symbol, -1.0, 500.0) sends 0.0 and 500.0 to the core, and the
     * given symbol is stored in _symbol so later reads return it unchanged.
     */
    public constructor(symbol: Symbol, minDistance: Double? = null, maxDistance: Double? = null) : this(
        CoreDistanceSymbolRange(
            symbol.coreSymbol,
            minDistance?.takeUnless { it.isNaN() || it < 0.0 } ?: 0.0,
            maxDistance?.takeUnless { it.isNaN() || it < 0.0 } ?: 0.0
        )
    ) {
        _symbol = symbol
    }

    public var maxDistance: Double?
        get() = coreDistanceSymbolRange.maxDistance.takeUnless { it.lte(0.0) || it.isNaN() }
        set(value) { coreDistanceSymbolRange.maxDistance = value?.takeUnless { it.isNaN() || it < 0.0 } ?: 0.0 }

    public var minDistance: Double?
        get() = coreDistanceSymbolRange.minDistance.takeUnless { it.lte(0.0) || it.isNaN() }
        set(value) { coreDistanceSymbolRange.minDistance = value?.takeUnless { it.isNaN() || it < 0.0 } ?: 0.0 }

    private var _symbol: Symbol? = null

    public var symbol: Symbol?
        get() = _symbol ?: Symbol.Factory.convertToPublic(coreDistanceSymbolRange.symbol).also { _symbol = it }
        set(value) { _symbol = value
        coreDistanceSymbolRange.symbol = value?.coreSymbol }

    public object Factory : WrappingFactory<CoreDistanceSymbolRange, DistanceSymbolRange>(::DistanceSymbolRange)
}
