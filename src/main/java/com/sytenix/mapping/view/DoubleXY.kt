/*
 * Holds an immutable pair of doubles with component-wise arithmetic, a Euclidean length and
 * conversion from a native two-element array.
 */
package com.sytenix.mapping.view

import kotlin.math.abs
import kotlin.math.hypot

public data class DoubleXY(
    public val x: Double,
    public val y: Double
) {
    public companion object;

    public val absoluteValue: DoubleXY
        get() = copy(x = abs(x), y = abs(y))

    /**
     * hypot avoids intermediate overflow; for (3, 4) this returns 5.
     */
    public fun length(): Double = hypot(x, y)

    public operator fun plus(other: DoubleXY): DoubleXY =
        DoubleXY(x + other.x, y + other.y)

    public operator fun minus(other: DoubleXY): DoubleXY =
        DoubleXY(x - other.x, y - other.y)

    public operator fun div(divisor: Double): DoubleXY =
        DoubleXY(x / divisor, y / divisor)

    override fun toString(): String =
        "${javaClass.simpleName}($x, $y)"

    public object Factory {
        /**
         * Reads only indices 0 and 1; a shorter array throws, and extra entries are ignored.
         */
        internal fun convertToPublic(coreCoordinate: DoubleArray): DoubleXY {
            return DoubleXY(coreCoordinate[0], coreCoordinate[1])
        }
    }
}
