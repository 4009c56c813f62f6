/*
 * Maps anti-aliasing modes between the native core enum and public singleton objects: each sealed
 * subclass object carries its core value for passing to the core, and Factory.convertToPublic
 * turns a core value back into the matching object.
 */
package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreAntialiasingMode

/**
 * Specifies a mode to provide anti-aliasing for rendering vector maps.
 */
public sealed class AntialiasingMode(
    internal val coreAntialiasingMode: CoreAntialiasingMode
) {
    /** No anti-aliasing. */
    public object None : AntialiasingMode(CoreAntialiasingMode.NONE)

    /** Fastest anti-aliasing. */
    public object Fastest : AntialiasingMode(CoreAntialiasingMode.FASTEST)

    /** Fast anti-aliasing. */
    public object Fast : AntialiasingMode(CoreAntialiasingMode.FAST)

    /** Normal anti-aliasing. */
    public object Normal : AntialiasingMode(CoreAntialiasingMode.NORMAL)

    /** Best anti-aliasing. */
    public object Best : AntialiasingMode(CoreAntialiasingMode.BEST)

    public object Factory {
        public fun convertToPublic(
            coreAntialiasingMode: CoreAntialiasingMode
        ): AntialiasingMode {
            // The when covers every core constant with no else branch, so adding a core constant
            // stops compilation until a matching branch is added here.
            return when(coreAntialiasingMode) {
                CoreAntialiasingMode.NONE -> None
                CoreAntialiasingMode.FASTEST -> Fastest
                CoreAntialiasingMode.FAST -> Fast
                CoreAntialiasingMode.NORMAL -> Normal
                CoreAntialiasingMode.BEST -> Best
            }
        }
    }
}
