package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreSpaceEffect

/**
 * Holds the effect created by displaying no atmosphere or ground.
 */
public sealed class SpaceEffect(
    internal val coreSpaceEffect: CoreSpaceEffect
) {
    /**
     * Displays realistic space effect.
     */
    public object Stars : SpaceEffect(CoreSpaceEffect.STARS)

    /**
     * Removes the empty space around the globe by filling it with the color of
     * atmosphere, meaning that the empty space is the same color as the surrounding
     * normal atmosphere.
     */
    public object Transparent : SpaceEffect(CoreSpaceEffect.TRANSPARENT)

    internal object Factory {
        /**
         * Each core value yields the object built with it. There is no else branch, so every core
         * constant must be listed for this to compile.
         */
        fun convertToPublic(coreSpaceEffect: CoreSpaceEffect): SpaceEffect {
            return when (coreSpaceEffect) {
                CoreSpaceEffect.STARS -> Stars
                CoreSpaceEffect.TRANSPARENT -> Transparent
            }
        }
    }
}
