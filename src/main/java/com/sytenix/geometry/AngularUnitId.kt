package com.sytenix.geometry

import com.sytenix.internal.jni.CoreAngularUnitId

/**
 * A sealed class that enumerates angular units. The value 'Other' indicates the units used
 * cannot be indicated with the available units.
 */
public sealed class AngularUnitId private constructor(internal val coreAngularUnitId: CoreAngularUnitId) {

    /**
     * An angular unit used to indicate another unit not contained in this list.
     */
    public object Other : AngularUnitId(CoreAngularUnitId.OTHER)

    /**
     * An angular unit used to represent degrees.
     */
    public object Degrees : AngularUnitId(CoreAngularUnitId.DEGREES)

    /**
     * An angular unit used to represent grads.
     */
    public object Grads : AngularUnitId(CoreAngularUnitId.GRADS)

    /**
     * An angular unit used to represent minutes.
     */
    public object Minutes : AngularUnitId(CoreAngularUnitId.MINUTES)

    /**
     * An angular unit used to represent radians.
     */
    public object Radians : AngularUnitId(CoreAngularUnitId.RADIANS)

    /**
     * An angular unit used to represent seconds.
     */
    public object Seconds : AngularUnitId(CoreAngularUnitId.SECONDS)

    internal object Factory {
        /**
         * The `when` has no else branch. A new CoreAngularUnitId value therefore fails to compile
         * until it is mapped here.
         */
        fun convertToPublic(coreAngularUnitId: CoreAngularUnitId): AngularUnitId = when (coreAngularUnitId) {
            // Other is a mapping of its own, not a fallback for unknown values. Each result is a
            // singleton object, so identity checks hold.
            CoreAngularUnitId.OTHER -> Other
            CoreAngularUnitId.DEGREES -> Degrees
            CoreAngularUnitId.GRADS -> Grads
            CoreAngularUnitId.MINUTES -> Minutes
            CoreAngularUnitId.RADIANS -> Radians
            CoreAngularUnitId.SECONDS -> Seconds
        }
    }
}
