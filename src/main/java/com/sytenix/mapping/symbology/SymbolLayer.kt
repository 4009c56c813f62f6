package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreSymbolLayer

/**
 * The SymbolLayer is the base class that represents a single layer in a symbol that can be drawn in
 * multiple layers. All concrete symbol layers inherit from this class.
 */
public sealed class SymbolLayer(internal val coreSymbolLayer: CoreSymbolLayer) {

    /**
     * Specifies whether the symbol layer's color is locked.
     */
    public var isColorLocked: Boolean
        get() = coreSymbolLayer.getColorLocked()
        set(value) {
            // No value is kept on this side. The setter writes straight to the core layer, so the
            // getter always reads back whatever the core now holds.
            coreSymbolLayer.setColorLocked(value)
        }

    /**
     * Indicates whether the symbol layer is enabled.
     */
    public var isEnabled: Boolean
        get() = coreSymbolLayer.getEnabled()
        set(value) {
            // This flag also lives only on the core layer, so a change made there through another
            // reference shows up here.
            coreSymbolLayer.setEnabled(value)
        }

    /**
     *  Returns the type of the symbol layer.
     */
    internal val objectType: SymbolLayerType get() = SymbolLayerType.Factory.convertToPublic(coreSymbolLayer.objectType)

    /**
     * Returns a copy of this symbol layer.
     *
     * @return a copy of this object
     */
    public open fun clone(): SymbolLayer = Factory.convertToPublic(coreSymbolLayer.clone())!!

    /**
     * This object is for the internal library implementation. It is used to convert the
     * [CoreSymbolLayer] to [SymbolLayer].
     */
    internal object Factory : SymbolLayerFactory()
}
