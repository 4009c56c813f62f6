package com.sytenix.internal.kotlinextensions

import android.util.DisplayMetrics
import kotlin.math.roundToInt

/**
 * True if this value is less than or equal to [other]. False if either is NaN.
 */
internal infix fun Double.lte(other: Double): Boolean = this <= other

/**
 * Converts [dp] density independent pixels to whole pixels of the display.
 */
internal fun dpToPixels(dp: Double, displayMetrics: DisplayMetrics): Int =
    (dp * displayMetrics.density).roundToInt()

/**
 * Converts [pixels] to density independent pixels for the display [density].
 */
internal fun pixelsToDp(pixels: Int, density: Float): Double = pixels / density.toDouble()
