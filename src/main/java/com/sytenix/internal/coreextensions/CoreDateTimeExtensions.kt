/*
 * Renders an Instant as text in the device's local time zone, choosing the layout from a
 * CoreDateTimeFormat value. formatInstant converts the Instant to local date and time, then
 * formats it with the formatter property. That property maps most cases to a PopupDateFormat
 * formatter and builds the two time-only patterns directly.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreDateTimeFormat
import com.sytenix.mapping.popup.PopupDateFormat
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * Formats an [Instant] into a string following the [CoreDateTimeFormat]'s format pattern.
 */
internal fun CoreDateTimeFormat.formatInstant(instant: Instant): String {
    // The default zone is read on each call, so the output follows zone changes; for example,
    // 12:00 UTC in a UTC+2 zone formats as 14:00.
    return LocalDateTime.ofInstant(instant, ZoneId.systemDefault()).format(formatter)
}

/**
 * The date time formatter to use for the date time format.
 */
internal val CoreDateTimeFormat.formatter: DateTimeFormatter
    get() = when (this) {
        CoreDateTimeFormat.DAYSHORTMONTHYEAR-> PopupDateFormat.DayShortMonthYear.formatter
        CoreDateTimeFormat.LONGDATE -> PopupDateFormat.LongDate.formatter
        CoreDateTimeFormat.LONGMONTHDAYYEAR -> PopupDateFormat.LongMonthDayYear.formatter
        CoreDateTimeFormat.LONGMONTHYEAR -> PopupDateFormat.LongMonthYear.formatter
        // 24-hour clock with seconds, so 2:05:09 PM renders as 14:05:09.
        CoreDateTimeFormat.LONGTIME -> DateTimeFormatter.ofPattern("HH:mm:ss")
        CoreDateTimeFormat.SHORTDATE -> PopupDateFormat.ShortDate.formatter
        CoreDateTimeFormat.SHORTDATELE -> PopupDateFormat.ShortDateLe.formatter
        CoreDateTimeFormat.SHORTDATELELONGTIME -> PopupDateFormat.ShortDateLeLongTime.formatter
        CoreDateTimeFormat.SHORTDATELELONGTIME24 -> PopupDateFormat.ShortDateLeLongTime24.formatter
        CoreDateTimeFormat.SHORTDATELESHORTTIME -> PopupDateFormat.ShortDateLeShortTime.formatter
        CoreDateTimeFormat.SHORTDATELESHORTTIME24 -> PopupDateFormat.ShortDateLeShortTime24.formatter
        CoreDateTimeFormat.SHORTDATELONGTIME -> PopupDateFormat.ShortDateLongTime.formatter
        CoreDateTimeFormat.SHORTDATELONGTIME24 -> PopupDateFormat.ShortDateLongTime24.formatter
        CoreDateTimeFormat.SHORTDATESHORTTIME -> PopupDateFormat.ShortDateShortTime.formatter
        CoreDateTimeFormat.SHORTDATESHORTTIME24 -> PopupDateFormat.ShortDateShortTime24.formatter
        CoreDateTimeFormat.SHORTMONTHYEAR -> PopupDateFormat.ShortMonthYear.formatter
        // Same 24-hour clock without seconds, so 2:05:09 PM renders as 14:05.
        CoreDateTimeFormat.SHORTTIME -> DateTimeFormatter.ofPattern("HH:mm")
        CoreDateTimeFormat.YEAR -> PopupDateFormat.Year.formatter
    }
