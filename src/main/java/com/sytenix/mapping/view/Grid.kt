package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreGrid
import com.sytenix.mapping.symbology.Symbol

/**
 * Grid enables gridding on MapView and SceneView. As a graphic overlay,
 * it is part of the display list on the MapView and SceneView. It should be set before the
 * Map, so the gridding systems are created and started before the
 * Map is rendered.
 */
public sealed class Grid protected constructor(
    internal val coreGrid: CoreGrid
) {

    /**
     * Gets or sets the visibility of the grid.
     */
    public var isVisible: Boolean
        get() = coreGrid.isVisible
        set(value) {
            // Writes go straight to coreGrid and the getter reads it back, so there is no local
            // state to keep in sync.
            coreGrid.isVisible = value
        }

    /**
     * Gets or sets the offset for the grid labels.
     */
    public var labelOffset: Double
        get() = coreGrid.labelOffset
        set(value) {
            // Any Double is passed through unchanged; no bounds are applied on this side.
            coreGrid.labelOffset = value
        }

    /**
     * Gets or sets the position of the grid labels.
     */
    public var labelPosition: GridLabelPosition
        get() = GridLabelPosition.Factory.convertToPublic(coreGrid.labelPosition)
        set(value) {
            // Only the core value is stored; the getter maps it back to the matching singleton on
            // every read.
            coreGrid.labelPosition = value.coreGridLabelPosition
        }

    /**
     * Gets or sets the visibility of the grid labels.
     */
    public var labelVisibility: Boolean
        get() = coreGrid.labelVisibility
        set(value) {
            coreGrid.labelVisibility = value
        }

    /**
     * Gets the number of levels for this grid.
     */
    public val levelCount: Int
        get() = coreGrid.levelCount.toInt()

    /**
     * Gets the type of this grid.
     */
    internal val objectType: GridType
        get() = GridType.Factory.convertToPublic(coreGrid.objectType)

    /**
     * Returns the line symbol for the given [level]. [level] should be greater
     * than or equal to zero, and less than [levelCount].
     */
    public fun getLineSymbol(level: Int): Symbol = Symbol.Factory.convertToPublic(coreGrid.getLineSymbol(level))!!

    /**
     * Returns the text symbol for the given [level]. [level] should be greater
     * than or equal to zero, and less than [levelCount].
     */
    public fun getTextSymbol(level: Int): Symbol = Symbol.Factory.convertToPublic(coreGrid.getTextSymbol(level))!!

    /**
     * Sets the [lineSymbol] for the given [level]. [level] should be greater
     * than or equal to zero, and less than [levelCount].
     */
    public fun setLineSymbol(level: Int, lineSymbol: Symbol): Unit = coreGrid.setLineSymbol(level, lineSymbol.coreSymbol)

    /**
     * Sets the [textSymbol] for the given [level]. [level] should be greater
     * than or equal to zero, and less than [levelCount].
     */
    public fun setTextSymbol(level: Int, textSymbol: Symbol): Unit = coreGrid.setTextSymbol(level, textSymbol.coreSymbol)

    /**
     * Extends GridFactory, so converting a core grid yields the subclass chosen by its object
     * type, or null for other types.
     */
    internal object Factory : GridFactory()
}
