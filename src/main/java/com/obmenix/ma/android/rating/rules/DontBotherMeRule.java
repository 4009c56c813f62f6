/*
 * Stores one opt-out flag in the rating preferences. evaluate passes while the flag is unset, and
 * apply sets it; no code in this class clears it again. setSharedPreferences must be called before
 * either of them.
 */
package com.obmenix.ma.android.rating.rules;

import android.content.SharedPreferences;

/**
 * Once applied, the user is never asked again. It is internal, so it gates every rule evaluation.
 */
public class DontBotherMeRule implements Rule {

    private static final String NAME = "DontBotherMeRule";
    private static final String SHARED_PREF_DONT_BOTHER = "DontBotherMe:Boolean:ObmeNixRatingHandler";

    private SharedPreferences sharedPreferences;

    @Override
    public boolean evaluate() {
        // A missing key reads as false, so a new install passes this gate.
        return !sharedPreferences.getBoolean(SHARED_PREF_DONT_BOTHER, false);
    }

    @Override
    public void apply() {
        // Only ever writes true; calling it again changes nothing.
        sharedPreferences.edit().putBoolean(SHARED_PREF_DONT_BOTHER, true).apply();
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
        return true;
    }
}
