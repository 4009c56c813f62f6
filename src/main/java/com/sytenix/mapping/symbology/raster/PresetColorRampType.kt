package com.sytenix.mapping.symbology.raster

import com.sytenix.internal.jni.CorePresetColorRampType

/**
 * Represents a preset color ramp type.
 */
public sealed class PresetColorRampType(
    internal val corePresetColorRampType: CorePresetColorRampType) {
    /**
     * No predefined color ramp.
     */
    public object None: PresetColorRampType(CorePresetColorRampType.NONE)

    /**
     * The predefined elevation color ramp.
     */
    public object Elevation: PresetColorRampType(CorePresetColorRampType.ELEVATION)

    /**
     * The predefined DEM screen color ramp.
     */
    public object DemScreen: PresetColorRampType(CorePresetColorRampType.DEMSCREEN)

    /**
     * The predefined DEM light color ramp.
     */
    public object DemLight: PresetColorRampType(CorePresetColorRampType.DEMLIGHT)

    internal object Factory {
        /**
         * The when has no else branch, so a new CorePresetColorRampType value will not compile
         * without a case here. Every case returns a singleton, so == and identity agree.
         */
        fun convertToPublic(corePresetColorRampType: CorePresetColorRampType): PresetColorRampType {
            return when (corePresetColorRampType) {
                CorePresetColorRampType.NONE -> None
                CorePresetColorRampType.ELEVATION -> Elevation
                CorePresetColorRampType.DEMSCREEN -> DemScreen
                CorePresetColorRampType.DEMLIGHT -> DemLight
            }
        }
    }
}
