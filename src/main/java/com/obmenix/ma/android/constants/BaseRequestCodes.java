package com.obmenix.ma.android.constants;

/**
 * This is intended for holding a series of int values that will be used
 *  for onActivityResult purposes.
 */
public class BaseRequestCodes {

	/**
	 * Each code must be unique among the requests an activity starts, or onActivityResult cannot
	 * tell which result came back.
	 */
	public static final int REQUEST_LOGIN = 1905;
	public static final int REQUEST_ISSUES_PLACE    = 1906;
	public static final int REQUEST_MEMBERSHIP      = 1907;

	public static final int PLACE_PICKER_ISSUE_REQUEST              = 1913;
	public static final int PLACE_PICKER_COMMUNITY_REQUEST          = 1914;


}
