package com.obmenix.ma.android.data

import android.annotation.SuppressLint

import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

/**
 * Represents a time in the day that can easily be converted to a string value
 *
 * @param hour: [Int] the hour value in 24 hour format
 * @param minute: [Int] the minute value in 24 hour format
 **/
@SuppressLint("NewApi")
data class TimePair(val hour: Int, val minute: Int) {

    /**
     * LocalTime.of throws DateTimeException unless hour is 0..23 and minute is 0..59. The
     * constructor checks neither.
     */
    val toLocalTime: LocalTime
        get() = LocalTime.of(hour, minute)

    /**
     * For example, TimePair(14, 5) formats as "2:05 PM" in a US English locale with SHORT.
     */
    fun toLocalString(format: FormatStyle = FormatStyle.SHORT): String = toLocalTime.format(DateTimeFormatter.ofLocalizedTime(format))

}
