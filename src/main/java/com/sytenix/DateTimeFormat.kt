package com.sytenix

import com.sytenix.internal.jni.CoreDateTimeFormat

/**
 * A DateTime format describes a way of formatting dates and times in the context of the current application. The type
 * of format describes the level of detail contained in the generated string.
 *
 * Referenced by [DateField.dateTimeFormat].
 *
 * ArcGIS Maps SDK automatically formats dates according to the format and locale assigned to the field in the web map,
 * feature layer, or Desktop geodatabase. You can apply time zones from the metadata of the data source to change the
 * time zone that is used to format the date.
 *
 * Applications using the ArcGIS Maps SDK honor the user locale settings while
 * reading and writing values.
 */
public sealed class DateTimeFormat constructor(internal val coreDateTimeFormat: CoreDateTimeFormat) {
    /** A format showing only day, short month name and year. Example: 01 Apr 2023 */
    public object DayShortMonthYear : DateTimeFormat(CoreDateTimeFormat.DAYSHORTMONTHYEAR)

    /** A format showing the day of the week, long month name, day and year. Example: Sat, April 1, 2023 */
    public object LongDate : DateTimeFormat(CoreDateTimeFormat.LONGDATE)

    /** A format showing long month name, day and year. Example: April 1, 2023 */
    public object LongMonthDayYear : DateTimeFormat(CoreDateTimeFormat.LONGMONTHDAYYEAR)

    /** A format showing the long month name and full year. Example: April 2023 */
    public object LongMonthYear : DateTimeFormat(CoreDateTimeFormat.LONGMONTHYEAR)

    /** A format showing the month, day and short year. Example: 4/1/23 */
    public object ShortDate : DateTimeFormat(CoreDateTimeFormat.SHORTDATE)

    /**
     * A format showing the date in short form.
     */
    public object ShortDateLe : DateTimeFormat(CoreDateTimeFormat.SHORTDATELE)

    /**
     * A format showing date in short form and long time (including milliseconds). Example: 4/1/23, 11:59:59 PM
     * This object always displays 12 hour time, regardless of locale.
     */
    public object ShortDateLeLongTime : DateTimeFormat(CoreDateTimeFormat.SHORTDATELELONGTIME)

    /**
     * A format showing date in short form and long time (including milliseconds). Example: 4/1/23, 23:59:59
     * This object always displays 24 hour time, regardless of locale.
     */
    public object ShortDateLeLongTime24 : DateTimeFormat(CoreDateTimeFormat.SHORTDATELELONGTIME24)

    /**
     * A format showing date in short form and short time (without milliseconds). Example: 4/1/23, 11:59 PM
     * This object gets the format from ICU so uses 12 hour or 24 hour time based on locale.
     */
    public object ShortDateLeShortTime : DateTimeFormat(CoreDateTimeFormat.SHORTDATELESHORTTIME)

    /**
     * A format showing date in short form and short time (without milliseconds). Example: 4/1/23, 23:59
     * This object always displays 24 hour time, regardless of locale.
     */
    public object ShortDateLeShortTime24 : DateTimeFormat(CoreDateTimeFormat.SHORTDATELESHORTTIME24)

    /**
     * A format showing date in short form and long time (including milliseconds). Example: 4/1/23 23:59:59
     * This object gets the format from ICU so uses 12 hour or 24 hour time based on locale.
     */
    public object ShortDateLongTime : DateTimeFormat(CoreDateTimeFormat.SHORTDATELONGTIME)

    /**
     * A format showing date in short form and long time (including milliseconds). Example: 4/1/23 23:59:59
     * This object always displays 24 hour time, regardless of locale.
     */
    public object ShortDateLongTime24 : DateTimeFormat(CoreDateTimeFormat.SHORTDATELONGTIME24)

    /**
     * A format showing date in short form and short time (without milliseconds). Example: 4/1/23 23:59
     * This object gets the format from ICU so uses 12 hour or 24 hour time based on locale.
     */
    public object ShortDateShortTime : DateTimeFormat(CoreDateTimeFormat.SHORTDATESHORTTIME)

    /**
     * A format showing date in short form and short time (without milliseconds). Example: 4/1/23 23:59
     * This object always displays 24 hour time, regardless of locale.
     */
    public object ShortDateShortTime24 : DateTimeFormat(CoreDateTimeFormat.SHORTDATESHORTTIME24)

    /** A format showing the month and full year. Example: 04/2023 */
    public object ShortMonthYear : DateTimeFormat(CoreDateTimeFormat.SHORTMONTHYEAR)

    /** A format showing only full year. Example: 2023 */
    public object Year : DateTimeFormat(CoreDateTimeFormat.YEAR)

    /** A format showing the time with seconds included. Example: 23:59:59 PDT */
    public object LongTime : DateTimeFormat(CoreDateTimeFormat.LONGTIME)

    /** A format showing the time without seconds. Example: 23:59 */
    public object ShortTime : DateTimeFormat(CoreDateTimeFormat.SHORTTIME)

    /**
     * Maps core date-time format values back to the public singleton objects, so each core value
     * always yields the same instance.
     */
    internal object Factory {
        // Inverse of the constructor argument: for every format X, passing X.coreDateTimeFormat
        // here returns X itself.
        fun convertToPublic(coreDateTimeFormat: CoreDateTimeFormat): DateTimeFormat {
            // Used as an expression with no else branch, so this when must cover every
            // CoreDateTimeFormat value. A new core value will not compile until it is mapped here.
            // The case order differs from the declaration order above, so check by name rather
            // than by position.
            return when (coreDateTimeFormat) {
                // Each case must point to the object built with the same core value. Pairing it
                // with a similar-looking format, such as a 24-hour variant with its
                // locale-dependent twin, still compiles but changes the output.
                CoreDateTimeFormat.DAYSHORTMONTHYEAR -> DayShortMonthYear
                CoreDateTimeFormat.LONGMONTHDAYYEAR -> LongMonthDayYear
                CoreDateTimeFormat.LONGMONTHYEAR -> LongMonthYear
                CoreDateTimeFormat.SHORTDATE -> ShortDate
                CoreDateTimeFormat.SHORTDATELE -> ShortDateLe
                CoreDateTimeFormat.SHORTDATELELONGTIME -> ShortDateLeLongTime
                CoreDateTimeFormat.SHORTDATELELONGTIME24 -> ShortDateLeLongTime24
                CoreDateTimeFormat.SHORTDATELESHORTTIME -> ShortDateLeShortTime
                CoreDateTimeFormat.SHORTDATELESHORTTIME24 -> ShortDateLeShortTime24
                CoreDateTimeFormat.SHORTDATELONGTIME -> ShortDateLongTime
                CoreDateTimeFormat.SHORTDATELONGTIME24 -> ShortDateLongTime24
                CoreDateTimeFormat.SHORTDATESHORTTIME -> ShortDateShortTime
                CoreDateTimeFormat.SHORTDATESHORTTIME24 -> ShortDateShortTime24
                CoreDateTimeFormat.LONGTIME -> LongTime
                CoreDateTimeFormat.SHORTTIME -> ShortTime
                // Year and ShortMonthYear are declared in a different order above, so keep the
                // names matched when editing.
                CoreDateTimeFormat.YEAR -> Year
                CoreDateTimeFormat.SHORTMONTHYEAR -> ShortMonthYear
                CoreDateTimeFormat.LONGDATE -> LongDate
            }
        }
    }
}
