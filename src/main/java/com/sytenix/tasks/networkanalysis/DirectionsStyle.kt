/*
 * Wraps each native directions style in a public singleton that keeps its core value for the way
 * back, while Factory maps core values to those singletons.
 */
package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreDirectionsStyle

/**
 * Provides options for the styles of directions.
 */
public sealed class DirectionsStyle(internal val coreDirectionsStyle: CoreDirectionsStyle) {

    /**
     * Desktop-style directions.
     */
    public object Desktop : DirectionsStyle(CoreDirectionsStyle.DESKTOP)

    /**
     * Navigation-style directions.
     */
    public object Navigation : DirectionsStyle(CoreDirectionsStyle.NAVIGATION)

    /**
     * Campus-style directions.
     */
    public object Campus : DirectionsStyle(CoreDirectionsStyle.CAMPUS)

    internal object Factory {
        /**
         * Always returns the shared object for a core value, so callers can compare results with
         * == or is.
         */
        fun convertToPublic(coreDirectionsStyle: CoreDirectionsStyle): DirectionsStyle {
            // The when has no else branch, so a new CoreDirectionsStyle value fails compilation
            // until it is mapped here.
            return when (coreDirectionsStyle) {
                CoreDirectionsStyle.DESKTOP -> Desktop
                CoreDirectionsStyle.NAVIGATION -> Navigation
                CoreDirectionsStyle.CAMPUS -> Campus
            }
        }
    }
}
