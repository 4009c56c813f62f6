/*
 * Mirrors the core terminal directionality enum as two public singletons, each holding its core
 * constant. Factory maps core values back to those singletons.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityTerminalDirectionality

/**
 * The directionality of wires at the junction.
 */
public sealed class UtilityTerminalDirectionality {
    /**
     * Lets a public directionality be turned back into the core value it came from.
     */
    internal abstract val coreUtilityTerminalDirectionality: CoreUtilityTerminalDirectionality

    /**
     * The edge and junction have unidirectional flow.
     */
    public object Unidirectional: UtilityTerminalDirectionality() {
        override val coreUtilityTerminalDirectionality = CoreUtilityTerminalDirectionality.UNIDIRECTIONAL
    }

    /**
     * The edge and junction have bi-directional flow.
     */
    public object Bidirectional: UtilityTerminalDirectionality() {
        override val coreUtilityTerminalDirectionality = CoreUtilityTerminalDirectionality.BIDIRECTIONAL
    }

    internal object Factory {
        /**
         * Returns the same singleton object every time for a given constant, so callers can
         * compare results by identity or ==.
         */
        fun convertToPublic(coreUtilityTerminalDirectionality: CoreUtilityTerminalDirectionality): UtilityTerminalDirectionality =
            when(coreUtilityTerminalDirectionality) {
                CoreUtilityTerminalDirectionality.UNIDIRECTIONAL -> Unidirectional
                CoreUtilityTerminalDirectionality.BIDIRECTIONAL -> Bidirectional
            }

    }
}
