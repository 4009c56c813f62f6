package com.sytenix.hydrography

import com.sytenix.internal.jni.CoreENCPointSymbolizationType

/**
 * The point symbolization type used for ENC features.
 */
public sealed class EncPointSymbolizationType(
    internal val coreEncPointSymbolizationType: CoreENCPointSymbolizationType
) {
    /**
     * Display ENC features as ARCS symbols.
     */
    public object Simplified : EncPointSymbolizationType(CoreENCPointSymbolizationType.SIMPLIFIED)

    /**
     * Display ENC features as paper chart symbols.
     */
    public object PaperChart : EncPointSymbolizationType(CoreENCPointSymbolizationType.PAPERCHART)

    /**
     * The when below has no else, so a new core constant stops compilation until it is mapped
     * here.
     */
    public object Factory {
        public fun convertToPublic(coreEncPointSymbolizationType: CoreENCPointSymbolizationType): EncPointSymbolizationType {
            return when (coreEncPointSymbolizationType) {
                // Each core value maps to one singleton, so results can be compared by identity.
                CoreENCPointSymbolizationType.SIMPLIFIED -> Simplified
                CoreENCPointSymbolizationType.PAPERCHART -> PaperChart
            }
        }
    }
}
