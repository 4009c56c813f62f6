package com.sytenix.mapping.floor

/**
 * Content that can be filtered by floor.
 */
public interface FloorAware {

    /**
     * The definition of how the content is filtered by floor, or null if it is not floor aware.
     */
    public var floorDefinition: LayerFloorDefinition?
}
