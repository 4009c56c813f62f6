/*
 * Tests when ObmeNixRatingHandler shows its rating dialog. Each handler has its own
 * SharedPreferences file, so counts recorded with applyRule stay apart between handlers.
 * evaluateRule then runs with an OptionsProvider built from a config whose ratingsPrompt option is
 * on or off. The latest dialog Robolectric recorded tells whether a prompt appeared, and getting
 * the same dialog again means nothing new was shown.
 */
package com.obmenix.ma.android.rating;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import androidx.appcompat.app.AppCompatActivity;
import com.obmenix.ma.android.api.objects.MobileAppConfigResponse;
import com.obmenix.ma.android.api.objects.Options;
import com.obmenix.ma.android.config.mappings.BuildInfo;
import com.obmenix.ma.android.data.appconfig.ApplicationConfigRepositoryImpl;
import com.obmenix.ma.android.providers.OptionsProvider;
import com.obmenix.ma.android.rating.rules.BootRule;
import com.obmenix.ma.android.rating.rules.DontBotherMeRule;
import com.obmenix.ma.android.rating.rules.OncePerDayRule;
import com.obmenix.ma.android.rating.rules.ReportsRule;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The rating prompt, with the rules the application gives the handler at start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RatingHandlerTest {

    private AppCompatActivity activity;
    /**
     * The callbacks are empty because these tests only watch whether a dialog appears, not what
     * its buttons do.
     */
    private final ObmeNixRatingHandler.ActionsListener listener = new ObmeNixRatingHandler.ActionsListener() {
        @Override
        public void onRatingAction() {
        }

        @Override
        public void onDontBotherMeAction() {
        }
    };

    @Before
    public void setUp() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The AppCompat theme is set before setup because AppCompat views need it when the
        // activity creates them.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        activity = controller.setup().get();
    }

    private ObmeNixRatingHandler handler(String preferences) {
        ObmeNixRatingHandler handler = new ObmeNixRatingHandler(activity.getSharedPreferences(preferences, Context.MODE_PRIVATE),
                new BuildInfo(false, "us.oh.hudson.obmenix", "release", "hudsonoh", 1, "1.0", "app", "Engage Hudson"));
        handler.setRules(Arrays.asList(new OncePerDayRule(), new BootRule(), new ReportsRule(), new DontBotherMeRule()));
        return handler;
    }

    private static OptionsProvider prompts(boolean on) {
        Options options = new Options();
        options.setRatingsPrompt(on);
        MobileAppConfigResponse config = new MobileAppConfigResponse();
        config.setOptions(options);
        ApplicationConfigRepositoryImpl repository = new ApplicationConfigRepositoryImpl();
        repository.setMobileAppConfig(config);
        return new OptionsProvider(repository);
    }

    private Dialog evaluate(ObmeNixRatingHandler handler, String rule, boolean promptsOn) {
        handler.evaluateRule(rule, activity, listener, prompts(promptsOn));
        // getLatestDialog returns the most recent dialog of the whole test, not only one from this
        // call, so callers use assertSame to tell that no new dialog appeared.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void asksFromTheFifthBootAtMostOncePerDay() {
        ObmeNixRatingHandler handler = handler("ratings");
        // Four boots are recorded, one short of the prompt, so the evaluation below shows nothing.
        for (int boot = 1; boot <= 4; boot++) {
            handler.applyRule("BootRule");
        }
        assertNull(evaluate(handler, "BootRule", true));

        handler.applyRule("BootRule");
        Dialog prompt = evaluate(handler, "BootRule", true);
        assertNotNull(prompt);

        // A second evaluation on the same day adds no dialog, so the latest is still the first
        // prompt.
        assertSame(prompt, evaluate(handler, "BootRule", true));
    }

    @Test
    public void neverAsksWhenSwitchedOffOrOptedOut() {
        ObmeNixRatingHandler reporter = handler("ratings-reporter");
        reporter.applyRule("ReportsRule");
        reporter.applyRule("ReportsRule");
        // Two reports meet ReportsRule, yet with ratingsPrompt off no dialog appears; the same
        // counts with it on bring one.
        assertNull(evaluate(reporter, "ReportsRule", false));
        Dialog prompt = evaluate(reporter, "ReportsRule", true);
        assertNotNull(prompt);

        ObmeNixRatingHandler optedOut = handler("ratings-opted-out");
        optedOut.applyRule("ReportsRule");
        optedOut.applyRule("ReportsRule");
        // Opting out in this handler's own preferences keeps it silent despite two reports, so the
        // latest dialog is still the previous handler's.
        optedOut.applyRule("DontBotherMeRule");
        assertSame(prompt, evaluate(optedOut, "ReportsRule", true));

        // An unknown rule name is rejected with IllegalArgumentException, not ignored.
        assertThrows(IllegalArgumentException.class, () -> evaluate(optedOut, "NoSuchRule", true));
    }
}
