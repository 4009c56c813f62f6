package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreDisplayFilterDefinition

/**
 * Defines the behavior of a display filter in a layer.
 */
public sealed class DisplayFilterDefinition(
    internal val coreDisplayFilterDefinition: CoreDisplayFilterDefinition
) {
    /** The object type of the display filter definition. */
    internal val objectType: DisplayFilterDefinitionType
        get() = DisplayFilterDefinitionType.Factory.convertToPublic(
            coreDisplayFilterDefinition.objectType
        )

    /**
     * Converts a core definition into the subclass that matches its object type.
     */
    public object Factory : DisplayFilterDefinitionFactory()
}
