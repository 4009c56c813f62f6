package com.sytenix.mapping.symbology

import com.sytenix.Color
import com.sytenix.internal.jni.CoreMarkerSceneSymbol

/**
 * A symbol which defines the appearance of a [Graphic][com.sytenix.mapping.Graphic].
 * MarkerSceneSymbol is used to draw points of the [Graphic][com.sytenix.mapping.Graphic].
 * [MarkerSceneSymbol] is the base class for [SimpleMarkerSceneSymbol] and [ModelSceneSymbol].
 */
public sealed class MarkerSceneSymbol(
    internal val coreMarkerSceneSymbol: CoreMarkerSceneSymbol
) : Symbol(coreMarkerSceneSymbol) {

    /**
     * Gets or sets the symbol's anchor position.
     */
    public var anchorPosition: SceneSymbolAnchorPosition
        get() = SceneSymbolAnchorPosition.Factory.convertToPublic(coreMarkerSceneSymbol.anchorPosition)
        set(value) {
            // No value is kept in the wrapper; each getter reads the core symbol, so a value set
            // here is what the next get returns.
            coreMarkerSceneSymbol.anchorPosition = value.coreSceneSymbolAnchorPosition
        }

    /**
     * The color of the Symbol.
     */
    public var color: Color
        get() = Color.Factory.convertToPublic(coreMarkerSceneSymbol.color)!!
        set(value) {
            coreMarkerSceneSymbol.color = value.coreColor
        }

    /**
     * The depth of the symbol.
     */
    public var depth: Double
        get() = coreMarkerSceneSymbol.depth
        set(value) {
            coreMarkerSceneSymbol.depth = value
        }

    /**
     * The heading of the symbol.
     */
    public var heading: Float
        get() = coreMarkerSceneSymbol.heading
        set(value) {
            coreMarkerSceneSymbol.heading = value
        }

    /**
     * The height of the symbol.
     */
    public var height: Double
        get() = coreMarkerSceneSymbol.height
        set(value) {
            coreMarkerSceneSymbol.height = value
        }

    /**
     * The pitch of the symbol.
     */
    public var pitch: Float
        get() = coreMarkerSceneSymbol.pitch
        set(value) {
            coreMarkerSceneSymbol.pitch = value
        }

    /**
     * The roll of the symbol.
     */
    public var roll: Float
        get() = coreMarkerSceneSymbol.roll
        set(value) {
            coreMarkerSceneSymbol.roll = value
        }

    /**
     * The width of the symbol.
     */
    public var width: Double
        get() = coreMarkerSceneSymbol.width
        set(value) {
            coreMarkerSceneSymbol.width = value
        }

    /**
     * Clone this symbol.
     */
    override fun clone(): MarkerSceneSymbol {
        // The clone is rewrapped through Factory so the copy comes back as its concrete subclass,
        // model or simple marker scene symbol.
        return Factory.convertToPublic(coreMarkerSceneSymbol.clone() as CoreMarkerSceneSymbol)!!
    }

    /**
     * Factory picks the concrete wrapper by core symbol type, which clone depends on.
     */
    internal object Factory : MarkerSceneSymbolFactory()
}
