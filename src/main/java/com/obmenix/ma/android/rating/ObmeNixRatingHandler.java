/*
 * Decides when to ask the user for an app rating and runs the dialog sequence. Rules registered by
 * name share the handler's SharedPreferences. evaluateRule shows dialogs only if the options flag,
 * every internal rule and the named rule all pass. The first dialog asks how the app works: a
 * positive answer leads to a rating request that can open the Play Store page, and a negative one
 * leads to a help prompt with a never-ask-again checkbox. Dialog answers apply rules and notify
 * the caller's ActionsListener.
 */
package com.obmenix.ma.android.rating;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.obmenix.ma.android.R;
import com.obmenix.ma.android.config.mappings.BuildInfo;
import com.obmenix.ma.android.help.HelpActivity;
import com.obmenix.ma.android.providers.OptionsProvider;
import com.obmenix.ma.android.rating.rules.OncePerDayRule;
import com.obmenix.ma.android.rating.rules.Rule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Named;

public class ObmeNixRatingHandler implements RatingHandler {

    /**
     * Rules keyed by their getName value; setRules is the only way entries are added.
     */
    private final Map<String, Rule> rules = new HashMap<>();
    private final SharedPreferences sharedPreferences;
    private final BuildInfo buildInfo;

    /**
     * Analytics event names logged when the first dialog gets a positive or negative answer.
     */
    private static final String RATING_HANDLER_POSITIVE_EVENT = "RatingHandlerPositiveEvent";
    private static final String RATING_HANDLER_NEGATIVE_EVENT = "RatingHandlerNegativeEvent";

    public ObmeNixRatingHandler(@Named("ratings") SharedPreferences sharedPreferences, BuildInfo buildInfo) {
        this.sharedPreferences = sharedPreferences;
        this.buildInfo = buildInfo;
    }

    @Override
    public void setRules(List<Rule> ruleList) {
        // Each rule gets the handler's preferences before it is stored, so its evaluate and apply
        // can read and write state; a repeated name replaces the earlier rule.
        for (Rule rule : ruleList) {
            rule.setSharedPreferences(sharedPreferences);
            rules.put(rule.getName(), rule);
        }
    }

    @Override
    public void applyRule(final String ruleName) {
        Rule rule = rules.get(ruleName);

        if (rule != null) {
            rule.apply();
        } else {
            // Unknown names throw IllegalArgumentException; the dialog flow applies fixed names,
            // so those rules must be registered.
            throw new IllegalArgumentException(ruleName + " not found");
        }
    }

    @Override
    public void evaluateRule(String ruleName, Context context, ActionsListener actionsListener, OptionsProvider optionsProvider) {
        // The options switch is checked before the lookup, so when prompts are off even an unknown
        // rule name returns quietly.
        if (!optionsProvider.showRatingsprompt()) {
            return;
        }

        Rule rule = rules.get(ruleName);
        if (rule != null) {

            // Internal rules are checked before the named one; if the named rule is itself
            // internal, it is evaluated twice.
            if (evaluateInternalRules()) {
                if (rule.evaluate()) {
                    startDialogFlow(context, actionsListener);
                }
            }
        } else {
            throw new IllegalArgumentException(ruleName + " not found");
        }
    }

    public boolean evaluateInternalRules(){
        // Iteration order follows the HashMap and is not defined; the first failing internal rule
        // ends the check with false, and no internal rules at all gives true.
        ArrayList<Rule> rulesArrayList = new ArrayList<>(rules.values());

        for (Rule rule : rulesArrayList) {
            if(rule.isInternal()){
                if(!rule.evaluate()){
                    return false;
                }
            }
        }

        return true;
    }

    private void startDialogFlow(Context context, ActionsListener actionsListener) {
        // Recording today before any dialog appears means a later evaluateRule on the same day
        // fails at the once-per-day check, whatever the user answers; OncePerDayRule must be
        // registered or this throws.
        applyRule(OncePerDayRule.ONCE_PER_DAY_RULE_NAME); // apply once per day
        // One builder is reused for every dialog in the flow; each later step overwrites the title
        // and buttons, and each show creates a new dialog from the current settings.
        AlertDialog.Builder library_alertDialogBuilder = new AlertDialog.Builder(context, R.style.SCF_AlertDialog_review);

        showHowSCFIsWorkingDialog(context, library_alertDialogBuilder, actionsListener);
    }

