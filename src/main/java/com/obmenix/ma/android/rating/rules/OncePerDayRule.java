/*
 * Internal rating rule allowing one prompt per day string, comparing today's
 * DateUtil.toYearMonthDayFormat value with the one the last apply stored. Because it is internal,
 * the handler checks it on every evaluation. setSharedPreferences must run before evaluate or
 * apply.
 */
package com.obmenix.ma.android.rating.rules;

import android.content.SharedPreferences;

import com.obmenix.ma.android.util.DateUtil;

import java.util.Date;

public class OncePerDayRule implements Rule {

    public static final String ONCE_PER_DAY_RULE_NAME = "OncePerDayRule";

    private static final String SHARED_PREF_LAST_TIME_SHOWED =
            "LastTimeShowed:String:ObmeNixRatingHandler";

    private SharedPreferences sharedPreferences;

    @Override
    public boolean evaluate() {
        // The empty default never matches today's string, so a first prompt passes; after an apply
        // earlier the same day the strings match and this returns false.
        String storedDate = sharedPreferences.getString(SHARED_PREF_LAST_TIME_SHOWED, "");
        return !storedDate.equals(DateUtil.toYearMonthDayFormat(new Date()));
    }

    @Override
    public void apply() {
        sharedPreferences.edit().putString(SHARED_PREF_LAST_TIME_SHOWED,
                DateUtil.toYearMonthDayFormat(new Date())).apply();
    }

    @Override
    public void setSharedPreferences(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public String getName() {
        return ONCE_PER_DAY_RULE_NAME;
    }

    @Override
    public boolean isInternal() {
        return true;
    }
}
