/*
 * Checks the routing predicates of IntentUtil under Robolectric with a plain Application. The view
 * helper builds ACTION_VIEW intents from a URL and the share helper builds intents from an action
 * and a MIME type. isDeepLink is tested against path patterns and isShareImageIntent against
 * actions and types. One test builds an AppBuild so that UrlConfig's issue-share URL can be
 * checked as an issue link.
 */
package com.obmenix.ma.android.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import com.obmenix.ma.android.config.mappings.BuildInfo;
import com.obmenix.ma.android.config.mappings.UrlConfig;
import com.obmenix.ma.android.service.AppBuild;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The intents the boot screen routes: report links and shared images to reporting, issue links to the issue. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IntentUtilTest {

    private static Intent view(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    private static Intent share(String action, String type) {
        return new Intent(action).setType(type);
    }

    @Test
    public void deepLinksMatchTheirPathPattern() {
        assertTrue(IntentUtil.isDeepLink(view("https://localhost/report"), "/report"));
        assertTrue(IntentUtil.isDeepLink(view("https://localhost/issues/42/"), "/issues/*"));
        assertFalse(IntentUtil.isDeepLink(view("https://localhost/issues/42/comments"), "/issues/*"));
        assertFalse(IntentUtil.isDeepLink(view("https://localhost/issues/"), "/issues/*"));
        // The pattern must match the whole path, so "/reports" is not "/report".
        assertFalse(IntentUtil.isDeepLink(view("https://localhost/reports"), "/report"));
        // Only ACTION_VIEW intents count as deep links, even when the URI matches.
        assertFalse(IntentUtil.isDeepLink(new Intent(Intent.ACTION_SEND, Uri.parse("https://localhost/report")), "/report"));
    }

    @Test
    public void anIssueSharedByTheAppOpensAsAnIssueLink() {
        Context context = RuntimeEnvironment.getApplication();
        // The share URL is built from this build's settings, so a real AppBuild is made over the
        // application and its private preferences.
        AppBuild appBuild = new AppBuild(new BuildInfo(false, "us.oh.hudson.obmenix", "release", "hudsonoh", 1, "1.0", "app", "Engage Hudson"),
                context, context.getSharedPreferences("app", Context.MODE_PRIVATE));

        Intent opened = view(UrlConfig.getIssueShareUrl(appBuild, 42));

        assertTrue(IntentUtil.isDeepLink(opened, "/issues/*"));
        assertFalse(IntentUtil.isDeepLink(opened, "/report"));
    }

    @Test
    public void onlySharedImagesAreShareImageIntents() {
        assertTrue(IntentUtil.isShareImageIntent(share(Intent.ACTION_SEND, "image/jpeg")));
        assertTrue(IntentUtil.isShareImageIntent(share(Intent.ACTION_SEND_MULTIPLE, "image/*")));
        assertFalse(IntentUtil.isShareImageIntent(share(Intent.ACTION_SEND, "text/plain")));
        // Only SEND and SEND_MULTIPLE with an image type qualify; a missing type or a VIEW action
        // fails.
        assertFalse(IntentUtil.isShareImageIntent(new Intent(Intent.ACTION_SEND)));
        assertFalse(IntentUtil.isShareImageIntent(share(Intent.ACTION_VIEW, "image/png")));
    }
}
