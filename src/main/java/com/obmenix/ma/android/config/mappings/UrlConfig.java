package com.obmenix.ma.android.config.mappings;

import com.obmenix.ma.android.service.AppBuild;

/**
 * The addresses the app builds for the chosen environment.
 */
public class UrlConfig {

    private UrlConfig() {
    }

    /**
     * Base URL of the REST services, for example "http://127.0.0.1:8080/".
     */
    public static String getRetrofitEndpoint(AppBuild appBuild) {
        return appBuild.getBaseUrl();
    }

    /**
     * A link that opens the issue in the app, for example "https://localhost/issues/42".
     */
    public static String getIssueShareUrl(AppBuild appBuild, int issueId) {
        return "https://" + appBuild.getDeepLinkHost() + "/issues/" + issueId;
    }
}
