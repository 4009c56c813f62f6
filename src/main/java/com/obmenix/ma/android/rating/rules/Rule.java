package com.obmenix.ma.android.rating.rules;

import android.content.SharedPreferences;

/**
 * A condition for the rating prompt, kept in the rating preferences. An internal rule must pass
 * for any prompt at all.
 */
public interface Rule {

    boolean evaluate();

    void apply();

    void setSharedPreferences(SharedPreferences sharedPreferences);

    String getName();

    boolean isInternal();
}
