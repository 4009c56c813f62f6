package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreMarkerSymbol

/**
 * A symbol which defines the appearance of a [Graphic][com.sytenix.mapping.Graphic].
 * MarkerSymbol is used to draw points of the [Graphic][com.sytenix.mapping.Graphic].
 * It is the base class for [SimpleMarkerSymbol], [TextSymbol] and [PictureMarkerSymbol].
 */
public sealed class MarkerSymbol(
    internal val coreMarkerSymbol: CoreMarkerSymbol
) : Symbol(coreMarkerSymbol) {

    /**
     * The angle to rotate the MarkerSymbol.
     */
    public var angle: Float
        get() = coreMarkerSymbol.angle
        set(value) {
            // Setters write straight to the core symbol and getters read it back, so the wrapper
            // holds no copy of these values.
            coreMarkerSymbol.angle = value
        }

    /**
     * Defines what the [angle] is relative to.
     */
    public var angleAlignment: SymbolAngleAlignment
        get() = SymbolAngleAlignment.Factory.convertToPublic(coreMarkerSymbol.angleAlignment)
        set(value) {
            coreMarkerSymbol.angleAlignment = value.coreSymbolAngleAlignment
        }

    /**
     * Gets or sets the horizontal offset of the starting point of
     * the leader line for a callout.
     */
    public var leaderOffsetX: Float
        get() = coreMarkerSymbol.leaderOffsetX
        set(value) {
            coreMarkerSymbol.leaderOffsetX = value
        }

    /**
     * Gets or sets the vertical offset of the starting point of
     * the leader line for a callout.
     */
    public var leaderOffsetY: Float
        get() = coreMarkerSymbol.leaderOffsetY
        set(value) {
            coreMarkerSymbol.leaderOffsetY = value
        }

    /**
     * Gets or sets the horizontal offset of the symbol.
     */
    public var offsetX: Float
        get() = coreMarkerSymbol.offsetX
        set(value) {
            coreMarkerSymbol.offsetX = value
        }

    /**
     * Gets or sets the vertical offset of the symbol.
     */
    public var offsetY: Float
        get() = coreMarkerSymbol.offsetY
        set(value) {
            coreMarkerSymbol.offsetY = value
        }

    /**
     * Returns true if other is a MarkerSymbol whose underlying core symbol
     * equals this symbol's.
     */
    override fun equals(other: Any?): Boolean {
        if (other is MarkerSymbol) {
            // Equality is decided by the core symbols, not by wrapper identity, so two wrappers
            // over equal core symbols compare equal.
            return coreMarkerSymbol.equals(other.coreMarkerSymbol)
        }
        return false
    }

    /**
     * Creates a copy of this symbol.
     */
    override fun clone(): MarkerSymbol {
        // The clone is rewrapped through Factory so it keeps its concrete subclass; the !! relies
        // on the cloned core symbol being a picture, simple or text marker.
        return Factory.convertToPublic(coreMarkerSymbol.clone() as CoreMarkerSymbol)!!
    }

    internal object Factory : MarkerSymbolFactory()
}
