@file:JvmName("DoubleXYKt")

package com.sytenix.mapping.view

/**
 * Converts a [DoubleXY] object into a two-length DoubleArray
 */
public fun DoubleXY.toDoubleArray(): DoubleArray {
    // The order x then y matches how Factory.convertToPublic reads index 0 and index 1.
    return doubleArrayOf(x, y)
}

/**
 * A new DoubleXY is built on every access, but instances compare equal by value.
 */
public val DoubleXY.Companion.zero: DoubleXY
    get() = DoubleXY(0.0, 0.0)
