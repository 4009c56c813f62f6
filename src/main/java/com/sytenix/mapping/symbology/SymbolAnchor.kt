package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreSymbolAnchor
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.symbology.SymbolAnchorPlacementMode.Factory.convertToPublic

/**
 * The anchor point of a symbol together with its placement mode.
 */
public class SymbolAnchor internal constructor(internal val coreSymbolAnchor: CoreSymbolAnchor) {

    /**
     * The type of placement to use when using a symbol anchor.
     */
    public val placementMode: SymbolAnchorPlacementMode
        get() = coreSymbolAnchor.placementMode.convertToPublic()

    /**
     * The horizontal location where the anchor will be placed.
     */
    public val x: Double
        get() = coreSymbolAnchor.x

    /**
     * The vertical location where the anchor will be placed.
     */
    public val y: Double
        get() = coreSymbolAnchor.y

    /**
     * Constructs a symbol anchor.
     *
     * @param x The horizontal location where the anchor will be placed.
     * @param y The vertical location where the anchor will be placed.
     * @param placementMode The symbol anchor placement mode.
     */
    public constructor(x: Double, y: Double, placementMode: SymbolAnchorPlacementMode) : this(
        CoreSymbolAnchor(x, y, placementMode.coreSymbolAnchorPlacementMode)
    )

    /**
     * SymbolAnchor factory object.
     */
    public object Factory : WrappingFactory<CoreSymbolAnchor, SymbolAnchor>({ SymbolAnchor(it) })
}
