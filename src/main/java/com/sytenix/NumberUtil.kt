package com.sytenix

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.abs

/**
 * Conversion helpers for values of unknown type, and number formatting for the core library's
 * number callback.
 */
internal object NumberUtil {

  /**
   * Determines if the input parameter is a numeric.
   *
   * @param value the input value
   * @returns true if the input is numeric
   */
  fun isNumeric(value: Any?): Boolean {
    if (value is Number) {
      return true
    }
    return value is String && try {
      value.toDouble()
      true
    } catch (ex: NumberFormatException) {
      false
    }
  }

  /**
   * Converts an input value to integer.
   *
   * @param value the input value to be converted to primitive integer
   * @returns converted integer
   */
  fun getIntegerValue(value: Any?): Int {
    // Null and types other than Number or String give 0. A Number is narrowed by toInt, so 2.9
    // gives 2, and a String that does not parse throws NumberFormatException.
    var integerValue: Int = 0
    when (value) {
      is Number -> integerValue = value.toInt()
      is String -> integerValue = value.toInt()
    }
    return integerValue
  }

  /**
   * Converts an input value to a long.
   *
   * @param value the input value to be converted to primitive long
   * @returns converted long
   */
  fun getLongValue(value: Any?): Long {
    // Same rules as getIntegerValue: 0 for null or other types, and an unparsable String throws.
    var longValue: Long = 0
    when (value) {
      is Number -> longValue = value.toLong()
      is String -> longValue = value.toLong()
    }
    return longValue
  }

  /**
   * Converts an input value to float.
   *
   * @param value the input value to be converted to primitive float
   * @returns converted float
   */
  fun getFloatValue(value: Any?): Float {
    // Same rules as getIntegerValue: 0 for null or other types, and an unparsable String throws.
    var floatValue: Float = 0f
    when (value) {
      is Number -> floatValue = value.toFloat()
      is String -> floatValue = value.toFloat()
    }
    return floatValue
  }

  /**
   * Converts an input value to double.
   *
   * @param value the input value to be converted to primitive double
   * @returns converted double
   */
  fun getDoubleValue(value: Any?): Double {
    // Same rules as getIntegerValue: 0 for null or other types, and an unparsable String throws.
    var doubleValue: Double = 0.0
    when (value) {
      is Number -> doubleValue = value.toDouble()
      is String -> doubleValue = value.toDouble()
    }
    return doubleValue
  }

  /**
   * Determines if the input values are approximately equal.
   *
   * @param a the first number being compared
   * @param b the second number being compared
   * @param tolerance the tolerance interval
   * @return true if the two numbers are approximately equal within the given tolerance
   */
  fun approxEqual(a: Double, b: Double, tolerance: Double): Boolean {
    // Two NaNs count as equal, although NaN never equals NaN. Two equal infinities differ by NaN
    // and so are not within any tolerance.
    return a.isNaN() && b.isNaN() || abs(a - b) <= tolerance
  }

  /**
   * Formats the given number as a text, using the given [precision] argument for formatting.
   * The [precision] argument is interpreted as the number of significant digits, or the number of
   * decimal places, based on the [usedAsDecimalPlaces] argument.
   *
   * @param number the number to be formatted
   * @param precision the number of significant digits, or the number of decimal places,
   * based on the [usedAsDecimalPlaces] argument.
   * @param usedAsDecimalPlaces flag that indicates whether the [precision] argument is interpreted
   * as the number of decimal places or not (i.e., number of significant digits).
   * @param useThousandsSeparator flag that indicates if a comma separator for thousands should
   * be used
   * @returns the formatted string representation of the given number
   */
  fun formatNumber(
    number: Double,
    precision: Int,
    usedAsDecimalPlaces: Boolean,
    useThousandsSeparator: Boolean
  ): String {
    // BigDecimal(double) throws for NaN and infinities, so these are returned as "NaN" or
    // "Infinity" before it is reached.
    return if (number.isInfinite() || number.isNaN()) {
      number.toString()
    } else if (usedAsDecimalPlaces) {
      // Uses the default locale, so the separators follow the device settings.
      val nf: NumberFormat = NumberFormat.getInstance()
      nf.roundingMode = RoundingMode.HALF_UP
      nf.maximumFractionDigits = precision
      nf.minimumFractionDigits = precision
      nf.isGroupingUsed = useThousandsSeparator
      // BigDecimal holds the exact binary value, so HALF_UP works on that value. 2.675 is stored
      // just below 2.675 and gives "2.67" with 2 places.
      val exactNumber = BigDecimal(number)
      // A value that rounds to zero is formatted as zero, so no minus sign is kept.
      val roundsToZero = exactNumber.setScale(maxOf(precision, 0), RoundingMode.HALF_UP).signum() == 0
      val formattedNumber = nf.format(if (roundsToZero) BigDecimal.ZERO else exactNumber)
      formattedNumber.removeNegativeSignForZero()
    } else {
      getSignificantNumber(number, precision, useThousandsSeparator)
    }
  }

