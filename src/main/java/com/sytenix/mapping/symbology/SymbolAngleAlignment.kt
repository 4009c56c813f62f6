/*
 * Pairs each native angle alignment value with a singleton subclass holding it, and turns native
 * values back into those singletons through the Factory function.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreSymbolAngleAlignment

/**
 * How the angle of a symbol is aligned.
 */
public sealed class SymbolAngleAlignment(
    internal val coreSymbolAngleAlignment: CoreSymbolAngleAlignment
) {

    public object Map : SymbolAngleAlignment(CoreSymbolAngleAlignment.MAP)

    public object Screen : SymbolAngleAlignment(CoreSymbolAngleAlignment.SCREEN)

    internal object Factory {
        /**
         * The when has no else branch, so it must cover every core value to compile.
         */
        fun convertToPublic(coreSymbolAngleAlignment: CoreSymbolAngleAlignment): SymbolAngleAlignment {
            return when (coreSymbolAngleAlignment) {
                CoreSymbolAngleAlignment.MAP -> {
                    Map
                }

                CoreSymbolAngleAlignment.SCREEN -> {
                    Screen
                }
            }
        }
    }
}
