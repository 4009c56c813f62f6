/*
 * Mirrors each core extrusion mode as a singleton subclass that carries its core value. Factory
 * maps a core value back to the matching singleton, so callers compare modes by identity.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreExtrusionMode

public sealed class ExtrusionMode(internal val coreExtrusionMode: CoreExtrusionMode) {

    public object None : ExtrusionMode(CoreExtrusionMode.NONE)

    public object Minimum : ExtrusionMode(CoreExtrusionMode.MINIMUM)

    public object Maximum : ExtrusionMode(CoreExtrusionMode.MAXIMUM)

    public object AbsoluteHeight : ExtrusionMode(CoreExtrusionMode.ABSOLUTEHEIGHT)

    public object BaseHeight : ExtrusionMode(CoreExtrusionMode.BASEHEIGHT)

    internal object Factory {

        /**
         * Converts a [CoreExtrusionMode] object to a [ExtrusionMode] object.
         */
        internal fun convertToPublic(coreExtrusionMode: CoreExtrusionMode): ExtrusionMode {
            // This when has no else branch, so it compiles only while these five cases cover every
            // CoreExtrusionMode value. A new core value needs both a new subclass and a case here.
            return when (coreExtrusionMode) {
                CoreExtrusionMode.NONE -> None
                CoreExtrusionMode.MINIMUM -> Minimum
                CoreExtrusionMode.MAXIMUM -> Maximum
                CoreExtrusionMode.ABSOLUTEHEIGHT -> AbsoluteHeight
                CoreExtrusionMode.BASEHEIGHT -> BaseHeight
            }
        }
    }
}
