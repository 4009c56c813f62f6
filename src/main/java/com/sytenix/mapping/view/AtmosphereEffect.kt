/*
 * Wraps the three CoreAtmosphereEffect modes as singleton objects of a sealed class; each holds
 * its core constant, and Factory converts a core constant back to its object.
 */
package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreAtmosphereEffect

/**
 * The rendering mode for atmosphere.
 */
public sealed class AtmosphereEffect private constructor(internal val coreAtmosphereEffect: CoreAtmosphereEffect) {

    public object None : AtmosphereEffect(CoreAtmosphereEffect.NONE)
    public object HorizonOnly : AtmosphereEffect(CoreAtmosphereEffect.HORIZONONLY)
    public object Realistic : AtmosphereEffect(CoreAtmosphereEffect.REALISTIC)

    internal object Factory {
        /**
         * There is no else branch, so a new core mode breaks compilation here.
         */
        fun convertToPublic(coreAtmosphereEffect: CoreAtmosphereEffect): AtmosphereEffect =
            when (coreAtmosphereEffect) {
                CoreAtmosphereEffect.NONE -> None
                CoreAtmosphereEffect.HORIZONONLY -> HorizonOnly
                CoreAtmosphereEffect.REALISTIC -> Realistic
            }
    }
}
