package com.sytenix.hydrography

import com.sytenix.internal.jni.CoreENCAreaSymbolizationType

/**
 * The symbolization type for areas.
 */
public sealed class EncAreaSymbolizationType private constructor(
    internal val coreEncAreaSymbolizationType: CoreENCAreaSymbolizationType
) {
    /**
     * Only use symbols in the plain subcell for color and pattern-fill. Do not use viewing group to filter
     * (simplified-style) point and line symbols.
     */
    public object Plain : EncAreaSymbolizationType(CoreENCAreaSymbolizationType.PLAIN)

    /**
     * Use symbols for all subcells with viewing group filters.
     */
    public object Symbolized : EncAreaSymbolizationType(CoreENCAreaSymbolizationType.SYMBOLIZED)

    internal object Factory {
        /**
         * The when has no else branch, so a new core value without a case here fails to compile.
         * Each case returns a shared singleton, so identity comparison works.
         */
        fun convertToPublic(coreEncAreaSymbolizationType: CoreENCAreaSymbolizationType): EncAreaSymbolizationType =
            when (coreEncAreaSymbolizationType) {
                CoreENCAreaSymbolizationType.PLAIN -> Plain
                CoreENCAreaSymbolizationType.SYMBOLIZED -> Symbolized
            }
    }
}
