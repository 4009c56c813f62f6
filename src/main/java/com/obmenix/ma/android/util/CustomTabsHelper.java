/*
 * Picks a Custom Tabs browser by asking the package manager which activity handles a web link by
 * default and which activities can handle one at all. A listed browser counts only if it also
 * exposes the Custom Tabs connection service.
 */
package com.obmenix.ma.android.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsService;

import java.util.List;

/**
 * Finds a browser that can show Custom Tabs.
 */
public class CustomTabsHelper {

    private CustomTabsHelper() {
    }

    /**
     * The package of the default browser if it supports Custom Tabs, else of any browser that
     * does; null when none does.
     */
    public static String getPackageNameToUse(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"));

        ResolveInfo defaultBrowser = packageManager.resolveActivity(browserIntent, 0);
        // Null when nothing resolves, and then no browser is treated as the default.
        String defaultPackage = defaultBrowser != null ? defaultBrowser.activityInfo.packageName : null;

        String found = null;
        List<ResolveInfo> browsers = packageManager.queryIntentActivities(browserIntent, 0);
        for (ResolveInfo browser : browsers) {
            String packageName = browser.activityInfo.packageName;
            Intent serviceIntent = new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION).setPackage(packageName);
            if (packageManager.resolveService(serviceIntent, 0) != null) {
                // The default browser is returned at once, even when another supporting browser
                // came earlier.
                if (packageName.equals(defaultPackage)) {
                    return packageName;
                }
                // Otherwise the first supporting browser in query order is kept, and later ones
                // never replace it.
                if (found == null) {
                    found = packageName;
                }
            }
        }
        // For example, if A and B support tabs and the default C does not, A is returned.
        return found;
    }
}
