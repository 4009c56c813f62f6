/*
 * Gives read and write access to a single floor definition held by the implementer.
 */
package com.sytenix.internal.jni;

public interface CoreFloorAware {
    CoreLayerFloorDefinition getFloorDefinition();
    void setFloorDefinition(CoreLayerFloorDefinition layerFloorDefinition);
}
