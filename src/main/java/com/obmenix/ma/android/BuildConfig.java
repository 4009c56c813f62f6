package com.obmenix.ma.android;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "us.oh.hudson.obmenix";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "hudsonoh";
  public static final int VERSION_CODE = 4796;
  public static final String VERSION_NAME = "7.4.1.4796";
  public static final String APP_ID = "hudsonoh";
  public static final String APP_TITLE = "Engage Hudson";
}
