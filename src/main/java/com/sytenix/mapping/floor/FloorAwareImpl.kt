/*
 * Exposes a core floor-aware object's floor definition as a public wrapper, caching it after the
 * first read and writing each change through to the core.
 */
package com.sytenix.mapping.floor

import com.sytenix.internal.jni.CoreFloorAware

/**
 * Default implementation of the [FloorAware] interface.
 */
internal class FloorAwareImpl(internal val coreFloorAware: CoreFloorAware) : FloorAware {

    override var floorDefinition: LayerFloorDefinition?
        get() {
            // A null cached value falls through to the core, so it is queried again on each read
            // until non-null.
            return _layerFloorDefinition ?: run {
                val value = LayerFloorDefinition.Factory.convertToPublic(coreFloorAware.getFloorDefinition())
                _layerFloorDefinition = value
                value
            }
        }
        set(value) {
            // The cache is set first so later reads return this same instance.
            _layerFloorDefinition = value
            coreFloorAware.setFloorDefinition(value?.coreLayerFloorDefinition)
        }
    private var _layerFloorDefinition: LayerFloorDefinition? = null
}
