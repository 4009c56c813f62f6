package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreTextAntialiasingMode

/**
 * Identifies the anti-aliasing mode to use for text symbols.
 */
public sealed class TextAntialiasingMode(internal val coreTextAntialiasingMode: CoreTextAntialiasingMode) {

    /**
     * No text anti-aliasing.
     */
    public object None : TextAntialiasingMode(CoreTextAntialiasingMode.NONE)

    /**
     * Anti-aliasing on for text.
     */
    public object Normal : TextAntialiasingMode(CoreTextAntialiasingMode.NORMAL)

    /**
     * Force text anti-aliasing on.
     */
    public object Force : TextAntialiasingMode(CoreTextAntialiasingMode.FORCE)

    internal object Factory {
        /**
         * Each core constant maps to a single shared object, so results can be compared with ===.
         * A core constant without a branch here fails to compile.
         */
        fun convertToPublic(coreTextAntialiasingMode: CoreTextAntialiasingMode): TextAntialiasingMode = when (coreTextAntialiasingMode) {
            CoreTextAntialiasingMode.NONE -> None
            CoreTextAntialiasingMode.NORMAL -> Normal
            CoreTextAntialiasingMode.FORCE -> Force
        }
    }
}
