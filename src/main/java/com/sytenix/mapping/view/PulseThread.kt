package com.sytenix.mapping.view

import com.sytenix.internal.jni.CorePulseThread

/**
 * @nodoc Internal use only.
 * Represents options for function on which to invoke the application's pulse function.
 * The pulse function is the method invoked by the system to allow an application to perform
 * its periodic update pulse during an interactive experience.
 */
public sealed class PulseThread(
    internal val corePulseThread: CorePulseThread,
) {

    /**
     * The application pulse function runs on the user interface thread.
     */
    public object UseGeoView : PulseThread(CorePulseThread.USEGEOVIEW)

    /**
     * The application pulse function runs on a user-defined thread.
     */
    public object UserDefined : PulseThread(CorePulseThread.USERDEFINED)

    internal object Factory {

        /**
         * This `when` is exhaustive with no `else`, so a new `CorePulseThread` constant fails
         * compilation until it is mapped here. Each result is a singleton, so identity comparison
         * holds.
         */
        fun convertToPublic(corePulseThread: CorePulseThread): PulseThread = when (corePulseThread) {
            CorePulseThread.USEGEOVIEW -> UseGeoView
            CorePulseThread.USERDEFINED -> UserDefined
        }
    }
}
