package com.sytenix.mapping.symbology.raster

import com.sytenix.internal.jni.CoreColorRamp
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Specifies preset color combinations that act as a color ramp.
 */
public class ColorRamp(internal val coreColorRamp: CoreColorRamp) {

    /**
     * A factory for creating instances of [ColorRamp] from their internal
     * implementation type ([CoreColorRamp]).
     */
    public object Factory :
        WrappingFactory<CoreColorRamp, ColorRamp>({ ColorRamp(it) })

    public companion object {

        /**
         * Creates a [ColorRamp] with the given preset color ramp type and number of colors.
         *
         * @param type of the colorRamp that needs to be generated.
         * @param size of the colorRamp that needs to be generated.
         */
        public fun create(type: PresetColorRampType, size: Long): ColorRamp? {
            // Every call creates a new core ramp; nothing is cached. The result is nullable
            // because it passes through the Factory, and size is handed to the core unchanged as a
            // Long.
            return Factory.convertToPublic(
                CoreColorRamp.createWithPresetColorRampTypeAndSize(
                    type.corePresetColorRampType,
                    size
                )
            )
        }

    }
}
