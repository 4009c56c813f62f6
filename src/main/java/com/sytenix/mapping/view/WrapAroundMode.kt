package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreWrapAroundMode

/**
 * This property decides when the MapView will wrap around if supported. Wrapping around enables a MapView to repeat, or
 * cycle, its contents in a horizontal direction, linking the vertical edges from the date line on the left to the date
 * line on the right (at 180th meridian or longitude).
 */
public sealed class WrapAroundMode(internal val coreWrapAroundMode: CoreWrapAroundMode) {

    /**
     * Wrap around is enabled when the SpatialReference supports it.
     */
    public object EnabledWhenSupported : WrapAroundMode(CoreWrapAroundMode.ENABLEDWHENSUPPORTED)

    /**
     * Wrap around is disabled.
     */
    public object Disabled : WrapAroundMode(CoreWrapAroundMode.DISABLED)

    internal object Factory {
        /**
         * The return type is inferred as WrapAroundMode from the two object branches. As an
         * exhaustive `when` over the core enum, it stops compiling if a core value is left
         * unmapped.
         */
        fun convertToPublic(coreWrapAroundMode: CoreWrapAroundMode) = when (coreWrapAroundMode) {
            CoreWrapAroundMode.ENABLEDWHENSUPPORTED -> EnabledWhenSupported
            CoreWrapAroundMode.DISABLED -> Disabled
        }
    }
}
