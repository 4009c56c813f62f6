package com.sytenix.mapping.symbology.raster

import com.sytenix.internal.jni.CorePansharpenType

/**
 * The pan-sharpening algorithm type.
 */
public sealed class PansharpenType(
    internal val corePansharpenType: CorePansharpenType
) {
    /**
     * No pan-sharpening algorithm.
     */
    public object None: PansharpenType(CorePansharpenType.NONE)

    /**
     * Implements the IHS pan-sharpening algorithm.
     */
    public object Ihs: PansharpenType(CorePansharpenType.IHS)

    /**
     * Implements the Brovey pan-sharpening algorithm.
     */
    public object Brovey: PansharpenType(CorePansharpenType.BROVEY)

    /**
     * Implements the Mean pan-sharpening algorithm.
     */
    public object Mean: PansharpenType(CorePansharpenType.MEAN)

    /**
     * Implements the Esri pan-sharpening algorithm.
     */
    public object Esri: PansharpenType(CorePansharpenType.ESRI)

    /**
     * Implements the Gram-Schmidt pan-sharpening algorithm.
     */
    public object GramSchmidt: PansharpenType(CorePansharpenType.GRAMSCHMIDT)

    internal object Factory {
        /**
         * The when has no else branch, so adding a value to CorePansharpenType breaks compilation
         * until a case is added here. Each case returns a singleton object, so results compare by
         * identity.
         */
        fun convertToPublic(corePansharpenType: CorePansharpenType): PansharpenType {
            return when (corePansharpenType) {
                CorePansharpenType.NONE -> None
                CorePansharpenType.IHS -> Ihs
                CorePansharpenType.BROVEY -> Brovey
                CorePansharpenType.MEAN -> Mean
                CorePansharpenType.ESRI -> Esri
                CorePansharpenType.GRAMSCHMIDT -> GramSchmidt
            }
        }
    }
}
