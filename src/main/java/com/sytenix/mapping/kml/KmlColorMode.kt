package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLColorMode

/**
 * The color mode for a [KmlColorStyle].
 *
 * @see [KmlColorStyle.mode]
 */
public sealed class KmlColorMode(internal val coreKmlColorMode: CoreKMLColorMode) {

    /** Indicates that style color is represented in normal RGBA mode.  */
    public object Normal : KmlColorMode(CoreKMLColorMode.NORMAL)

    /** Indicates that style color is to be interpreted as random colors.  */
    public object Random : KmlColorMode(CoreKMLColorMode.RANDOM)

    /**
     * Returns the shared singletons. The when has no else branch, so a new core color mode breaks
     * compilation until it is mapped here.
     */
    public object Factory {
        public fun convertToPublic(coreKmlColorMode: CoreKMLColorMode): KmlColorMode =
            when (coreKmlColorMode) {
                CoreKMLColorMode.NORMAL -> Normal
                CoreKMLColorMode.RANDOM -> Random
            }
    }
}
