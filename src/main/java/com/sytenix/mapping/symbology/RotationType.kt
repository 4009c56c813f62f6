package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreRotationType

/**
 * Rotation type determines whether symbol is rotated using an arithmetic or geographic angle.
 * This property is only applicable to marker symbols.
 */
public sealed class RotationType (
    /**
     * The [CoreRotationType] wrapped by this RotationType.
     */
    internal val coreRotationType: CoreRotationType
) {
    /**
     * The angle is arithmetic, with 0 degrees east, increasing in a counterclockwise direction.
     */
    public object Arithmetic : RotationType(CoreRotationType.ARITHMETIC)
    /**
     * The angle is geographic with 0 degrees north, increasing in a clockwise direction.
     */
    public object Geographic : RotationType(CoreRotationType.GEOGRAPHIC)

    /**
     * Angles follow different conventions. For example, 90 is north when Arithmetic and east when
     * Geographic, because geographic = 90 − arithmetic (mod 360).
     */
    public object Factory {
        public fun convertToPublic(coreRotationType: CoreRotationType): RotationType =
            when (coreRotationType) {
                CoreRotationType.ARITHMETIC -> Arithmetic
                CoreRotationType.GEOGRAPHIC -> Geographic
            }
    }

}
