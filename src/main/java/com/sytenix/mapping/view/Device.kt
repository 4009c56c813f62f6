package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreDevice
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * This class contains the device related information needed to launch ArcGIS Maps SDK
 * runtime.
 */
public class Device(internal val coreDevice: CoreDevice) {
    public companion object {

        /**
         * Allocates a new 3D context backed by OpenGL framebuffer.
         */
        public fun createOgl(): Device {
            // Each call allocates a new OpenGL-backed context. The !! throws if the core returns
            // null.
            return Factory.convertToPublic(CoreDevice.createOGL())!!
        }
    }

    internal object Factory : WrappingFactory<CoreDevice, Device>({ Device(it) })
}
