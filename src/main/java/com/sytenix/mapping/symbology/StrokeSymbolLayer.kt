package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreStrokeSymbolLayer

/**
 * Represents a line symbol layer.
 * This is an abstract base class and concrete implementations include [SolidStrokeSymbolLayer].
 *
 * @param coreStrokeSymbolLayer The CoreStrokeSymbolLayer
 */
public sealed class StrokeSymbolLayer(
    internal val coreStrokeSymbolLayer: CoreStrokeSymbolLayer
) : SymbolLayer(coreStrokeSymbolLayer) {

    /**
     * Specifies whether the butt, square, or round cap line endings should be rendered.
     *
     * @see [StrokeSymbolLayerCapStyle]
     */
    public var capStyle: StrokeSymbolLayerCapStyle
        get() = StrokeSymbolLayerCapStyle.Factory.convertToPublic(coreStrokeSymbolLayer.capStyle)
        set(value) {
            // Writes straight through to the core layer and keeps no copy here, so the getter
            // always reads the current core value.
            coreStrokeSymbolLayer.capStyle = value.coreStrokeSymbolLayerCapStyle
        }

    /**
     * Specifies how line geometries are rendered in a 3D view at run time.
     *
     * @see [StrokeSymbolLayerLineStyle3D]
     */
    public var lineStyle3D: StrokeSymbolLayerLineStyle3D
        get() = StrokeSymbolLayerLineStyle3D.Factory.convertToPublic(coreStrokeSymbolLayer.lineStyle3D)
        set(value) {
            coreStrokeSymbolLayer.lineStyle3D = value.coreStrokeSymbolLayerLineStyle3D
        }

    /**
     * Indicates the width of the symbol layer.
     */
    public var width: Double
        get() = coreStrokeSymbolLayer.width
        set(value) {
            coreStrokeSymbolLayer.width = value
        }

    /**
     * Returns a deep clone of the stroke symbol layer.
     */
    override fun clone(): StrokeSymbolLayer {
        // The cast narrows the clone to the stroke type so the factory can choose the concrete
        // wrapper from its object type.
        val layer = coreStrokeSymbolLayer.clone() as CoreStrokeSymbolLayer
        // The factory returns null for an object type it does not map, so such a clone throws here
        // instead of returning null.
        return Factory.convertToPublic(layer)!!
    }

    /** @suppress */
    public object Factory: StrokeSymbolLayerFactory()
}
