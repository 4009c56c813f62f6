package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreLegendInfo
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.symbology.Symbol

/**
 * A legend info object is composed of a name and a symbol that represents a subtype of the layer.
 * A collection of legend info elements is used for drawing a layer legend.
 */
public class LegendInfo internal constructor(
    internal val coreLegendInfo: CoreLegendInfo
) {
    /**
     * The name of the legend info.
     */
    public val name: String
        get() = coreLegendInfo.name

    /**
     *  The symbol representing the legend info.
     */
    private var _symbol: Symbol? = null
    /**
     * Converted on first read and cached, so later reads return the same Symbol instance without
     * converting the core symbol again.
     */
    public val symbol: Symbol
        get() = _symbol ?: Symbol.Factory.convertToPublic(coreLegendInfo.symbol).also { _symbol = it }

    /**
     * Indicates whether or not this object is equal to object [other].
     */
    override fun equals(other: Any?): Boolean =
        other is LegendInfo && coreLegendInfo == other.coreLegendInfo

    /**
     * Returns a hash code for this object.
     */
    override fun hashCode(): Int = coreLegendInfo.hash.toInt()

    /**
     * Builds wrappers through the internal constructor from existing core legend info objects.
     */
    internal object Factory : WrappingFactory<CoreLegendInfo, LegendInfo>(::LegendInfo)
}
