package com.obmenix.ma.android.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;

import com.obmenix.ma.android.R;
import com.obmenix.ma.android.config.mappings.BuildInfo;
import com.obmenix.ma.android.constants.PrefNames;

/**
 * The build together with the server environment chosen for it. The environment is kept in the
 * application preferences; it is production unless set otherwise.
 */
public class AppBuild {

    public static final String ENVIRONMENT_PRODUCTION = "ENVIRONMENT.PRODUCTION";
    public static final String ENVIRONMENT_INT = "ENVIRONMENT.INT";
    public static final String ENVIRONMENT_TEST = "ENVIRONMENT.TEST";
    public static final String ENVIRONMENT_CUSTOM = "ENVIRONMENT.CUSTOM";

    private final BuildInfo buildInfo;
    private final Context context;
    private final SharedPreferences preferences;

    public AppBuild(BuildInfo buildInfo, Context context, SharedPreferences preferences) {
        this.buildInfo = buildInfo;
        this.context = context;
        this.preferences = preferences;
    }

    /**
     * One of the ENVIRONMENT_ names.
     */
    public String getEnvironment() {
        return preferences.getString(PrefNames.ENVIRONMENT, ENVIRONMENT_PRODUCTION);
    }

    public boolean isProduction() {
        return ENVIRONMENT_PRODUCTION.equals(getEnvironment());
    }

    /**
     * The service's base URL, ending in "/". It is a setting (the scf_base_url string resource)
     * that points at the server this build talks to.
     */
    public String getBaseUrl() {
        return context.getString(R.string.scf_base_url);
    }

    /**
     * The host that the app's own https links (shared issues, report links) use.
     */
    public String getDeepLinkHost() {
        return context.getString(R.string.deep_link_host);
    }

    /**
     * True when url is on the service's host, so it may be sent the user's token.
     */
    public boolean isScfUrl(String url) {
        if (url == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(getBaseUrl()).getHost());
    }

    public String getVersionName() {
        return buildInfo.getVersionName();
    }

    public String getPackageName() {
        return buildInfo.getApplicationId();
    }

    /**
     * For example "Engage Hudson/7.4.1.4796 (Android 10; Pixel 3)".
     */
    public String getUserAgent() {
        return buildInfo.getAppTitle() + "/" + buildInfo.getVersionName()
                + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }
}
