/*
 * An immutable record of values about the running build. Every field is final and is set once in
 * the constructor, in parameter order. The application graph keeps one instance and shares it with
 * AppBuild, the rating handler, the Pinpoint configuration and the analytics global attributes.
 */
package com.obmenix.ma.android.config.mappings;

/**
 * Fixed facts about this build of the app.
 */
public class BuildInfo {

    private final boolean debug;
    private final String applicationId;
    private final String buildType;
    private final String flavor;
    private final int versionCode;
    private final String versionName;
    private final String appId;
    private final String appTitle;

    public BuildInfo(boolean debug, String applicationId, String buildType, String flavor, int versionCode,
                     String versionName, String appId, String appTitle) {
        this.debug = debug;
        this.applicationId = applicationId;
        this.buildType = buildType;
        this.flavor = flavor;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.appId = appId;
        this.appTitle = appTitle;
    }

    public boolean getDebug() {
        return debug;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getFlavor() {
        return flavor;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getAppTitle() {
        return appTitle;
    }
}
