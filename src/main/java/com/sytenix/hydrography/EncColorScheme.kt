package com.sytenix.hydrography

import com.sytenix.internal.jni.CoreENCColorScheme

/**
 * The way to render a Chart Portrayal (API connected to ECDIS).
 */
public sealed class EncColorScheme private constructor(
    internal val coreEncColorScheme: CoreENCColorScheme
) {
    /**
     * Day color scheme.
     */
    public object Day : EncColorScheme(CoreENCColorScheme.DAY)

    /**
     * Dusk color scheme.
     */
    public object Dusk : EncColorScheme(CoreENCColorScheme.DUSK)

    /**
     * Night color scheme.
     */
    public object Night : EncColorScheme(CoreENCColorScheme.NIGHT)

    internal object Factory {
        /**
         * Exhaustive with no else branch, so a new core color scheme must be mapped here before
         * this compiles. Callers receive the shared singleton objects.
         */
        fun convertToPublic(coreEncColorScheme: CoreENCColorScheme): EncColorScheme =
            when (coreEncColorScheme) {
                CoreENCColorScheme.DAY -> Day
                CoreENCColorScheme.DUSK -> Dusk
                CoreENCColorScheme.NIGHT -> Night
            }
    }
}
