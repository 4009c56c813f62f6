/*
 * Keeps a count of submissions in the rating preferences and passes from MIN_COUNT on.
 * ReportActivity applies the rule by name once an issue has been created. setSharedPreferences
 * must be called before evaluate or apply.
 */
package com.obmenix.ma.android.rating.rules;

import android.content.SharedPreferences;

/**
 * Passes once the user has submitted at least 2 times; apply() counts one more.
 */
public class ReportsRule implements Rule {

    /**
     * Must equal the string ReportActivity passes to applyRule; otherwise this counter never
     * rises.
     */
    private static final String NAME = "ReportsRule";
    private static final String SHARED_PREF_COUNT = "Reports:Int:ObmeNixRatingHandler";
    private static final int MIN_COUNT = 2;

    private SharedPreferences sharedPreferences;

    @Override
    public boolean evaluate() {
        // A missing key counts as 0: one report gives false, two give true.
        return sharedPreferences.getInt(SHARED_PREF_COUNT, 0) >= MIN_COUNT;
    }

    @Override
    public void apply() {
        // Same read-add-write as the boot counter, kept under its own key, so the two counts never
        // mix.
        sharedPreferences.edit().putInt(SHARED_PREF_COUNT, sharedPreferences.getInt(SHARED_PREF_COUNT, 0) + 1).apply();
    }

    @Override
    public void setSharedPreferences(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public boolean isInternal() {
        return false;
    }
}
