package com.sytenix.mapping.symbology

import com.sytenix.Color
import com.sytenix.internal.jni.CoreSimpleFillSymbol
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A simple fill symbol.
 */
public class SimpleFillSymbol (

    /**
     * The [CoreSimpleFillSymbol] wrapped by this SimpleFillSymbol.
     */
    internal val coreSimpleFillSymbol : CoreSimpleFillSymbol,
    addToCache: Boolean
) : FillSymbol(coreSimpleFillSymbol) {


    /**
     * The core clone is converted through the Factory, so the copy gets its own wrapper. The !!
     * asserts the conversion returns a value.
     */
    override fun clone(): SimpleFillSymbol =
        Factory.convertToPublic(
            coreSimpleFillSymbol.clone() as CoreSimpleFillSymbol
        )!!


    /**
     * Only wrappers built with addToCache = true register themselves. The init block runs before
     * any secondary constructor body, so the wrapper is cached before set_outline below.
     */
    init{
        if (addToCache) {
            Factory.cache(
                coreSimpleFillSymbol,
                this
            )
        }
    }
    /**
     * The style of the simple fill symbol.
     *
     * It defines the style of fill that will display.
     * The supported styles are represented by SimpleFillSymbolStyle values.
     */
    public var style: SimpleFillSymbolStyle
        get() = SimpleFillSymbolStyle.Factory.convertToPublic(coreSimpleFillSymbol.style)
        set(value) {coreSimpleFillSymbol.style = value.coreSimpleFillSymbolStyle}


    /**
     * Defaults give a solid white fill with no outline. The new wrapper is always cached, because
     * true is passed for addToCache.
     */
    public constructor(
        /**
         * The style of the fill.
         */
        style: SimpleFillSymbolStyle = SimpleFillSymbolStyle.Solid,
        /**
         * The color of the fill.
         */
        color: Color = Color.white,

        /**
         * The outline to be displayed around the fill.
         */
        outline: LineSymbol? =null
    ) : this(
        CoreSimpleFillSymbol(
            style.coreSimpleFillSymbolStyle, color.coreColor,
            outline?.coreLineSymbol
        ),
        true
    ) {
        _outline = outline
    }



    /**
     * Equality follows the wrapped core objects, so two wrappers around the same core symbol
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is SimpleFillSymbol) {
            return coreSimpleFillSymbol == other.coreSimpleFillSymbol
        }
        return false
    }



    /**
     * Creates a MultilayerPolygonSymbol object given its simple recipe.
     *
     * @return A multilayer symbol based on this symbol definition.
     */
    public fun toMultilayerSymbol(): MultilayerPolygonSymbol =
        MultilayerPolygonSymbol.Factory.convertToPublic(
            coreSimpleFillSymbol.toMultilayerSymbol()
        )!!

    /**
     * Converts a core object to its wrapper through ::SimpleFillSymbol. The cache filled in init
     * lets a core object that is already known map back to its wrapper.
     */
    public object Factory : WrapperCachingFactory<CoreSimpleFillSymbol,SimpleFillSymbol>(
        ::SimpleFillSymbol)


}
