package com.obmenix.ma.android.data

import android.annotation.SuppressLint

import com.obmenix.ma.android.util.toISO8601
import com.obmenix.ma.android.util.toISO8601EndOfDay

import java.util.Calendar

import org.threeten.bp.LocalDate
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

/**
 * Zero in any field marks the triple as empty. Every formatter below checks isEmpty before it
 * builds a LocalDate.
 */
@SuppressLint("NewApi")
data class DateTriple(
    val year: Int = 0,
    val month: Int = 0,
    val day: Int = 0
) {

    /**
     * Construct a [DateTriple] from a LocalDate. If localDate is null, this will create an empty [DateTriple]
     **/
    constructor(localDate: LocalDate?) : this(localDate?.year ?: 0, localDate?.monthValue ?: 0, localDate?.dayOfMonth ?: 0)

    /**
     * Construct a [DateTriple] from a ZonedDateTime. If zonedDateTime is null, this will create an  empty [DateTriple].
     **/
    constructor(zonedDateTime: ZonedDateTime?) : this(zonedDateTime?.year ?: 0, zonedDateTime?.monthValue ?: 0, zonedDateTime?.dayOfMonth ?: 0)

    /**
     * Calendar.MONTH is zero-based while LocalDate.monthValue is 1..12, so add one. For example, a
     * Calendar set to March returns 2, which is stored as 3.
     */
    constructor(calendar: Calendar) : this(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))

    /**
     * @return [Boolean] that returns true if any of the values (month, year or day) are 0
     **/
    fun isEmpty(): Boolean = year == 0 || month == 0 || day == 0

    /**
     * Compares against the current date in the system default zone. An empty triple never matches.
     */
    fun isToday(): Boolean {
        val now = LocalDate.now()
        return year == now.year
            && month == now.monthValue
            && day == now.dayOfMonth
    }

    /**
     * Return an iso 8601 string with the given [year], [month], and [day]
     *
     * @return [String] with iso 8601 format with the (year, month, and day) values; or an empty string if [isEmpty] is true;
     **/
    val toIso8601: String
        get() = if (isEmpty()) "" else toLocalDate.toISO8601()

    /**
     * Returns an empty string when the triple is empty. This keeps LocalDate.of, which throws on
     * zero or out-of-range fields, from running.
     */
    val toIso8601EndOfDay: String
        get() = if (isEmpty()) "" else toLocalDate.toISO8601EndOfDay()

    /**
     * @return [LocalDate] with the given [year], [month], and [day]
     **/
    val toLocalDate: LocalDate
        get() = LocalDate.of(year, month, day)

    /**
     * @return [String] with ([FormatStyle]) locale specific date format for the given [year], [month], and [day]
     **/
    fun toLocalString(format: FormatStyle = FormatStyle.SHORT): String = (if (isEmpty()) "" else toLocalDate.format(DateTimeFormatter.ofLocalizedDate(format)))
}
