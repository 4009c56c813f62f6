package com.sytenix.mapping.symbology

import com.sytenix.Color
import com.sytenix.internal.jni.CoreSimpleLineSymbol
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * The simple (cartographic) representation of a line symbol.
 */
public class SimpleLineSymbol internal constructor(
    internal val coreSimpleLineSymbol: CoreSimpleLineSymbol,
    addToCache: Boolean
) : LineSymbol(coreSimpleLineSymbol) {

    /**
     * Wrappers made through the public constructor always pass true, so each new symbol is
     * registered in Factory's cache against its core object. The Factory lambda passes its own
     * flag through, so wrappers it builds are cached only when the factory asks for that.
     */
    init {
        if (addToCache) {
            Factory.cache(coreSimpleLineSymbol, this)
        }
    }

    /**
     * Constructor to create new instances of the SimpleLineSymbol class.
     *
     * @param style style of the symbol. The default value is [SimpleLineSymbolStyle.Solid].
     * @param color color of the symbol. The default value is [Color.white].
     * @param width the width of the line. The default value is 1.0.
     * @param markerStyle the markerStyle for the symbol. The default value is [SimpleLineSymbolMarkerStyle.None].
     * @param markerPlacement the markerPlacement for the symbol. The default value is [SimpleLineSymbolMarkerPlacement.End].
     */
    public constructor(
        style: SimpleLineSymbolStyle = SimpleLineSymbolStyle.Solid,
        color: Color = Color.white,
        width: Float = 1.0f,
        markerStyle: SimpleLineSymbolMarkerStyle = SimpleLineSymbolMarkerStyle.None,
        markerPlacement: SimpleLineSymbolMarkerPlacement = SimpleLineSymbolMarkerPlacement.End
    ) : this(
        CoreSimpleLineSymbol(
            style.coreSimpleLineSymbolStyle,
            color.coreColor,
            width,
            markerStyle.coreSimpleLineSymbolMarkerStyle,
            markerPlacement.coreSimpleLineSymbolMarkerPlacement
        ),
        true
    )

    /**
     * The marker placement style.
     */
    public var markerPlacement: SimpleLineSymbolMarkerPlacement
        get() = SimpleLineSymbolMarkerPlacement.Factory.convertToPublic(coreSimpleLineSymbol.markerPlacement)
        set(value) {
            // The wrapper keeps no copy of this value. Setters write straight to the core object,
            // and getters convert it back on every read, so changes made through any other wrapper
            // of the same core show up here.
            coreSimpleLineSymbol.markerPlacement = value.coreSimpleLineSymbolMarkerPlacement
        }

    /**
     * The marker style.
     */
    public var markerStyle: SimpleLineSymbolMarkerStyle
        get() = SimpleLineSymbolMarkerStyle.Factory.convertToPublic(coreSimpleLineSymbol.markerStyle)
        set(value) {
            coreSimpleLineSymbol.markerStyle = value.coreSimpleLineSymbolMarkerStyle
        }

    /**
     * The line style of the line symbol.
     */
    public var style: SimpleLineSymbolStyle
        get() = SimpleLineSymbolStyle.Factory.convertToPublic(coreSimpleLineSymbol.style)
        set(value) {
            coreSimpleLineSymbol.style = value.coreSimpleLineSymbolStyle
        }

    /**
     * Converts the SimpleLineSymbol to a MultilayerPolylineSymbol.
     */
    public fun toMultilayerSymbol(): MultilayerPolylineSymbol {
        // The !! turns a null result from the conversion into a NullPointerException instead of
        // returning null.
        return MultilayerPolylineSymbol.Factory.convertToPublic(coreSimpleLineSymbol.toMultilayerSymbol())!!
    }

    /**
     * @return A copy of this [SimpleLineSymbol] object.
     */
    override fun clone(): SimpleLineSymbol {
        // The cast throws ClassCastException if the core clone is not a CoreSimpleLineSymbol. The
        // !! throws if the factory returns null.
        return Factory.convertToPublic(coreSimpleLineSymbol.clone() as CoreSimpleLineSymbol)!!
    }

    /**
     * Determine if this instance is equal to another.
     *
     * @return true if the instances represent the same object, or false otherwise.
     */
    override fun equals(other: Any?): Boolean {
        // Equality is decided by the core objects, not by wrapper identity. Two separate wrappers
        // around equal cores compare equal.
        return if (other == null || other !is SimpleLineSymbol) false
        else coreSimpleLineSymbol == other.coreSimpleLineSymbol
    }

    /**
     * The factory gets the core object and the caching flag and builds the wrapper with both, so
     * the init block above decides whether the new wrapper is cached.
     */
    internal object Factory :
        WrapperCachingFactory<CoreSimpleLineSymbol, SimpleLineSymbol>({ core, addToCache ->
            SimpleLineSymbol(core, addToCache)
        })
}
