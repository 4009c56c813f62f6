package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreLightingMode

/**
 * Specifies the types of lighting used when rendering the scene.
 */
public sealed class LightingMode(internal val coreLightingMode: CoreLightingMode) {
    /**
     * No lighting is applied to the scene.
     */
    public object NoLight : LightingMode(CoreLightingMode.NOLIGHT)

    /**
     * A directional light with no shadows.
     */
    public object Light : LightingMode(CoreLightingMode.LIGHT)

    /**
     * Directional light with shadows.
     */
    public object LightAndShadows : LightingMode(CoreLightingMode.LIGHTANDSHADOWS)

    /**
     * Returns the shared singleton objects, so callers can compare modes by identity.
     */
    internal object Factory {

        /**
         * Returns the corresponding [LightingMode] from the input [CoreLightingMode] status.
         */
        fun convertToPublic(coreLightingMode: CoreLightingMode): LightingMode {
            // The `when` has no else branch, so a new CoreLightingMode constant stops this from
            // compiling until it is mapped here.
            return when (coreLightingMode) {
                CoreLightingMode.NOLIGHT -> NoLight
                CoreLightingMode.LIGHT -> Light
                CoreLightingMode.LIGHTANDSHADOWS -> LightAndShadows
            }
        }
    }
}
