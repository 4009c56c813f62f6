package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreMarkerSymbolLayer

/**
 * The base class for marker symbol layers.
 */
public sealed class MarkerSymbolLayer(
    internal val coreMarkerSymbolLayer: CoreMarkerSymbolLayer
): SymbolLayer(coreMarkerSymbolLayer) {

    private var _anchor: SymbolAnchor? = null
    /**
     * The anchor of the marker symbol.
     */
    public var anchor: SymbolAnchor
        get () {
            // On first read the core anchor is converted once and cached in _anchor, so later
            // reads return the same SymbolAnchor instance without converting again.
            return _anchor ?: SymbolAnchor.Factory.convertToPublic(coreMarkerSymbolLayer.anchor)!!.also {  _anchor = it }
        }
        set (value) {
            // The cache is updated together with the core object, so the next get returns the
            // instance just set and not a fresh conversion.
            _anchor = value
            coreMarkerSymbolLayer.anchor = value.coreSymbolAnchor
        }

    /**
     * The heading of the marker symbol.
     */
    public var heading: Double
        get() = coreMarkerSymbolLayer.heading
        set(value) {
            coreMarkerSymbolLayer.heading = value
        }

    /**
     * The horizontal offset of the marker symbol from its position.
     */
    public var offsetX: Double
        get() = coreMarkerSymbolLayer.offsetX
        set(value) {
            coreMarkerSymbolLayer.offsetX = value
        }

    /**
     * The vertical offset of the marker symbol from its position.
     */
    public var offsetY: Double
        get() = coreMarkerSymbolLayer.offsetY
        set(value) {
            coreMarkerSymbolLayer.offsetY = value
        }

    /**
     * The size of the rendered marker symbols.
     */
    public var size: Double
        get() = coreMarkerSymbolLayer.size
        set(value) {
            coreMarkerSymbolLayer.size = value
        }

    /**
     * Creates a copy of this marker symbol layer.
     */
    override fun clone(): MarkerSymbolLayer {
        // The core clone is rewrapped through Factory, so the copy comes back as its concrete
        // subclass, picture or vector marker layer.
        return Factory.convertToPublic(coreMarkerSymbolLayer.clone() as CoreMarkerSymbolLayer)!!
    }

    internal object Factory : MarkerSymbolLayerFactory()
}
