/*
 * Gson maps a vote into this class: the voting user and its "created_at" string.
 */
package com.obmenix.ma.android.objects.apiv2;

import com.google.gson.annotations.SerializedName;
import com.obmenix.ma.android.objects.User;

public class Vote {

	@SerializedName("created_at")
	private String createdAt;
	
	private User vote;

}
