package com.sytenix.mapping.view

import com.sytenix.Color
import com.sytenix.internal.jni.CoreBackgroundGrid
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * This class represents a background grid.
 */
public class BackgroundGrid {

    /** Creates a [BackgroundGrid] wrapping a [CoreBackgroundGrid].
     */
    public object Factory : WrappingFactory<CoreBackgroundGrid, BackgroundGrid>(::BackgroundGrid)

    /**
     * Creates a background grid.
     *
     * @param color the background color of the grid. Default value is [Color.white].
     * @param lineColor the color of the grid line. Default value is [Color.black].
     * @param lineWidth the width of the grid line. Default value is `0.1f`.
     * @param size the size of the grid. Default value is `20f`
     */
    public constructor(color: Color = Color.white, lineColor: Color = Color.black, lineWidth: Float = 0.1f, size: Float = 20f) : this(
        CoreBackgroundGrid(color.coreColor, lineColor.coreColor, lineWidth, size)
    )

    /**
     * Creates a background grid with [coreBackgroundGrid].
     */
    internal constructor(coreBackgroundGrid: CoreBackgroundGrid) {
        this.coreBackgroundGrid = coreBackgroundGrid
    }

    /**
     * Every property reads and writes this core grid directly, with no state kept in the wrapper.
     * Wrappers of the same core grid therefore see each other's changes.
     */
    internal val coreBackgroundGrid: CoreBackgroundGrid

    /**
     * The background color of the grid.
     */
    public var color: Color
        get() = Color.Factory.convertToPublic(coreBackgroundGrid.color)!!
        set(value) {
            // The getter above asserts non-null with !!, so a null result from the core color
            // conversion throws instead of returning null.
            coreBackgroundGrid.color = value.coreColor
        }

    /**
     * Determines if the background grid is visible or not.
     */
    public var isVisible: Boolean
        get() = coreBackgroundGrid.isVisible
        set(value) {
            coreBackgroundGrid.isVisible = value
        }

    /**
     * The color of the grid line.
     */
    public var lineColor: Color
        get() = Color.Factory.convertToPublic(coreBackgroundGrid.gridLineColor)!!
        set(value) {
            // Like color, the getter throws if the core line color converts to null.
            coreBackgroundGrid.gridLineColor = value.coreColor
        }

    /**
     * The width of the grid line.
     */
    public var lineWidth: Float
        get() = coreBackgroundGrid.gridLineWidth
        set(value) {
            // No range check is done here; the width goes to the core grid as given.
            coreBackgroundGrid.gridLineWidth = value
        }

    /**
     * The size of the grid.
     */
    public var size: Float
        get() = coreBackgroundGrid.gridSize
        set(value) {
            // No range check is done here; the size goes to the core grid as given.
            coreBackgroundGrid.gridSize = value
        }
}
