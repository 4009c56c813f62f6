/*
 * Serves as the base for public fill symbols. Color and outline read and write the wrapped core
 * fill symbol, and the outline wrapper is cached locally after its first read or write. Two fill
 * symbols are equal when their core objects are, and clone converts a core copy through Factory
 * into the matching subtype.
 */
package com.sytenix.mapping.symbology

import com.sytenix.Color
import com.sytenix.internal.jni.CoreFillSymbol

public sealed class FillSymbol(
    internal val coreFillSymbol: CoreFillSymbol,
) : Symbol(coreFillSymbol) {

    public var color: Color
        get() = Color.Factory.convertToPublic(coreFillSymbol.color)!!
        set(value) { coreFillSymbol.color = value.coreColor }

    internal var _outline: LineSymbol? = null

    public var outline: LineSymbol?
        get() = _outline ?: LineSymbol.Factory.convertToPublic(coreFillSymbol.outline).also { _outline = it }
        set(value) { _outline = value
        coreFillSymbol.outline = value?.coreLineSymbol }

    override fun equals(other: Any?): Boolean {
        return when (other) {
            null -> false
            !is FillSymbol -> false
            else -> coreFillSymbol.equals(other.coreFillSymbol)
        }
    }

    override fun clone(): FillSymbol {
        return Factory.convertToPublic(coreFillSymbol.clone() as CoreFillSymbol)!!
    }

    internal object Factory : FillSymbolFactory()
}
