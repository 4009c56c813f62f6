package com.sytenix.mapping.symbology

import com.sytenix.Color
import com.sytenix.internal.jni.CoreTextSymbol
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * Renders text.
 */

public class TextSymbol internal constructor(
    internal val coreTextSymbol: CoreTextSymbol,
    addToCache: Boolean
) : MarkerSymbol(coreTextSymbol) {
/**
     * Wrapping a new instance of a core TextSymbol.
     */
    public constructor() : this(CoreTextSymbol(), true)

    /**
     * Creates a text symbol with the given text, color, size and alignments.
     */
    public constructor(
        text: String,
        color: Color,
        size: Float,
        horizontalAlignment: HorizontalAlignment,
        verticalAlignment: VerticalAlignment,
    ) : this(
        CoreTextSymbol(
            text,
            color.coreColor,
            size,
            horizontalAlignment.coreHorizontalAlignment,
            verticalAlignment.coreVerticalAlignment
        ),
        true
    )

    /**
     * Both public constructors pass true, so every symbol built by callers is cached against its
     * core object. Factory passes in whatever addToCache value it is given.
     */
    init {
        if (addToCache) Factory.cache(coreTextSymbol, this)
    }

    /**
     * Clones the core object and wraps it through Factory, so the clone has its own core object
     * and edits to it do not reach this symbol. The cast assumes the core clone is a
     * CoreTextSymbol, and the !! assumes Factory returns a non-null wrapper.
     */
    public override fun clone(): TextSymbol =
        Factory.convertToPublic(coreTextSymbol.clone() as CoreTextSymbol)!!

    /**
     * The text symbol's background color.
     */
    public var backgroundColor: Color
        get() = Color.Factory.convertToPublic(coreTextSymbol.backgroundColor)!!
        set(value) {
            // This wrapper keeps no copy of any property. Every getter and setter here reads or
            // writes the core object directly.
            coreTextSymbol.backgroundColor = value.coreColor
        }

    /**
     * The text symbol's color.
     */
    public var color: Color
        get() = Color.Factory.convertToPublic(coreTextSymbol.color)!!
        set(value) {
            coreTextSymbol.color = value.coreColor
        }

    /**
     * Gets or sets the font decoration.
     */
    public var fontDecoration: FontDecoration
        get() = FontDecoration.Factory.convertToPublic(coreTextSymbol.fontDecoration)
        set(value) {
            coreTextSymbol.fontDecoration = value.coreFontDecoration
        }

    /**
     * Gets or sets the font family.
     */
    public var fontFamily: String
        get() = coreTextSymbol.fontFamily
        set(value) {
            coreTextSymbol.fontFamily = value
        }

    /**
     * Gets or sets the font style.
     */
    public var fontStyle: FontStyle
        get() = FontStyle.Factory.convertToPublic(coreTextSymbol.fontStyle)
        set(value) {
            coreTextSymbol.fontStyle = value.coreFontStyle
        }

    /**
     * Gets or sets the font weight.
     */
    public var fontWeight: FontWeight
        get() = FontWeight.Factory.convertToPublic(coreTextSymbol.fontWeight)
        set(value) {
            coreTextSymbol.fontWeight = value.coreFontWeight
        }

    /**
     * The halo color.
     */
    public var haloColor: Color?
        get() = Color.Factory.convertToPublic(coreTextSymbol.haloColor)
        set(value) { coreTextSymbol.haloColor = value?.coreColor }

    /**
     * The text symbol's halo width.
     */
    public var haloWidth: Float
        get() = coreTextSymbol.haloWidth
        set(value) {
            coreTextSymbol.haloWidth = value
        }

    /**
     * The text symbol's horizontal alignment.
     */
    public var horizontalAlignment: HorizontalAlignment
        get() = HorizontalAlignment.Factory.convertToPublic(coreTextSymbol.horizontalAlignment)
        set(value) {
            coreTextSymbol.horizontalAlignment = value.coreHorizontalAlignment
        }

    /**
     * Gets or sets whether kerning is enabled.
     */
    public var kerningEnabled: Boolean
        get() = coreTextSymbol.kerningEnabled
        set(kerningEnabled) {
            coreTextSymbol.kerningEnabled = kerningEnabled
        }

    /**
     * Gets or sets the outline color.
     */
    public var outlineColor: Color?
        get() = Color.Factory.convertToPublic(coreTextSymbol.outlineColor)
        set(value) { coreTextSymbol.outlineColor = value?.coreColor }

    /**
     * Gets or sets the outline width.
     */
    public var outlineWidth: Float
        get() = coreTextSymbol.outlineWidth
        set(outlineWidth) {
            coreTextSymbol.outlineWidth = outlineWidth
        }

    /**
     * Gets or sets the text symbol's size.
     */
    public var size: Float
        get() = coreTextSymbol.size
        set(size) {
            // No range check is done here; any Float, including zero or negative values, goes
            // straight to the core object.
            coreTextSymbol.size = size
        }

    /**
     * The text symbol's text.
     */
    public var text: String
        get() = coreTextSymbol.text
        set(value) {
            coreTextSymbol.text = value
        }

    /**
     * Gets or sets the text symbol's vertical alignment.
     */
    public var verticalAlignment: VerticalAlignment
        get() = VerticalAlignment.Factory.convertToPublic(coreTextSymbol.verticalAlignment)
        set(value) {
            coreTextSymbol.verticalAlignment = value.coreVerticalAlignment
        }


    /**
     * Overridden equals for testing equality of one text symbol with another.
     *
     * @param other an object to compare this symbol to
     */
    public override fun equals(other: Any?): Boolean {
        // Equality is decided by the core objects, so two different wrappers around equal core
        // symbols compare equal.
        if (other != null && other is TextSymbol) {
            return coreTextSymbol == other.coreTextSymbol
        }
        // Null and objects that are not TextSymbol are never equal to this symbol.
        return false
    }

    /**
     * The lambda forwards addToCache unchanged to the internal constructor, whose init block then
     * does the caching.
     */
    internal object Factory : WrapperCachingFactory<CoreTextSymbol, TextSymbol>(
        { coreTextSymbol, addToCache -> TextSymbol(coreTextSymbol, addToCache) }
    )

}