  /**
   * Returns the given number as a formatted number, using the provided [significantDigits] argument.
   * @param number the number to be formatted as a string
   * @param significantDigits the number of significant digits for the given number
   * @param useThousandsSeparator flag that indicates if a comma separator for thousands should
   * be used
   * @returns a string representation of the given number, formatted according to the given
   * significant digits
   */
  private fun getSignificantNumber(
    number: Double,
    significantDigits: Int,
    useThousandsSeparator: Boolean
  ): String {
    // create a NumberFormat without localization in order to have a culture agnostic string
    var formattedNumber = ""
    // English gives a '.' decimal separator and ASCII digits, which the BigDecimal parse and the
    // split on '.' below rely on.
    val numberFormat: NumberFormat = NumberFormat.getInstance(Locale.ENGLISH)
    val fractionDigitsAfterDecimalPoint: Int
    // Grouping stays off because grouped text would not parse as a BigDecimal or a Double.
    numberFormat.isGroupingUsed = false
    // A negative count takes the same path as 0.
    if (significantDigits > 0) {
      // set number format to get n significant digits after scientific notation
      numberFormat.applyScientificNotation(significantDigits)
      // request the representation in order to get the scientific notation
      formattedNumber = numberFormat.format(number)
      /**
       * NumberFormat returns java's scientific notation which appears as nE-m for scale. This
       * is converted to standard number notation using the BigDecimal java class, where an
       * **exponent** is used when the scale is Integer.MIN, hence toPlainString() is used.
       */
      formattedNumber = BigDecimal(formattedNumber).toPlainString()
      /**
       * Once the scientific notation is removed, the number of fraction digits of the plain
       * representation is counted so that it can be kept when the number is formatted again.
       */
      val split = "\\.".toRegex().split(formattedNumber, 2)
      // the fraction count is needed to keep the leading zeros of small decimal numbers
      fractionDigitsAfterDecimalPoint = if (split.size == 2) {
        // For example, 0.000123 with 2 digits formats as "1.2E-4", whose plain form "0.00012" has
        // 5 fraction digits. 123456 gives "120000" and 0.
        split[1].length
      } else {
        // integer numbers do not have decimal positions
        0
      }
    } else {
      // 0 significant digits will show numbers without decimal positions
      fractionDigitsAfterDecimalPoint = 0
      numberFormat.maximumFractionDigits = 0
      numberFormat.minimumFractionDigits = 0
      // This format keeps the default HALF_EVEN rounding, so 2.5 gives "2".
      formattedNumber = numberFormat.format(number)
    }

    /**
     * Once the format is applied, string representation is converted back to number
     */
    val updatedNumberFormat: NumberFormat = NumberFormat.getInstance()
    // Without this the default limit of 3 fraction digits would turn 0.00012 into "0". The
    // formatted number keeps its leading zeros instead.
    updatedNumberFormat.minimumFractionDigits = fractionDigitsAfterDecimalPoint
    updatedNumberFormat.maximumFractionDigits = fractionDigitsAfterDecimalPoint
    updatedNumberFormat.isGroupingUsed = useThousandsSeparator
    val convertedBack = formattedNumber.toDouble()
    // The result is reformatted in the default locale, so the decimal and grouping separators
    // follow the device.
    formattedNumber = updatedNumberFormat.format(convertedBack)
    // remove the minus sign if the result is 0
    formattedNumber = formattedNumber.removeNegativeSignForZero()
    return formattedNumber
  }

  /**
   * Applies a scientific notation format to this number format using the provided
   * [significantDigits] argument.
   */
  private fun NumberFormat.applyScientificNotation(significantDigits: Int) {
    // A single integer digit makes the mantissa d.ddd, so the total significant digits equal
    // significantDigits.
    maximumIntegerDigits = 1
    minimumIntegerDigits = 1
    // Only a DecimalFormat takes a pattern. Any other NumberFormat keeps its plain format.
    if (this is DecimalFormat) {
      // since we have only one digit before the the decimal point, subtract one
      // from significantDigits to match the desired number of significant digits
      val scientificNotation = "#.${"#".repeat(significantDigits - 1)}E0"
      applyPattern(scientificNotation)
    }
  }

  /**
   * Returns a number without the negative sign `-` character if this
   * formatted representation of that number is "-0".
   */
  private fun String.removeNegativeSignForZero(): String {
    return if (this == "-0") "0" else this
  }
}
