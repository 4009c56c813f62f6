package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreDisplayFilterDefinitionType

/**
 * Specifies the DisplayFilterDefinitionType.
 */
public sealed class DisplayFilterDefinitionType(
    internal val coreDisplayFilterDefinitionType: CoreDisplayFilterDefinitionType
) {
    /**
     * Unknown display filter definition type.
     */
    public object Unknown: DisplayFilterDefinitionType(CoreDisplayFilterDefinitionType.UNKNOWN)

    /**
     * A display filter definition, where the
     * specific features to be displayed are defined by the user.
     */
    public object ManualDisplayFilterDefinition: DisplayFilterDefinitionType(
        CoreDisplayFilterDefinitionType.MANUALDISPLAYFILTERDEFINITION
    )

    /**
     * A display filter definition type, where the
     * specific features to be displayed are defined by a certain scale range.
     */
    public object ScaleDisplayFilterDefinition: DisplayFilterDefinitionType(
        CoreDisplayFilterDefinitionType.SCALEDISPLAYFILTERDEFINITION
    )

    /**
     * Maps core values to the public singletons, so callers can compare results with === or match
     * them in a when.
     */
    internal object Factory {
        fun convertToPublic(
            coreDisplayFilterDefinitionType: CoreDisplayFilterDefinitionType
        ): DisplayFilterDefinitionType =
            when (coreDisplayFilterDefinitionType) {
                // No else branch: if the core type gains a constant, this stops compiling until a
                // matching public object and branch are added.
                CoreDisplayFilterDefinitionType.UNKNOWN -> Unknown
                CoreDisplayFilterDefinitionType.MANUALDISPLAYFILTERDEFINITION ->
                    ManualDisplayFilterDefinition
                CoreDisplayFilterDefinitionType.SCALEDISPLAYFILTERDEFINITION ->
                    ScaleDisplayFilterDefinition
            }
    }
}