    private void showHowSCFIsWorkingDialog(final Context context, final AlertDialog.Builder library_alertDialogBuilder, final ActionsListener actionsListener) {
        library_alertDialogBuilder.setTitle(context.getString(R.string.how_is_scf_working, buildInfo.getAppTitle()));
        library_alertDialogBuilder.setPositiveButton(context.getString(R.string.great),
                new DialogInterface.OnClickListener() {
                    // show does not block, so the next dialog is already up when the analytics
                    // event is logged.
                    public void onClick(DialogInterface dialog, int id) {
                        showRatingDialog(context, library_alertDialogBuilder, actionsListener);
                        FirebaseAnalytics.getInstance(context).logEvent(RATING_HANDLER_POSITIVE_EVENT, null);
                    }
                });
        library_alertDialogBuilder.setNegativeButton(context.getString(R.string.not_good),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        showHelpDialog(context, library_alertDialogBuilder, actionsListener);
                        FirebaseAnalytics.getInstance(context).logEvent(RATING_HANDLER_NEGATIVE_EVENT, null);
                    }
                });
        library_alertDialogBuilder.show();
    }

    /**
     * Wraps whether the app was working well in a Bundle under the isWorkingGood key.
     */
    private Bundle createRatingHandlerEventBundle(boolean wasWorkingGood){
        Bundle bundle = new Bundle();
        bundle.putBoolean("isWorkingGood", wasWorkingGood);
        return bundle;
    }

    private void showHelpDialog(final Context context, final AlertDialog.Builder library_alertDialogBuilder, final ActionsListener actionsListener) {
        library_alertDialogBuilder.setTitle(context.getString(R.string.let_us_know_how_we_can_help));
        // Checkbox view set on the shared builder; both buttons read its state when clicked.
        View dialogCheckBoxView = View.inflate(context, R.layout.dialog_checkbox, null);
        final CheckBox checkBox = dialogCheckBoxView.findViewById(R.id.dialog_checkbox);
        checkBox.setText(R.string.neverAskAgainText);
        library_alertDialogBuilder.setView(dialogCheckBoxView);
        library_alertDialogBuilder.setPositiveButton(context.getString(R.string.okay),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // A ticked box applies DontBotherMeRule and reports it before the help
                        // screen opens; an unticked box opens the help screen without recording
                        // anything.
                        if (checkBox.isChecked()) {
                            applyRule("DontBotherMeRule");
                            actionsListener.onDontBotherMeAction();
                        }

                        // show help activity
                        context.startActivity(new Intent(context, HelpActivity.class));
                    }
                });
        library_alertDialogBuilder.setNegativeButton(context.getString(R.string.not_now),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Same never-ask-again handling as the positive button, but this button
                        // only closes the dialog.
                        if (checkBox.isChecked()) {
                            applyRule("DontBotherMeRule");
                            actionsListener.onDontBotherMeAction();
                        }
                        dialog.dismiss();
                    }
                });
        library_alertDialogBuilder.show();
    }

    private void showRatingDialog(final Context context, final AlertDialog.Builder library_alertDialogBuilder, final ActionsListener actionsListener) {
        // Applied on entry, before the user answers, so reaching the rating question alone records
        // DontBotherMeRule.
        applyRule("DontBotherMeRule");

        library_alertDialogBuilder.setTitle(context.getString(R.string.give_good_rating));
        library_alertDialogBuilder.setPositiveButton(context.getString(R.string.yes_exclamation),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The Yes path leaves the listener uncalled; only Not now reports
                        // onRatingAction.
                        showPlayStorePage(context);
                    }
                });
        library_alertDialogBuilder.setNegativeButton(context.getString(R.string.not_now),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        actionsListener.onRatingAction();
                        dialog.dismiss();
                    }
                });

        library_alertDialogBuilder.show();
    }

    private void showPlayStorePage(Context context) {
        // Builds the store listing URL from this app's package name and opens it with an
        // ACTION_VIEW intent.
        final String appPackageName = context.getPackageName();

        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
        context.startActivity(intent);
    }

    /**
     * Callbacks to the screen that started the flow: the rating was put off, or never-ask-again
     * was chosen.
     */
    public interface ActionsListener {
        void onRatingAction();

        void onDontBotherMeAction();
    }
}
