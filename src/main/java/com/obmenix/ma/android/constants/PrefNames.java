/*
 * Lists string names for application preferences as constants, in three naming styles: a "Pref:"
 * prefix, a "PrefNames:" prefix, and bare uppercase words.
 */
package com.obmenix.ma.android.constants;

/**
 * Application Preference Names
 */
@SuppressWarnings({"unused"})
public class PrefNames {
	public static final String COMMENTS = "Pref:comments";
	public static final String ISSUE_FILTER = "Pref:issue_filter";
	public static final String ACCESS_TOKEN = "Pref:access_token";
	public static final String ACCESS_TOKEN_PREF = "Pref:access_token_pref";
	public static final String MOBILE_APP_CONFIG = "Pref:mobile_app_config";

	// These two use the class name as their prefix, unlike the "Pref:" group above.
	public static final String LOCALE_CUSTOM = "PrefNames:LOCALE_CUSTOM";
	public static final String ENVIRONMENT = "PrefNames:ENVIRONMENT";


	//Ratings
	public static final String RATING_PREFERENCES = "RATING_PREFERENCES";

	//Boards
	public static final String PREF_BOARD_SELECTION = "PREF_BOARD_SELECTION ";
	public static final String PREF_BOARD_IDS = "PREF_BOARD_IDS";
	public static final String PREF_CURRENT_BOARD = "PREF_CURRENT_BOARD";

	// MENU PLACE INFO
	public static final String PREF_PLACE          = "PLACE_PREFERENCES";
	// A place's name, availability flag, latitude and longitude each get their own name.
	public static final String PREF_PLACE_NAME     = "PLACE_NAME";
	public static final String PREF_PLACE_AVAILABLE= "PLACE_AVAILABLE";
	public static final String PREF_PLACE_LNG      = "PLACE_LNG";
	public static final String PREF_PLACE_LAT      = "PLACE_LAT";

	// Labels
	public static final String PREF_LABEL          = "ISSUE_LABEL";
	// The label pair mirrors the place group: one name for the value and one for whether it is
	// available.
	public static final String PREF_LABEL_AVAILABLE= "ISSUE_LABEL_AVAILABLE";

}
