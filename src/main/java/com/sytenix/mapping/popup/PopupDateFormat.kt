/*
 * Pairs each native popup date format value with a java.time pattern string, so one singleton
 * stands for each format on both sides. Every object passes its native value and its pattern to
 * the private constructor. The shared class body then builds a DateTimeFormatter from that pattern
 * once per object. Factory.convertToPublic goes the other way, turning a native value back into
 * the matching singleton. Because every subclass is an object, callers can compare formats by
 * identity and write exhaustive when expressions over them.
 */
package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CorePopupDateFormat
import java.time.format.DateTimeFormatter

/** Specifies how [Date] is formatted in a [Popup].
 */
sealed class PopupDateFormat private constructor(
    internal val corePopupDateFormat: CorePopupDateFormat,
    public val pattern: String
) {

    /** Examples: 31 Dec 2000, 31 May 2017, 4 Dec 2018.
     */
    public object DayShortMonthYear :
        PopupDateFormat(CorePopupDateFormat.DAYSHORTMONTHYEAR, "d MMM yyyy")

    /** Examples: Sunday, December 31, 2000, Wednesday, May 31, 2017, Tuesday, December 4, 2018.
     */
    public object LongDate :
        PopupDateFormat(CorePopupDateFormat.LONGDATE, "EEEE, MMMM d, yyyy")

    /** Examples: December 31, 2000, May 31, 2017, December 4, 2018.
     */
    public object LongMonthDayYear :
        PopupDateFormat(CorePopupDateFormat.LONGMONTHDAYYEAR, "MMMM d, yyyy")

    /** Examples: December 2000, May 2017, December 2018.
     */
    public object LongMonthYear :
        PopupDateFormat(CorePopupDateFormat.LONGMONTHYEAR, "MMMM yyyy")

    /** Examples: 12/31/2000, 05/31/2017, 12/04/2018.
     */
    public object ShortDate :
        PopupDateFormat(CorePopupDateFormat.SHORTDATE, "MM/dd/yyyy")

    /** Examples: 31/12/2000, 31/05/2017, 04/12/2018.
     */
    public object ShortDateLe :
        PopupDateFormat(CorePopupDateFormat.SHORTDATELE, "dd/MM/yyyy")

    /** Examples: 31/12/2000 10:50:00 AM, 31/05/2017 10:50:00 AM, 04/12/2018 10:50:00 AM.
     */
    public object ShortDateLeLongTime :
        PopupDateFormat(CorePopupDateFormat.SHORTDATELELONGTIME, "dd/MM/yyyy hh:mm:ss a")

    /** Examples: 31/12/2000 10:50:00, 31/05/2017 10:50:00, 04/12/2018 10:50:00.
     */
    public object ShortDateLeLongTime24 :
        PopupDateFormat(CorePopupDateFormat.SHORTDATELELONGTIME24, "dd/MM/yyyy HH:mm:ss")

    /** Examples: 31/12/2000 10:50 AM, 31/05/2017 10:50 AM, 04/12/2018 10:50 AM.
     */
    public object ShortDateLeShortTime :
        PopupDateFormat(CorePopupDateFormat.SHORTDATELESHORTTIME, "dd/MM/yyyy hh:mm a")

    /** Examples: 31/12/2000 10:50, 31/05/2017 10:50, 04/12/2018 10:50.
     */
    public object ShortDateLeShortTime24 :
        PopupDateFormat(CorePopupDateFormat.SHORTDATELESHORTTIME24, "dd/MM/yyyy HH:mm")

    /** Examples: 12/31/2000 10:50:00 AM, 05/31/2017 10:50:00 AM, 12/04/2018 10:50:00 AM.
     */
    public object ShortDateLongTime :
        PopupDateFormat(CorePopupDateFormat.SHORTDATELONGTIME, "MM/dd/yyyy hh:mm:ss a")

    /** Examples: 12/31/2000 10:50:00, 05/31/2017 10:50:00, 12/04/2018 10:50:00.
     */
    public object ShortDateLongTime24 :
        PopupDateFormat(CorePopupDateFormat.SHORTDATELONGTIME24, "MM/dd/yyyy HH:mm:ss")

    /** Examples: 12/31/2000 10:50 AM, 05/31/2017 10:50 AM, 12/04/2018 10:50 AM.
     */
    public object ShortDateShortTime :
        PopupDateFormat(CorePopupDateFormat.SHORTDATESHORTTIME, "MM/dd/yyyy hh:mm a")

    /** Examples: 12/31/2000 10:50, 05/31/2017 10:50, 12/04/2018 10:50.
     */
    public object ShortDateShortTime24 :
        PopupDateFormat(CorePopupDateFormat.SHORTDATESHORTTIME24, "MM/dd/yyyy HH:mm")

    /** Examples: Dec 2000, May 2017, Dec 2018.
     */
    public object ShortMonthYear :
        PopupDateFormat(CorePopupDateFormat.SHORTMONTHYEAR, "MMM yyyy")

    /** Examples: 2000, 2017, 2018.
     */
    public object Year :
        PopupDateFormat(CorePopupDateFormat.YEAR, "yyyy")

    /** The format is unknown.
     */
    public object Unknown :
        PopupDateFormat(CorePopupDateFormat.UNKNOWN, "")

    /**
     * Built when each object is first initialized, so an invalid pattern would throw
     * IllegalArgumentException from that object's initialization rather than at format time.
     * ofPattern uses the default locale at that moment, so month and day names (MMM, MMMM, EEEE)
     * and the AM/PM marker follow that locale.
     */
    internal val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern(pattern)

    /**
     * Internal bridge from native values to the public singletons; the reverse direction is the
     * corePopupDateFormat property each object carries.
     */
    internal object Factory {
        // The when is an expression with no else branch, so adding a constant to
        // CorePopupDateFormat makes this fail to compile until that constant is mapped. Each
        // branch returns the object whose constructor received that same constant, so converting
        // to native and back gives the same object.
        fun convertToPublic(corePopupDateFormat: CorePopupDateFormat) : PopupDateFormat =
            when (corePopupDateFormat) {
                CorePopupDateFormat.DAYSHORTMONTHYEAR -> DayShortMonthYear
                CorePopupDateFormat.LONGDATE -> LongDate
                CorePopupDateFormat.LONGMONTHDAYYEAR -> LongMonthDayYear
                CorePopupDateFormat.LONGMONTHYEAR -> LongMonthYear
                CorePopupDateFormat.SHORTDATE -> ShortDate
                CorePopupDateFormat.SHORTDATELE -> ShortDateLe
                CorePopupDateFormat.SHORTDATELELONGTIME -> ShortDateLeLongTime
                // The time variants differ by hour field. For 22:50:00, the "hh:mm:ss a" patterns
                // give 10:50:00 PM, while the matching 24 forms with HH give 22:50:00.
                CorePopupDateFormat.SHORTDATELELONGTIME24 -> ShortDateLeLongTime24
                CorePopupDateFormat.SHORTDATELESHORTTIME -> ShortDateLeShortTime
                CorePopupDateFormat.SHORTDATELESHORTTIME24 -> ShortDateLeShortTime24
                CorePopupDateFormat.SHORTDATELONGTIME -> ShortDateLongTime
                CorePopupDateFormat.SHORTDATELONGTIME24 -> ShortDateLongTime24
                CorePopupDateFormat.SHORTDATESHORTTIME -> ShortDateShortTime
                CorePopupDateFormat.SHORTDATESHORTTIME24 -> ShortDateShortTime24
                CorePopupDateFormat.SHORTMONTHYEAR -> ShortMonthYear
                CorePopupDateFormat.YEAR -> Year
                CorePopupDateFormat.UNKNOWN -> Unknown
            }
    }
}
