package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreDeviceOrientation

/**
 * The device orientation.
 */
public sealed class DeviceOrientation(
        internal val coreDeviceOrientation: CoreDeviceOrientation,
) {
    /**
     * The device is in portrait orientation.
     */
    public object Portrait :
            DeviceOrientation(CoreDeviceOrientation.PORTRAIT)

    /**
     * The device is in landscape orientation with its top pointing to the left.
     */
    public object LandscapeLeft :
            DeviceOrientation(CoreDeviceOrientation.LANDSCAPELEFT)

    /**
     * The device is in reverse portrait orientation.
     */
    public object ReversePortrait :
            DeviceOrientation(CoreDeviceOrientation.REVERSEPORTRAIT)

    /**
     * The device is in landscape orientation with its top pointing to the right.
     */
    public object LandscapeRight :
            DeviceOrientation(CoreDeviceOrientation.LANDSCAPERIGHT)

    /**
     * There is no Unknown case. Every core orientation must map to one of the four singletons.
     */
    internal object Factory {

        /**
         * Converts the coreDeviceOrientation into its corresponding [DeviceOrientation] object.
         */
        fun convertToPublic(coreDeviceOrientation: CoreDeviceOrientation): DeviceOrientation {
            // This when has no else, so a new core orientation breaks the build until it is mapped
            // here.
            return when (coreDeviceOrientation) {
                CoreDeviceOrientation.PORTRAIT -> Portrait
                CoreDeviceOrientation.LANDSCAPELEFT -> LandscapeLeft
                CoreDeviceOrientation.REVERSEPORTRAIT -> ReversePortrait
                CoreDeviceOrientation.LANDSCAPERIGHT -> LandscapeRight
            }
        }
    }
}
