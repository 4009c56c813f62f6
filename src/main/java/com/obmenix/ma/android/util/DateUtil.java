/*
 * Turns dates into text: a fixed US-locale day stamp, and a relative phrase measured from now by
 * Android's DateUtils.
 */
package com.obmenix.ma.android.util;

import android.text.format.DateUtils;

import org.threeten.bp.ZonedDateTime;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts.
 */
public class DateUtil {

    private DateUtil() {
    }

    /**
     * For example "2024-03-09".
     */
    public static String toYearMonthDayFormat(Date date) {
        // Locale.US keeps the digits ASCII whatever the device locale.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    /**
     * How long ago, for example "5 minutes ago"; "" for null.
     */
    public static CharSequence getRelativeTimeSpanString(ZonedDateTime dateTime) {
        if (dateTime == null) {
            return "";
        }
        // Only the instant counts; the zone does not change the result.
        return DateUtils.getRelativeTimeSpanString(dateTime.toInstant().toEpochMilli());
    }
}
