package com.obmenix.ma.android.rating;

import android.content.Context;

import com.obmenix.ma.android.providers.OptionsProvider;
import com.obmenix.ma.android.rating.rules.Rule;

import java.util.List;

/**
 * Decides, by named rules, when to ask the user to rate the app.
 */
public interface RatingHandler {

    void setRules(List<Rule> ruleList);

    /**
     * Records that what the rule counts has happened.
     */
    void applyRule(String ruleName);

    /**
     * Starts the rating prompt if the rule (and every internal rule) passes.
     */
    void evaluateRule(String ruleName, Context context, ObmeNixRatingHandler.ActionsListener actionsListener,
                      OptionsProvider optionsProvider);
}
