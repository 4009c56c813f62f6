/*
 * Wraps each native anchor placement value in a singleton subclass that keeps that core value, so
 * a mode can be handed to native code and read back as the same object through the Factory
 * extension.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreSymbolAnchorPlacementMode

/**
 * The placement mode of a symbol anchor.
 */
public sealed class SymbolAnchorPlacementMode(
    internal val coreSymbolAnchorPlacementMode: CoreSymbolAnchorPlacementMode
) {

    public object Relative : SymbolAnchorPlacementMode(CoreSymbolAnchorPlacementMode.RELATIVE)

    public object Absolute : SymbolAnchorPlacementMode(CoreSymbolAnchorPlacementMode.ABSOLUTE)

    internal object Factory {
        /**
         * Each core value maps to one shared object, so converted results compare equal by
         * identity.
         */
        fun CoreSymbolAnchorPlacementMode.convertToPublic(): SymbolAnchorPlacementMode {
            return when (this) {
                CoreSymbolAnchorPlacementMode.RELATIVE -> {
                    Relative
                }

                CoreSymbolAnchorPlacementMode.ABSOLUTE -> {
                    Absolute
                }
            }
        }
    }
}
