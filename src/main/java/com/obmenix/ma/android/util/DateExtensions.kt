package com.obmenix.ma.android.util

import androidx.fragment.app.FragmentManager
import com.google.android.material.datepicker.MaterialDatePicker
import com.obmenix.ma.android.data.DateTriple
import io.reactivex.Observable
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle
import org.threeten.bp.temporal.TemporalAccessor

/**
 * The date in the user's locale, for example "3/9/24" for SHORT; "" for null.
 */
fun date(dateTime: TemporalAccessor?, style: FormatStyle): String =
    dateTime?.let { DateTimeFormatter.ofLocalizedDate(style).format(it) } ?: ""

/**
 * Date and time in the user's locale, for example "3/9/24 4:05 PM" for SHORT; "" for null.
 */
fun dateTime(dateTime: TemporalAccessor?, style: FormatStyle): String =
    dateTime?.let { DateTimeFormatter.ofLocalizedDateTime(style).format(it) } ?: ""

/**
 * The start of the day in this device's zone, for example "2024-03-09T00:00:00-05:00".
 */
fun LocalDate.toISO8601(): String =
    atStartOfDay(ZoneId.systemDefault()).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)

/**
 * The last second of the day in this device's zone, for example "2024-03-09T23:59:59-05:00".
 */
fun LocalDate.toISO8601EndOfDay(): String =
    atTime(LocalTime.of(23, 59, 59)).atZone(ZoneId.systemDefault()).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)

/**
 * For each date that arrives, a date picker opens on it (on today when it is empty) and the date
 * chosen is emitted. A new date closes a picker still open.
 */
fun Observable<DateTriple>.dateStream(fragmentManager: FragmentManager): Observable<DateTriple> =
    switchMap { initial ->
        Observable.create<DateTriple> { emitter ->
            val builder = MaterialDatePicker.Builder.datePicker()
            if (!initial.isEmpty()) {
                builder.setSelection(initial.toLocalDate.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli())
            }
            val picker = builder.build()
            // The picker answers with midnight UTC of the day chosen.
            picker.addOnPositiveButtonClickListener { millis ->
                emitter.onNext(DateTriple(Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC).toLocalDate()))
            }
            picker.show(fragmentManager, DATE_PICKER_TAG)
            emitter.setCancellable { if (picker.isAdded) picker.dismissAllowingStateLoss() }
        }
    }

private const val DATE_PICKER_TAG = "date_picker"
